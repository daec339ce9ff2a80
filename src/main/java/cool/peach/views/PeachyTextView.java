/*
 * Text view that turns @username mentions into clickable spans and tells taps on links apart from
 * long presses. When setText finds a mention, it converts the text to a SpannableStringBuilder and
 * installs a link movement method. After inflation, the view injects its dependencies and copies
 * the first AuthToken from currentUser into an AtomicReference shared by every span. A MentionSpan
 * reads that reference when clicked to choose between the user's own stream and the named one. If
 * a long press preceded the up event, dispatchTouchEvent cancels the link handling instead of
 * clicking.
 */
package cool.peach.views;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cool.peach.App;
import cool.peach.R;
import cool.peach.core.PresenterActivity;
import cool.peach.feat.stream.StreamFactory;
import cool.peach.ui.LinkTouchMovementMethod;
import cool.peach.ui.StateColorSpan;
import cool.peach.util.AuthToken;
import cool.peach.util.MixpanelTracker;
import cool.peach.util.Navigator;

import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PeachyTextView extends TextView {
    private static final Pattern MENTION_PATTERN = Pattern.compile("(^|\\W)(@([a-zA-Z_\\d]+))\\b");

    @Inject
    Observable<AuthToken> currentUser;

    @Inject
    MixpanelTracker sessionManager;

    GestureDetectorCompat gestureDetector;

    private boolean longPressed;
    /**
     * Only records that a long press happened; dispatchTouchEvent clears the flag on the following
     * up event.
     */
    private GestureDetector.OnGestureListener longPressListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            longPressed = true;
        }
    };
    /**
     * Shared with every MentionSpan, so spans created before the token arrives still see it; it
     * may hold null.
     */
    AtomicReference<AuthToken> currentUserRef;

    public PeachyTextView(Context context) {
        super(context);
    }

    public PeachyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PeachyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setText can run from the TextView constructor before injection, so both setText and
     * onFinishInflate create the reference on demand.
     */
    private void ensureUserRef() {
        if (currentUserRef == null) {
            currentUserRef = new AtomicReference<>();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (!isInEditMode()) {
            App.getActivityComponent(this).injectPeachyTextView(this);
            gestureDetector = new GestureDetectorCompat(getContext(), longPressListener);
            ensureUserRef();
            // firstOrDefault takes one token, or null if the stream completes empty, and lazySet
            // stores it on the main thread.
            currentUser.firstOrDefault((AuthToken) null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(currentUserRef::lazySet);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // True for any up event; it decides whether an earlier long press should cancel the
        // gesture.
        boolean cancel = event.getActionMasked() == MotionEvent.ACTION_UP;

        CharSequence text = getText();
        MovementMethod movementMethod = getMovementMethod();
        if (movementMethod instanceof LinkMovementMethod && text instanceof Spannable) {
            MotionEvent linkEvent = event;
            // After a long press, the link handler gets a cancel copy of the up event, so the link
            // under the finger is not clicked.
            if (cancel && longPressed) {
                linkEvent = MotionEvent.obtainNoHistory(event);
                linkEvent.setAction(MotionEvent.ACTION_CANCEL);
                postInvalidate();
            }
            // When the link handler consumes the event, TextView's own touch handling gets a
            // cancel so its pressed state ends.
            if (movementMethod.onTouchEvent(this, (Spannable) text, linkEvent)) {
                if (cancel) {
                    longPressed = false;
                }
                cancelTouch(event);
                return true;
            }
        }

        // The gesture detector sees each event that reaches here, so long presses over plain text
        // are also detected.
        boolean gestureYep = gestureDetector.onTouchEvent(event);
        if (cancel && longPressed) {
            longPressed = false;
            cancelTouch(event);
            return true;
        }
        // The event counts as handled if either the normal dispatch or the gesture detector
        // consumed it.
        return super.dispatchTouchEvent(event) || gestureYep;
    }

    private void cancelTouch(MotionEvent event) {
        // A copy is cancelled so the caller's event stays unchanged, and the copy is recycled
        // afterwards.
        event = MotionEvent.obtain(event);
        event.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(event);
        event.recycle();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        Matcher matcher = MENTION_PATTERN.matcher(text == null ? "" : text);
        boolean hasLinks = false;
        while (matcher.find()) {
            // The text is converted on the first match only; later matches reuse the same builder,
            // which has the same characters, so the match offsets still apply.
            if (text instanceof SpannableStringBuilder) {
                // ok
            } else {
                text = new SpannableStringBuilder(text);
                type = BufferType.SPANNABLE;
            }
            SpannableStringBuilder spanner = ((SpannableStringBuilder) text);
            int start = matcher.start(2);
            int end = matcher.end(2);
            String username = matcher.group(3);
            // Any URL span over the mention is removed, so only the MentionSpan handles taps
            // there.
            removeSpans(spanner, start, end, URLSpan.class);
            ensureUserRef();
            spanner.setSpan(new MentionSpan(getContext(), sessionManager, currentUserRef, username), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            hasLinks = true;
        }

        MovementMethod movementMethod = getMovementMethod();
        // The link movement method is installed only when mentions were found and a
        // LinkTouchMovementMethod is not already set.
        if (hasLinks && (movementMethod == null || !(movementMethod instanceof LinkTouchMovementMethod))) {
            setDefaultMovementMethod();
        }

        try {
            super.setText(text, type);
        } catch (Throwable t) {
            // A failure is rethrown with the text and type, unless both the new text and the
            // current text are empty, in which case it is dropped.
            if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(getText())) {
                throw new RuntimeException("Error setting text `" + text + "` with type " + type, t);
            }
        }
    }

    void setDefaultMovementMethod() {
        boolean clickable = isClickable();
        setMovementMethod(LinkTouchMovementMethod.getInstance());
        // Clickability is read before the movement method is set, and a view that was not
        // clickable is then made unfocusable.
        if (!clickable) {
            setFocusable(false);
        }
    }

    static <T> boolean removeSpans(Spannable spannable, int start, int end, Class<T> type) {
        T[] spans = spannable.getSpans(start, end, type);
        if (spans == null) {
            return false;
        }
        // Returns true only if at least one span was removed; a null or empty result gives false.
        for (int i = spans.length - 1; i >= 0; i--) {
            spannable.removeSpan(spans[i]);
        }
        return spans.length > 0;
    }

    static class MentionSpan extends StateColorSpan {
        private final MixpanelTracker sessionManager;
        private final String username;
        private final AtomicReference<AuthToken> userRef;

        public MentionSpan(Context context, MixpanelTracker sessionManager, AtomicReference<AuthToken> userRef, String username) {
            super(context, R.color.btn_text_link, false);
            this.sessionManager = sessionManager;
            this.userRef = userRef;
            this.username = username;
        }

        @Override
        public void onClick(View widget) {
            Context context = widget.getContext();
            AuthToken authToken = userRef.get();
            // Tapping your own name opens your stream through a StreamFactory built with true. Any
            // other name, or a missing token, opens the stream for that username through
            // Navigator.
            if (authToken != null && authToken.stream != null && username.equals(authToken.stream.name)) {
                context.startActivity(PresenterActivity.createIntent(context, new StreamFactory(authToken.stream, true)));
                return;
            }
            Navigator.startStream(context, username);
        }
    }
}
