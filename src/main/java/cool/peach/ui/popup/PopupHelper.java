/*
 * Wraps a full-width PopupWindow that is shown in one of two ways. As a sheet, it fills the screen
 * area below the visible display frame. Otherwise it is placed just above the anchor. Touches
 * outside the popup dismiss it, and their down time is kept so callers can ignore the click that
 * follows. Dismissals are forwarded to a listener set by the owner.
 */
package cool.peach.ui.popup;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import cool.peach.R;

public class PopupHelper implements View.OnTouchListener,
        PopupWindow.OnDismissListener {

    private PopupWindow window;
    private Rect touchBounds = new Rect();
    private int minSpace;
    private View.OnTouchListener touchListener;
    private boolean shownAsSheet;
    private PopupWindow.OnDismissListener dismissListener;
    private long downTime;

    /**
     * getDrawable(int) is deprecated, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    public PopupHelper(View view) {
        Context context = view.getContext().getApplicationContext();

        float density = context.getResources().getDisplayMetrics().density;
        window = new PopupWindow(context);
        window.setOnDismissListener(this);
        window.setAnimationStyle(0);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        window.setTouchInterceptor(this);
        window.setBackgroundDrawable(context.getResources()
                .getDrawable(R.drawable.empty));
        // -1 is MATCH_PARENT. The default height is 270 dp and the sheet needs at least 210 dp of
        // room; at density 2 that is 540 px and 420 px.
        window.setWidth(-1);
        window.setHeight((int) (density * 270));

        window.setContentView(view);

        window.setClippingEnabled(true);
        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        minSpace = (int) (density * 210);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // An optional delegate can claim any touch before the outside-tap handling runs.
        if (touchListener != null) {
            if (touchListener.onTouch(v, event)) return true;
        }

        // Outside touches are always consumed; they dismiss unless touchBounds is non-empty and
        // contains the point.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_OUTSIDE) {
            if (touchBounds.isEmpty()
                    || !touchBounds.contains((int) event.getX(),
                    (int) event.getY())) {
                // Recorded so wasJustTouched can tell that the next anchor click belongs to this
                // touch.
                downTime = event.getDownTime();
                dismiss();
                return true;
            }
            return true;
        }

        return false;
    }

    @Override
    public void onDismiss() {
        if (dismissListener != null) dismissListener.onDismiss();
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }

    public void show(View rootView, View anchor) {
        Context context = rootView.getContext();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        Rect windowRect = new Rect();
        rootView.getWindowVisibleDisplayFrame(windowRect);
        int top = windowRect.top;
        int windowHeight = windowRect.height();

        // Screen height not covered by the visible frame. For example, a 1920 screen with top 50
        // and frame height 1100 leaves 770.
        int availableHeight = screenHeight - windowHeight - top;
        // The popup goes above the anchor when an anchor exists and the frame reaches the screen
        // bottom, or when the space below is under minSpace.
        if ((anchor != null && windowHeight + top >= screenHeight)
                || availableHeight < minSpace) {
            // In landscape the popup shrinks to fit above the anchor. With a frame of 600, popup
            // 540 and anchor 100, 640 exceeds 600, so the height becomes 500.
            if (screenWidth > screenHeight && anchor != null) {// for landscape
                if (windowHeight < window.getHeight() + anchor.getHeight()) {
                    window.setHeight(windowHeight - anchor.getHeight());
                }
            }
            int y = anchor == null ? 0 : anchor.getHeight();
            // Lifts the popup above the anchor. With anchor 100 and popup 540, the offset is -640
            // from the anchor's bottom, so the popup's bottom meets the anchor's top.
            int yOffset = -(y + window.getHeight());
            window.showAsDropDown(anchor, 0, yOffset);
            shownAsSheet = false;
        } else {
            // The sheet fills the free area starting at the frame's bottom edge.
            if (availableHeight > 0)
                window.setHeight(availableHeight);
            window.showAtLocation(rootView, Gravity.NO_GRAVITY, 0,
                    windowHeight + top);
            shownAsSheet = true;
        }
    }

    public void setDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    public boolean isShownAsSheet() {
        // Reports sheet mode only while the window is actually showing.
        return isShowing() && shownAsSheet;
    }

    public int getHeight() {
        return window.getHeight();
    }

    public boolean wasJustTouched() {
        // An anchor click counts as part of an outside touch if it comes within 100 ms of that
        // touch's down time.
        return SystemClock.uptimeMillis() - downTime < 100;
    }
}
