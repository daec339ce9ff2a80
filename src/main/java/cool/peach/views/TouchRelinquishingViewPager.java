/*
 * Extends ViewPager with a thin fading bar along its top edge. onPageScrolled records the position
 * as 100 units per page and wakes the bar. awakenScrollBars fades the bar in and schedules a
 * fade-out, and both animators drive scrollBarAlpha through a Property that invalidates only the
 * bar's strip. Page scrolls and visibility changes decide the value passed to
 * ViewUtils.setParentScrollEnabled.
 */
package cool.peach.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.ViewConfiguration;

import cool.peach.util.ViewUtils;

/**
 * A ViewPager that draws its own fading horizontal scroll bar and, depending on visibility and page position,
 * toggles touch interception via {@link #setTouchIntercepting}.
 */
public class TouchRelinquishingViewPager extends ViewPager {

  /**
   * When true, a visible pager passes true even when resting on page 0.
   */
  boolean keepTouchWhileVisible;

  private ObjectAnimator hideAnimator;

  private ObjectAnimator showAnimator;

  /**
   * Page index times 100 plus the fraction; page 2 at offset 0.25 gives 225.
   */
  private int scrollOffset;

  private final int scrollBarHeight;

  private final int scrollBarColor;

  /**
   * Current bar opacity, from 0 up to maxScrollBarAlpha; written only through
   * scrollBarAlphaProperty.
   */
  private float scrollBarAlpha;

  /**
   * Alpha of scrollBarColor as a fraction: 0x80 / 255 is about 0.502.
   */
  private final float maxScrollBarAlpha;

  private final float density;

  /**
   * The setter invalidates only the visible strip: from scrollX, one view width across and
   * scrollBarHeight tall. It skips invalidation while the pager is detached.
   */
  static final Property<TouchRelinquishingViewPager, Float> scrollBarAlphaProperty
      = new Property<TouchRelinquishingViewPager, Float>(Float.class, "sbop") {

    @Override public Float get(TouchRelinquishingViewPager object) {
      return object.scrollBarAlpha;
    }

    @Override public void set(TouchRelinquishingViewPager pager, Float value) {
      pager.scrollBarAlpha = value;
      if (pager.isAttachedToWindow()) {
        int left = pager.getScrollX();
        pager.invalidate(left, 0, left + pager.getWidth(), pager.scrollBarHeight);
      }
    }
  };

  /**
   * Kept in a field so the same instance can be removed before it is posted again.
   */
  private final Runnable fadeRunnable = () -> fadeOutScrollBar();

  private void fadeOutScrollBar() {
    if (!isAttachedToWindow()) {
      return;
    }
    // Starts from the current alpha, so a fade that begins partway through fading in has no jump.
    hideAnimator = ObjectAnimator.ofFloat(this, scrollBarAlphaProperty, scrollBarAlpha, 0.0f);
    hideAnimator.setDuration(ViewConfiguration.getScrollBarFadeDuration());
    hideAnimator.start();
  }

  public TouchRelinquishingViewPager(Context context) {
    this(context, null);
  }

  public TouchRelinquishingViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);

    density = getResources().getDisplayMetrics().density;
    scrollBarColor = 0x80444444;
    // 3 dp in pixels; density 2.0 gives 6 px.
    scrollBarHeight = (int) (density * 3);
    maxScrollBarAlpha = Color.alpha(scrollBarColor) / 255.0f;
  }

  public void setKeepTouchWhileVisible(boolean keepTouchWhileVisible) {
    this.keepTouchWhileVisible = keepTouchWhileVisible;
    // Re-applies the current visibility so the new flag takes effect at once.
    setVisibility(getVisibility());
  }

  @Override public void setVisibility(int visibility) {
    super.setVisibility(visibility);
    boolean visible = visibility == View.VISIBLE;
    // Visible without the flag leaves the current value untouched; only a non-visible state forces
    // false.
    if (keepTouchWhileVisible && visible) {
      setTouchIntercepting(true);
    } else if (!visible) {
      setTouchIntercepting(false);
    }
  }

  @Override protected int computeHorizontalScrollExtent() {
    // Each page is 100 units and the bar is one page wide, matching the units of scrollOffset and
    // the range.
    return 100;
  }

  @Override protected int computeHorizontalScrollOffset() {
    return scrollOffset;
  }

  @Override protected int computeHorizontalScrollRange() {
    PagerAdapter adapter = getAdapter();
    if (adapter == null) {
      return 0;
    }
    return adapter.getCount() * 100;
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // draw the scroll bars
    if (!isHorizontalScrollBarEnabled()) {
      return;
    }
    if (scrollBarAlpha <= 0) {
      return;
    }
    int range = computeHorizontalScrollRange();
    if (range == 0) {
      return;
    }
    int extent = computeHorizontalScrollExtent();
    int offset = computeHorizontalScrollOffset();
    int left = getPaddingLeft();
    int right = getPaddingRight();
    // Maps units to pixels. With width 1000, no padding and 4 pages, the range is 400 and the
    // scale is 2.5; offset 150 puts the bar at scrollX + 375, 250 px wide. scrollX is added
    // because the canvas is in scrolled coordinates.
    float scale = (getMeasuredWidth() + left + right) / (float) range;
    left = getScrollX() + (int) (offset * scale);
    int color = scrollBarColor;
    int top = 0;
    int bottom = scrollBarHeight;

    canvas.save();
    canvas.clipRect(left, top, (int) (left + extent * scale), bottom);
    // At maximum, this gives 0x80, the color's own alpha.
    int alpha = (int) (scrollBarAlpha * 0xFF);
    canvas.drawColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    canvas.restore();
  }

  @Override protected boolean awakenScrollBars() {
    return awakenScrollBars(0, true);
  }

  @Override protected boolean awakenScrollBars(int startDelay) {
    return awakenScrollBars(startDelay, true);
  }

  @Override public void setHorizontalScrollBarEnabled(boolean enabled) {
    super.setHorizontalScrollBarEnabled(enabled);
    if (enabled) {
      setLayerType(LAYER_TYPE_SOFTWARE, null);
    }
  }

  @Override protected boolean awakenScrollBars(int startDelay, boolean invalidate) {
    if (!isHorizontalScrollBarEnabled()) {
      return false;
    }

    if (invalidate) {
      postInvalidateOnAnimation();
    }

    int duration = getScrollBarFadeDuration();
    // The fade-out waits for the delay, twice the fade duration and the default scroll delay.
    // Reposting replaces any pending fade, so ongoing scrolling keeps the bar shown.
    long time = startDelay + duration * 2 + ViewConfiguration.getScrollDefaultDelay();
    removeCallbacks(fadeRunnable);
    postDelayed(fadeRunnable, time);

    // A running fade-in is left alone, but the fade-out has already been pushed back.
    if (showAnimator != null && showAnimator.isRunning()) {
      return false;
    }

    showAnimator = ObjectAnimator.ofFloat(this, scrollBarAlphaProperty, scrollBarAlpha, maxScrollBarAlpha);
    showAnimator.setStartDelay(startDelay);
    showAnimator.setDuration(duration);
    showAnimator.addListener(new AnimatorListenerAdapter() {

      @Override public void onAnimationEnd(Animator animation) {
        // Clearing the reference lets the next wake start a new fade-in.
        showAnimator = null;
      }
    });
    showAnimator.start();
    return true;
  }

  @Override protected void onPageScrolled(int position, float offset, int offsetPixels) {
    super.onPageScrolled(position, offset, offsetPixels);

    scrollOffset = (int) (position * 100 + offset * 100);
    awakenScrollBars();

    // Passes false only when resting exactly at the start of page 0 and the keep flag does not
    // apply. Position 0 with offsetPixels 0 and the flag off gives false.
    if (position != 0 || offsetPixels != 0 || (keepTouchWhileVisible && getVisibility() == View.VISIBLE)) {
      setTouchIntercepting(true);
    } else {
      setTouchIntercepting(false);
    }
  }

  void setTouchIntercepting(boolean intercepting) {
    ViewUtils.setParentScrollEnabled(this, intercepting);
  }
}
