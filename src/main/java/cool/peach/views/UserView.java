/*
 * Shows a stream's avatar, label and a subtitle, and rebinds when streamObservable emits a stream
 * equal to the one last bound. Dependencies are injected from the activity component after
 * inflation, and bindStream does nothing until imageLoader is set. Subscriptions are made on
 * attach and cleared on detach.
 */
package cool.peach.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.App;
import cool.peach.R;
import cool.peach.model.Stream;
import cool.peach.util.ViewUtils;
import cool.peach.util.image.ImageLoader;

import java.util.concurrent.atomic.AtomicReference;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class UserView extends BookendsLayout {

  @Bind(R.id.avatar) ImageView avatar;

  @Bind(R.id.display_name) TextView displayName;

  @Bind(R.id.username) TextView username;

  ImageLoader imageLoader;

  /**
   * Read in bindStream when showOnlineStatus is on and the stream has a name and an id, so it must
   * be non-null by then.
   */
  AtomicReference<String> lastUsername;

  private Stream stream;

  Observable<Stream> streamObservable;

  CompositeSubscription subscriptions = new CompositeSubscription();

  boolean showOnlineStatus = true;

  public UserView(Context context) {
    super(context);
  }

  public UserView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public UserView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();

    ButterKnife.bind(this);

    Activity activity = ViewUtils.findActivity(getContext());
    // Injection is skipped when no activity is found or it is destroyed; imageLoader then stays
    // null and bindStream returns early.
    if (activity != null && !activity.isDestroyed()) {
      App.getActivityComponent(this).injectUserView(this);
    }
  }

  public void bindStream(Stream stream) {
    if (imageLoader == null) {
      return;
    }
    this.stream = stream;
    imageLoader.load(stream.avatarSrc).into(avatar);
    displayName.setText(stream.getLabel());
    // A null name clears the subtitle.
    if (stream.name == null) {
      username.setText(null);
    } else {
      CharSequence visibilityLabel = ViewUtils.getVisibilityLabelPlain(getContext(), stream);
      // The full subtitle is shown only for a stream whose id differs from lastUsername. With
      // status off, a null id, or the same id, the plain visibility label is used.
      if (showOnlineStatus && stream.id != null && !stream.id.equals(lastUsername.get())) {
        username.setText(ViewUtils.getStreamSubtitle(getContext(), stream));
      } else {
        username.setText(visibilityLabel);
      }
    }
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // streamObservable must be set before attach to take effect; if it is null, no live updates
    // happen.
    if (streamObservable != null) {
      subscriptions.add(
          streamObservable.filter(this::isCurrentStream)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(this::bindStream)
      );
    }
  }

  /**
   * Uses Stream.equals, so an updated copy that is equal still passes; always false before the
   * first bind.
   */
  private Boolean isCurrentStream(Stream s) {
    return stream != null && stream.equals(s);
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // clear() unsubscribes but leaves the composite usable, so a later attach can add to it again.
    subscriptions.clear();
  }

  public void setShowOnlineStatus(boolean showOnlineStatus) {
    this.showOnlineStatus = showOnlineStatus;
  }
}
