/*
 * Static helpers for views, text spans, keyboards, system UI, orientation and links, with no state
 * of their own. Several helpers build on findActivity to reach the hosting activity from any
 * context. The span, range and keyboard helpers check their inputs rather than assuming them.
 */
package cool.peach.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cool.peach.App;
import cool.peach.R;
import cool.peach.core.Presenter;
import cool.peach.feat.home.HomePresenter;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.model.Stream;
import cool.peach.ui.SwipeBackLayout;

import java.lang.ref.WeakReference;
import java.util.Date;
import timber.log.Timber;

public class ViewUtils {
  /**
   * Appends a placeholder character carrying the span, through insertSpanAt at the end.
   */
  public static void appendSpanObject(Editable editable, Object spanObject) {
    insertSpanAt(editable, spanObject, editable.length());
  }

  /**
   * The span covers exactly the appended text. For an editable of length 5 and the text "hi", it
   * spans 5 to 7.
   */
  public static void appendTextWithSpan(Editable editable, CharSequence text, Object spanObject) {
    final int start = editable.length();
    final int end = start + text.length();
    editable.append(text);
    editable.setSpan(spanObject, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  public static void insertSpanAt(Editable editable, Object spanObject, int atWhere) {
    final int len = editable.length();
    if (atWhere < 0 || atWhere > len) {
      throw new StringIndexOutOfBoundsException(atWhere);
    }

    // U+FFFC, the object replacement character, holds the span's place. The span covers just that
    // one character, so inserting at 2 spans 2 to 3.
    if (atWhere == len) {
      editable.append("\ufffc");
    } else {
      editable.insert(atWhere, "\ufffc");
    }

    editable.setSpan(spanObject, atWhere, atWhere + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

	/**
	 * Null, empty text, and text made only of spaces, tabs, CR or LF all count as blank.
	 */
	public static boolean isBlank(CharSequence cs) {
		if (cs == null) return true;
		final int strLen = cs.length();
		return isBlankRange(cs, 0, strLen);
	}

  public static boolean isBlankRange(CharSequence cs, int start, int end) {
    final int strLen = cs == null ? -1 : cs.length();
    // Null or empty text counts as blank before any range checks, so bad indices are not reported
    // for it.
    if (strLen <= 0) return true;

    if (start < 0 || start > strLen) throw new StringIndexOutOfBoundsException(start);
    if (end < 0 || start > end) throw new StringIndexOutOfBoundsException(start);
    if (start > end) throw new IllegalArgumentException("start > end");
    if (start == end) return true;

    for (int i = start; i < end; ++i) {
      final char c = cs.charAt(i);

      // Only these four characters count as blank. Other whitespace, such as a non-breaking space,
      // does not.
      if (c != ' ' && c != '\r' && c != '\n' && c != '\t') return false;
    }

    return true;
  }

  public static void goHome(Presenter<?> presenter) {
    // Sets the home screen's initial-load flag, clears the task's activities, then opens the home
    // tabs.
    HomePresenter.initialLoad = true;
    presenter.finishAffinity();
    presenter.navigateToActivity(HomeTabsActivity.class);
  }

  /**
   * Highlights the view through its activated state, which a state-list background shows.
   */
  public static void setHighlighted(View view, boolean highlighted) {
    view.setActivated(highlighted);
  }

  public static void setVisible(View view, boolean visible) {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Hides the keyboard through the content root and again through the focused view, clearing focus
   * on both.
   */
  public static void hideKeyboardFor(Activity a) {
    if (a == null) return;
    hideKeyboard(a.findViewById(android.R.id.content));
    final View currentFocus = a.getCurrentFocus();
    if (currentFocus != null) {
      hideKeyboard(currentFocus);
    }
  }

  public static void hideKeyboard(View view) {
    if (view == null) return;
    final InputMethodManager imm = (InputMethodManager)view.getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);

    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    view.clearFocus();
  }

  public static void focusAndShowKeyboard(View view) {
    if (view == null) return;

    // Focus is requested now, and the keyboard is shown 50 ms later through a weak reference, so a
    // view released in the meantime is not kept alive.
    final WeakReference<View> ref = new WeakReference<>(view);
    view.requestFocus();

    view.postDelayed(() -> showKeyboardFor(ref), 50L);
  }

  private static void showKeyboardFor(WeakReference<View> ref) {
    final View view = ref.get();
    if (view == null) return;

    final Context ctx = view.getContext();
    final InputMethodManager imm =
        (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);

    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
  }

  public static void setTextOrHide(TextView view, CharSequence text) {
    // Null or empty text hides the view with GONE instead of showing an empty label.
    if (TextUtils.isEmpty(text)) {
      view.setVisibility(View.GONE);
    } else {
      view.setText(text);
      view.setVisibility(View.VISIBLE);
    }
  }

  public static Intent buildCustomTabsIntent(Context context, Uri uri) {
    // Builds a Custom Tabs view intent by hand. Having the session extra present, even as null,
    // marks the intent for Custom Tabs. The toolbar uses the theme's primary color, or -1 when the
    // attribute does not resolve.
    Bundle extras = new Bundle();
    extras.putBinder("android.support.customtabs.extra.SESSION", null);
    extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", resolveColorAttr(context, R.attr.colorPrimary, -1));

    final Intent i = new Intent(Intent.ACTION_VIEW);
    i.setData(uri);
    i.putExtras(extras);
    i.addCategory(Intent.CATEGORY_DEFAULT);
    return i;
  }

  public static void openUrl(Context context, Uri uri) {
    try {
      context.startActivity(buildCustomTabsIntent(context, uri));
    } catch (ActivityNotFoundException e) {
      Timber.w(e, "Couldn't open %s", uri);
      App.getActivityComponent(context).textSubject().onNext(context.getString(R.string.error_unable_to_open));
    }
  }

  public static int resolveColorAttr(Context context, int resId, int fallbackColor) {
    final TypedValue typedValue = new TypedValue();
    final Resources.Theme theme = context.getTheme();

    return theme.resolveAttribute(resId, typedValue, true)
        ? typedValue.data
        : fallbackColor;
  }

  public static boolean isEventInside(View view, MotionEvent event) {
    return isPointInside(view, event.getX(), event.getY(), 0f);
  }

  /**
   * Coordinates must be relative to the view's own top-left corner, and slop widens the box on
   * each side. Example: a 100 by 50 view with slop 10 accepts x from -10 up to, but not including,
   * 110.
   */
  public static boolean isPointInside(View targetView, float xFromDecorView, float yFromDecorView, float slop) {
    return xFromDecorView >= -slop
        && yFromDecorView >= -slop
        && xFromDecorView < (targetView.getRight() - targetView.getLeft() + slop)
        && yFromDecorView < (targetView.getBottom() - targetView.getTop() + slop);
  }

  /**
   * Unwraps ContextWrappers until an Activity is found; returns null if there is none.
   */
  public static Activity findActivity(Context context) {
    // Stops at the first Activity, or at a context that is not a wrapper.
    while(context != null
        && !(context instanceof Activity)
        && context instanceof ContextWrapper) {
      context = ((ContextWrapper) context).getBaseContext();
    }

    if(context instanceof Activity) return (Activity) context;

    return null;
  }

  public static void hideSystemUi(Activity activity) {
    applySystemUiFlags(activity.getWindow()
        .getDecorView());
  }

  private static void applySystemUiFlags(final View decorView) {
    int v = View.SYSTEM_UI_FLAG_LOW_PROFILE;
    // Low profile applies on every level. Immersive, sticky and fullscreen are added from KitKat
    // onward.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) v |= View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;

    decorView.setSystemUiVisibility(v);

    // re-apply the flags whenever the system changes them
    final int visflags = v;
    decorView.setOnSystemUiVisibilityChangeListener(vis -> reapplySystemUiFlags(visflags, decorView, vis));
  }

  private static void reapplySystemUiFlags(int visflags, View decorView, int vis) {
    // Any flag value other than the requested one, set by the system, is overwritten again after
    // 150 ms.
    if (vis != visflags) {
      decorView.postDelayed(() -> setSystemUiSafely(decorView, visflags), 150L);
    }
  }

  /**
   * Any throwable from setting the flags is ignored, so the delayed reapply cannot crash.
   */
  private static void setSystemUiSafely(View decorView, int visflags) {
    try {
      decorView.setSystemUiVisibility(visflags);
    } catch (Throwable ignored) {}
  }

  public static Window getWindow(Context context) {
    final Activity activity = findActivity(context);

    // Throws rather than returning null when no activity hosts the context.
    if (activity == null) throw new IllegalStateException("No Activity found in " + context);
    return activity.getWindow();
  }

  public static CharSequence getVisibilityLabel(Context c, Stream user) {
    return user.getMention(c, R.drawable.ic_user_public);
  }

  public static CharSequence getVisibilityLabelPlain(Context c, Stream user) {
    return user.getNameText(c, R.drawable.ic_user_public);
  }

  public static void toggleOrientation(View v) {
    final Activity parent = findActivity(v.getContext());
    if (parent == null) return;
    toggleOrientation(parent);
  }

  public static void toggleOrientation(Activity parent) {
    // Landscape requests portrait. Any other orientation, including undefined, requests landscape.
    if (parent.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      parent.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
      parent.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
  }

  public static void lockLandscape(View v) {
    final Activity parent = findActivity(v.getContext());
    if (parent == null) return;
    lockLandscape(parent);
  }

  public static void lockLandscape(Activity v) {
    v.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
  }

  /**
   * Compares text from index i with substring indices j up to k, ignoring case per character. For
   * example, ("Hello", 1, "ELL", 0, 3) is true.
   */
  public static boolean regionMatchesIgnoreCase(final CharSequence text, int i,
      final CharSequence substring, int j, int k) {
    // Not enough characters left in text.
    if (k - j > text.length() - i) return false;

    while (j < k) {
      final char c1 = Character.toLowerCase(text.charAt(i++));
      final char c2 = Character.toLowerCase(substring.charAt(j++));
      if (c1 != c2) return false;
    }

    return true;
  }

  public static int getColorCompat(View self, int id) {
    final int color;
    // Marshmallow and later resolve the color against the view's theme. Earlier levels use the
    // lookup without a theme.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      final Resources r = self.getResources();
      final Resources.Theme t = self.getContext().getTheme();
      color = r.getColor(id, t);
    } else {
      color = self.getResources().getColor(id);
    }
    return color;
  }

  public static CharSequence getStreamSubtitle(Context c, Stream user) {
    final CharSequence subtitle = ViewUtils.getVisibilityLabelPlain(c, user);

    final Date lastOnline = user.lastOnline;
    // Without a last-online time, the plain label is returned unchanged.
    if (lastOnline == null) return subtitle;

    final SpannableStringBuilder ssb = new SpannableStringBuilder(subtitle);

    if (user.isRecentlyOnline()) {
      ssb.append(" \u2022 ");
      ssb.append(c.getString(R.string.online_now));
    } else {
      final long timeSince = System.currentTimeMillis() - lastOnline.getTime();
      // 604800000 ms is seven days. Only users seen within the last week get a relative time;
      // older ones show just the label.
      final long lookBackPeriod = 604800000L;
      if (timeSince < lookBackPeriod) {
        final CharSequence time = RelativeTimes.getRelativeTime(c, lastOnline);
        ssb.append(" \u2022 ");
        ssb.append(time);
      }
    }

    return ssb;
  }

  public static void setParentScrollEnabled(View v, boolean enabled) {
    // Walks up to the nearest SwipeBackLayout only and passes enabled straight through as its
    // disallow-intercept flag. Layouts further up are left alone.
    for (ViewParent p = v.getParent(); p != null; p = p.getParent()) {
      if (p instanceof SwipeBackLayout) {
        final SwipeBackLayout swipe = ((SwipeBackLayout)p);

        swipe.setDisallowIntercept(enabled);
        break;
      }
    }
  }
}
