/*
 * Image span built from a drawable resource that reports its width and line metrics from the
 * drawable's bounds.
 */
package cool.peach.model.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class ResourceImageSpan extends ImageSpan {

    public ResourceImageSpan(Context context, int resourceId) {
        super(context.getApplicationContext(), resourceId, ALIGN_BOTTOM);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        final Drawable d = getDrawable();
        final Rect rect = d == null ? null : d.getBounds();
        if (rect == null) {
            return super.getSize(paint, text, start, end, fm);
        }
        // Reserves the full image height above the baseline; for example, a 24px-tall drawable
        // gives ascent and top of -24, and descent and bottom of 0.
        if (fm != null) {
            fm.descent = 0;
            fm.ascent = -rect.height();
            fm.bottom = fm.descent;
            fm.top = fm.ascent;
        }

        // The width is the bounds' right edge, which equals the drawable width when the bounds
        // start at 0.
        return rect.right;
    }

}
