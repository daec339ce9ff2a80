/*
 * Cross-fades a stack of drawables by a fractional position: setPosition stores it and
 * invalidates, and draw shows the layer at the whole part blended with the next one by the
 * fraction. setBounds gives every layer the same bounds, so the layers overlap exactly.
 */
package cool.peach.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class FadingDrawable extends Drawable {

    /**
     * Fractional layer index: 0 shows the first layer, and 1.5 is an even blend of the second and
     * third.
     */
    float position = 0F;

    private Drawable[] layers;

    public FadingDrawable(Drawable... layers) {
        this.layers = layers;
    }

    public FadingDrawable(final Context context, final int... layerIds) {
        this(loadDrawables(context, layerIds));
    }

    private static Drawable[] loadDrawables(final Context context, final int[] layerIds) {
        final int length = layerIds.length;
        final Drawable[] layers = new Drawable[length];
        for (int idx = 0; idx < length; idx++) {
            layers[idx] = context.getResources().getDrawable(layerIds[idx]);
        }
        return layers;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);

        for (final Drawable layer : layers) {
            layer.setBounds(left, top, right, bottom);
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        final Drawable[] layers = this.layers;
        final int length = layers.length;
        // A position past the last layer is clamped to it, so the last layer stays fully shown.
        final float position = Math.min(this.position, length - 1);

        if (Math.floor(position) == position) {
            layers[(int) position].draw(canvas);
            return;
        }

        final int bottomIdx = (int) position;
        // Example: position 1.25 gives bottomIdx 1 and alpha 63, so layer 1 draws at 192 and layer
        // 2 at 63.
        final int alpha = (int) ((position - bottomIdx) * 255);

        final Drawable bottomDrawable = layers[bottomIdx];
        bottomDrawable.setAlpha(255 - alpha);
        bottomDrawable.draw(canvas);
        // Alpha goes back to 255 because the whole-position branch never sets alpha, and it must
        // draw the layer opaque.
        bottomDrawable.setAlpha(255);

        // A tiny fraction such as 1.001 rounds alpha to 0, so the next layer is skipped.
        if (alpha <= 0) {
            return;
        }

        final int nextIdx = bottomIdx + 1;
        if (nextIdx >= length) {
            return;
        }

        final Drawable topDrawable = layers[nextIdx];
        topDrawable.setAlpha(alpha);
        topDrawable.draw(canvas);
        topDrawable.setAlpha(255);
    }

    public void setPosition(final float position) {
        this.position = position;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
