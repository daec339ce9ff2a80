/*
 * Routes touches on a text view to the span under the finger. A StateColorSpan is marked pressed
 * and selected on down, released if the finger moves off it, and clicked on up. A plain
 * ClickableSpan is left to LinkMovementMethod. The pressed span lives in one field of the instance
 * that getInstance shares, so a press is tracked across the events of one gesture.
 */
package cool.peach.ui;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTouchMovementMethod extends LinkMovementMethod {

    private static LinkTouchMovementMethod instance;

    private StateColorSpan pressedSpan;

    @Override
    public boolean onTouchEvent(final TextView widget, final Spannable buffer, final MotionEvent event) {
        final int action = event.getActionMasked();

        StateColorSpan link;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // If a press is still tracked, a down skips the lookup and goes to the superclass.
                if (pressedSpan == null) {
                    pressedSpan = findSpan(widget, buffer, event);

                    if (pressedSpan != null) {
                        pressedSpan.setPressed(true);
                        Selection.setSelection(buffer,
                         buffer.getSpanStart(pressedSpan),
                         buffer.getSpanEnd(pressedSpan));

                        return true;

                    } else {
                        ClickableSpan clickableSpan = findSpanOfType(widget, buffer, event, ClickableSpan.class);
                        if (clickableSpan != null) {
                            // fall through to super.onTouchEvent
                        } else {
                            // With no span under the finger, returning false leaves the event
                            // unconsumed.
                            return false;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                link = findSpan(widget, buffer, event);
                // Sliding off the pressed span drops the press and the selection, so a later up
                // does not click it.
                if (pressedSpan != null && link != pressedSpan) {
                    pressedSpan.setPressed(false);
                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            // Every other action also ends the press. Only an up on an enabled widget fires
            // onClick; a cancel just unpresses the span.
            default:
                link = pressedSpan;
                if (link == null) {
                    // With no tracked press, the span under the release point is still unpressed
                    // and can be clicked.
                    link = findSpan(widget, buffer, event);
                }

                pressedSpan = null;
                Selection.removeSelection(buffer);
                if (link != null) {
                    link.setPressed(false);
                    if (action == MotionEvent.ACTION_UP && widget.isEnabled()) {
                        link.onClick(widget);
                        return true;
                    }
                }

                break;
        }

        return super.onTouchEvent(widget, buffer, event);
    }

    static StateColorSpan findSpan(final TextView widget, final Spannable buffer, final MotionEvent event) {
        return findSpanOfType(widget, buffer, event, StateColorSpan.class);
    }

    /**
     * Moves the touch into layout coordinates by removing total padding and adding scroll; for x
     * 120, padding 20 and scrollX 50 the layout x is 150. Returns the first span of the type at
     * that character offset. Returns null with no layout, past the line's right edge, or with no
     * match.
     */
    static <T> T findSpanOfType(final TextView widget, final Spannable buffer, final MotionEvent event, final Class<T> clazz) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();

        final int left = x - widget.getTotalPaddingLeft();
        final int top  = y - widget.getTotalPaddingTop();

        final int right  = left + widget.getScrollX();
        final int bottom = top  + widget.getScrollY();

        final Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }

        final int line = layout.getLineForVertical(bottom);
        // e.g. with 3 lines returns 0-2
        final int offset = layout.getOffsetForHorizontal(line, right);

        if (right > layout.getLineRight(line)) {
            // beyond the end of the text (or nothing here)
            return null;
        }

        final T[] links = buffer.getSpans(offset, offset, clazz);

        if (links.length == 0) {
            return null;
        }

        return links[0];
    }

    /**
     * Creates the instance on first use and returns that same instance on every later call.
     */
    public static LinkTouchMovementMethod getInstance() {
        if (instance != null) {
            return instance;
        }

        instance = new LinkTouchMovementMethod();
        return instance;
    }
}
