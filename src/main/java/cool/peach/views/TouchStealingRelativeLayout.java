/*
 * Lets RelativeLayout dispatch and handle each touch as usual, but always reports the event as
 * handled. Because of that, the parent sees every touch as consumed by this view.
 */
package cool.peach.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that always returns true from dispatchTouchEvent and onTouchEvent, so it consumes every touch
 * event.
 */
public class TouchStealingRelativeLayout extends RelativeLayout {

  public TouchStealingRelativeLayout(Context context) {
    super(context);
  }

  public TouchStealingRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TouchStealingRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public boolean dispatchTouchEvent(MotionEvent event) {
    // The super call still runs so that children and this layout's own handling see the event;
    // only the return value is replaced.
    super.dispatchTouchEvent(event);
    return true;
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    super.onTouchEvent(event);
    return true;
  }
}
