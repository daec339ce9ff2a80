/*
 * Draws a location attachment as one span: a label span for the address, preceded by an optional
 * icon when the part has a title, over a shared background. The title string is loaded as an image
 * URI through an ImageAttachmentSpan, whose drawable this span hands to DynamicDrawableSpan.
 * getSize stores the combined width that draw then uses for the background.
 */
package cool.peach.feat.stream.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.DynamicDrawableSpan;
import android.widget.EditText;

import com.bumptech.glide.RequestManager;

import cool.peach.R;
import cool.peach.model.MessagePart;

public class LocationAttachmentSpan extends DynamicDrawableSpan implements MessagePartProvider {
    private final MessagePart.LocationPart locationPart;

    private final TextPartSpan labelDrawable;
    private final ImageAttachmentSpan iconSpan;
    private RectF bounds = new RectF();
    private int iconHeight;
    private int spanWidth;
    private int iconSize;

    public LocationAttachmentSpan(EditText editText, RequestManager glide, MessagePart.LocationPart locationPart) {
        this.locationPart = locationPart;
        labelDrawable = new TextPartSpan(editText.getContext(), locationPart.address, false);
        if (locationPart.title == null) {
            iconSpan = null;
            iconSize = 0;
        } else {
            // The icon is requested at 88 by 88 pixels and later centred within the icon_size
            // dimension.
            iconSpan = new ImageAttachmentSpan(editText, glide, Uri.parse(locationPart.title), 88, 88, 88, 88, 0);
            iconSize = editText.getContext().getResources().getDimensionPixelSize(R.dimen.icon_size);
            iconHeight = iconSpan.height;
        }
    }

    @Override public MessagePart getPart() {
        return locationPart;
    }

    @Override
    public Drawable getDrawable() {
        return iconSpan == null ? null : iconSpan.getDrawable();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (iconSpan != null) {
            // Called only when there is an icon, because DynamicDrawableSpan measures the drawable
            // returned by getDrawable, which is null without one; this call also starts the first
            // icon load.
            super.getSize(paint, text, start, end, fm);
        }
        int width = labelDrawable.getSize(paint, text, start, end, fm);
        if (iconSpan == null) {
            spanWidth = width;
        } else {
            // The icon box overlaps the label's leading space: iconSize 48, label width 200 and
            // spaceWidth 10 give 238.
            spanWidth = (int) (iconSize + width - labelDrawable.spaceWidth);
        }
        return spanWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int spanY = top;

        bounds.set((int) x, spanY, (int) x + spanWidth, bottom);
        labelDrawable.drawBackground(canvas, bounds);

        float startX = x;
        if (iconSpan != null) {
            // Centres the 88 px icon in the icon box; for example iconSize 132 gives an offset of
            // 22.
            int iconOffset = iconSize == 0 ? 0 : (iconSize - iconSpan.width) / 2;
            int iconY = (bottom - spanY) / 2 - iconHeight / 2;
            canvas.save();
            canvas.translate(iconOffset, -iconY);
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            canvas.restore();

            startX = x + iconSize - labelDrawable.spaceWidth;
        }

        labelDrawable.draw(canvas, text, start, end, startX, top, y, bottom, paint);

    }
}
