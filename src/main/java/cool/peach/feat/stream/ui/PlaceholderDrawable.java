/*
 * Wraps a swappable inner drawable within fixed bounds, so a span can keep one drawable while its
 * content loads. Drawing, alpha, colour filter, opacity and animation all forward to the inner
 * drawable. While it is absent, these do nothing or report transparent or not running.
 */
package cool.peach.feat.stream.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import timber.log.Timber;

public class PlaceholderDrawable extends Drawable implements Animatable {
    Drawable drawable;

    public PlaceholderDrawable(Callback callback, int width, int height) {
        setBounds(0, 0, width, height);
        setCallback(callback);
    }

    /**
     * The old drawable is unhooked, the new one takes these bounds, and invalidateSelf notifies
     * the callback; the caller must set the new drawable's own callback.
     */
    public void setDrawable(Drawable drawable) {
        if (this.drawable != null) {
            this.drawable.setCallback(null);
        }
        this.drawable = drawable;
        if (this.drawable != null) {
            this.drawable.setBounds(getBounds());
        }
        invalidateSelf();
    }

    public boolean hasDrawable() {
        return null != drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable == null) return;

        drawable.draw(canvas);
    }

    @Override
    public void setAlpha(int i) {
        if (drawable == null) return;

        drawable.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (drawable == null) return;

        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        if (drawable != null) {
            return drawable.getOpacity();
        }
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void start() {
        Timber.v("Start (%s)", drawable);
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    @Override
    public void stop() {
        Timber.v("Stop (%s)", drawable);
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    @Override
    public boolean isRunning() {
        Timber.v("isRunning (%s)", drawable);
        if (drawable instanceof Animatable) {
            return ((Animatable) drawable).isRunning();
        }
        return false;
    }

    /**
     * Stops and unhooks both drawables but keeps the inner reference, so hasDrawable still returns
     * true afterwards.
     */
    public void clear() {
        Timber.v("Clear %s (%s)", this, drawable);
        stop();
        if (null != drawable) {
            drawable.setCallback(null);
        }
        setCallback(null);
    }
}
