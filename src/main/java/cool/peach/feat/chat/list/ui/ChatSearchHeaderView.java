/*
 * A header that swaps its title and add button for a search field and back. Tapping add hides
 * both, then shows, focuses and reveals the input with the keyboard up. When the input loses
 * focus, a debounced focus stream reverses this, and the input is emptied afterwards. The focus
 * subscription exists only between attach and detach. Callers read typed text through textChanges.
 */
package cool.peach.feat.chat.list.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cool.peach.R;
import cool.peach.util.ViewUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import rx.Observable;

public class ChatSearchHeaderView extends FrameLayout {

  @Bind(R.id.add) View add;
  @Bind(R.id.header) View header;
  @Bind(R.id.chat_search) EditText input;

  /**
   * Holds the focus subscription. clear() on detach removes it but keeps the container usable for
   * the next attach.
   */
  CompositeSubscription subscriptions = new CompositeSubscription();

  public ChatSearchHeaderView(Context context) {
    super(context);
  }

  public ChatSearchHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ChatSearchHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Binding waits until inflation has finished because the child views do not exist before then,
    // and the fields stay null until this runs.
    ButterKnife.bind(this);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // An input that is still open gets focus back before the focus stream starts, so it is not
    // reported as unfocused and collapsed on re-attach.
    if (input.getVisibility() == View.VISIBLE) input.requestFocus();
    subscriptions.add(
        RxView.focusChanges(input)
            .debounce(75, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onSearchFocusChanged)
    );
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    subscriptions.clear();
  }

  public Observable<CharSequence> textChanges() {
    return RxTextView.textChanges(input);
  }

  @OnClick(R.id.add) void onAdd() {
    add.setVisibility(INVISIBLE);
    header.setVisibility(INVISIBLE);
    input.setVisibility(VISIBLE);
    ViewUtils.focusAndShowKeyboard(input);

    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      // The reveal centre is the button's x and y plus half its width on both axes. For example, a
      // 48 px button at x=200, y=10 starts a circle of radius 24 at (224, 34), which grows to the
      // input's width.
      final int width = add.getWidth() / 2;
      ViewAnimationUtils.createCircularReveal(
          input,
          (int) (add.getX() + width),
          (int) (add.getY() + width),
          width,
          input.getWidth()
      )
          .setDuration(270)
          .start();
    }
  }

  void onSearchFocusChanged(boolean hasFocus) {
    // Only a loss of focus collapses the search, and only while both views are attached and the
    // input is shown, so a late event after detach or a repeat while already collapsed does
    // nothing.
    if (hasFocus) return;
    if (!isAttachedToWindow()) return;
    if (!input.isAttachedToWindow()) return;
    if (input.getVisibility() == INVISIBLE) return;

    add.setVisibility(VISIBLE);
    header.setVisibility(VISIBLE);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      int width = add.getWidth() / 2;
      // Uses the same centre as onAdd with the radii swapped, so the circle shrinks from the
      // input's width down to half the button's width.
      Animator animator = ViewAnimationUtils.createCircularReveal(
          input,
          (int) (add.getX() + width),
          (int) (add.getY() + width),
          input.getWidth(),
          width
      );
      animator.setDuration(270);
      animator.addListener(new AnimatorListenerAdapter() {
        @Override public void onAnimationEnd(Animator animation) {
          // Hiding and clearing wait for the end because the animation runs on the input itself.
          // Clearing the text also sends an empty value to textChanges subscribers.
          input.setVisibility(INVISIBLE);
          input.setText("");
        }
      });
      animator.start();
      // The button starts at zero scale and grows over 100 ms after a 170 ms delay, so it finishes
      // at 270 ms, together with the reveal.
      add.setScaleX(0);
      add.setScaleY(0);
      add.animate()
          .setStartDelay(170)
          .setDuration(100)
          .scaleX(1)
          .scaleY(1);
    } else {
      // Without the animation, the input is hidden and emptied at once.
      input.setVisibility(INVISIBLE);
      input.setText("");
    }
  }
}
