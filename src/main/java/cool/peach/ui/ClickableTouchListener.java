/*
 * Turns raw touches on a view into a pressed state and a tap callback, which fires only when the
 * finger lifts inside the view.
 */
package cool.peach.ui;

import android.view.MotionEvent;
import android.view.View;

import cool.peach.util.ViewUtils;

public abstract class ClickableTouchListener implements View.OnTouchListener {

    /**
     * Registers itself on the view during construction, replacing any earlier touch listener.
     */
    public ClickableTouchListener(View view) {
        view.setClickable(true);
        view.setOnTouchListener(this);
    }

    public abstract void onTap(View v, MotionEvent event);

    @Override public boolean onTouch(View v, MotionEvent event) {
        // Masking strips the pointer index from the action.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                // Claiming the down event is needed to receive the later move and up events.
                return true;
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                return false;
            case MotionEvent.ACTION_MOVE:
                // Leaving the bounds clears the pressed state, and moving back in does not restore
                // it.
                if (!ViewUtils.isEventInside(v, event)) {
                    v.setPressed(false);
                }
                return false;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (ViewUtils.isEventInside(v, event)) {
                    // performClick runs any click listener and the accessibility click handling
                    // before onTap.
                    v.performClick();
                    onTap(v, event);
                }
                return true;
        }
        return false;
    }
}
