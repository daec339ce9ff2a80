/*
 * Shows an image, GIF or video inline in an EditText as a span, loading it lazily through Glide
 * and turning it back into a MessagePart. The first getDrawable call creates a PlaceholderDrawable
 * at the display size and starts a Glide load into the inner target. That target's callbacks swap
 * the loaded or error drawable into the placeholder, and until then draw paints a flat colour box.
 * Invalidation and frame scheduling from those drawables come back to this span, which forwards
 * them to the weakly held EditText. detach2 drops the placeholder so that a later getDrawable
 * loads again.
 */
package cool.peach.feat.stream.ui;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.DynamicDrawableSpan;
import android.widget.EditText;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import cool.peach.R;
import cool.peach.model.MessagePart;
import cool.peach.views.ComposerEditText;

import java.io.File;
import java.lang.ref.WeakReference;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.Target;
import timber.log.Timber;

public class ImageAttachmentSpan extends DynamicDrawableSpan implements Drawable.Callback, MessagePartProvider {
    final RequestManager requestManager;
    final Uri uri;
    /**
     * The source size is kept apart from the mutable display width and height; drawing, loading
     * and the Image part use only the display size.
     */
    final int sourceWidth;
    final int sourceHeight;
    final long duration;
    int width;
    int height;

    PlaceholderDrawable placeholder;
    private boolean drawableRequested;
    private int placeholderColor;
    /**
     * Held weakly, so once the EditText has been collected every drawable callback does nothing.
     */
    private WeakReference<EditText> editText;
    private MessagePart part;

    public ImageAttachmentSpan(EditText text, RequestManager requestManager, Uri uri, int sourceWidth, int sourceHeight, int width, int height, long duration) {
        this.requestManager = requestManager;
        this.uri = uri;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.width = width;
        this.height = height;
        this.duration = duration;
        final Resources resources = text == null ? null : text.getResources();
        final int fallbackColor = 0xffededed;
        // Without an EditText or its resources, the fixed fallback colour replaces the resource
        // colour.
        this.placeholderColor = resources == null ? fallbackColor : resources.getColor(R.color.bg_image_placeholder);
        this.editText = new WeakReference<>(text);
    }

    public ImageAttachmentSpan(EditText text, RequestManager requestManager, MessagePart.Gif gif) {
        // A GIF part uses its own width and height as both source and display size, and is kept so
        // that getPart returns it unchanged.
        this(text, requestManager, Uri.parse(gif.url), gif.width, gif.height, gif.width, gif.height, 0);
        this.part = gif;
    }

    @Override public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (placeholder == null || !placeholder.hasDrawable()) {
            canvas.save();
            // The box covers the display width and sits directly above bottom, where the
            // bottom-aligned placeholder of the same height is drawn.
            canvas.clipRect(x, bottom - height, x + width, bottom);
            canvas.drawColor(getPlaceholderColor());
            canvas.restore();
        }

        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
    }

    int getPlaceholderColor() {
        return placeholderColor;
    }

    @Override public MessagePart getPart() {
        // Builds a new Image part on each call from the URI string, display size and duration.
        return part != null ? part : new MessagePart.Image(uri.toString(), width, height, duration);
    }

    @Override public Drawable getDrawable() {
        if (placeholder != null) {
            return placeholder;
        }

        // Marks that the next invalidation should lay out the EditText again and call
        // attachDrawable.
        drawableRequested = true;
        placeholder = new PlaceholderDrawable(this, width, height);
        Uri requestUri = uri;
        if (requestUri.getScheme() == null) {
            requestUri = Uri.fromFile(new File(uri.toString()));
        }
        boolean asGif = false;
        asGif |= part instanceof MessagePart.Video;
        asGif |= requestUri.getPath() != null && requestUri.getPath().endsWith("mp4");
        requestManager.load(requestUri).dontAnimate() //
                .centerCrop() //
                .placeholder(new ColorDrawable(0xff000000)) //
                .error(new ColorDrawable(0xff000000)) //
                .diskCacheStrategy(asGif ? DiskCacheStrategy.RESULT : DiskCacheStrategy.SOURCE) //
                .override(width, height) //
                .into(target);
        return placeholder;
    }

    @Override public void invalidateDrawable(Drawable who) {
        final EditText editText = this.editText.get();
        if (null != editText) {
            editText.invalidate();
            // Only the first invalidation after a new load request triggers layout and
            // attachDrawable; later ones, such as animation frames, only redraw.
            if (drawableRequested) {
                drawableRequested = false;
                editText.requestLayout();
                if (editText instanceof ComposerEditText) {
                    ComposerEditText composerEditText = (ComposerEditText) editText;
                    composerEditText.attachDrawable(this);
                }
            }
            // Starting the placeholder forwards to an animatable loaded drawable, so a GIF starts
            // playing once it is shown.
            if (who instanceof Animatable) {
                ((Animatable) who).start();
            }
        }
    }

    @Override public void scheduleDrawable(Drawable who, Runnable what, long when) {
        Timber.v("Schedule %s -> %s", who, what);
        final EditText editText = this.editText.get();
        if (null != editText) {
            editText.scheduleDrawable(who, what, when);
        }
    }

    @Override public void unscheduleDrawable(Drawable who, Runnable what) {
        final EditText editText = this.editText.get();
        if (null != editText) {
            editText.unscheduleDrawable(who, what);
        }
    }

    /**
     * After this, Glide callbacks see a null placeholder: onResourceReady drops the resource with
     * a warning and the other callbacks do nothing.
     */
    public void detach2() {
        Timber.v("detach(%s)", this);
        PlaceholderDrawable drawable = this.placeholder;
        if (drawable == null) return;

        drawable.clear();
        this.placeholder = null;
    }

    private Target<GlideDrawable> target = new BaseTarget<GlideDrawable>() {
        @Override public void onLoadStarted(Drawable placeholder) {
            PlaceholderDrawable valid = ImageAttachmentSpan.this.placeholder;
            // Glide passes the ColorDrawable given to .placeholder; when there is none, the
            // placeholder is cleared instead.
            if (null != valid && null != placeholder) {
                valid.setDrawable(placeholder);
            } else if (valid != null) {
                valid.clear();
            }
        }

        @Override public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
            PlaceholderDrawable valid = ImageAttachmentSpan.this.placeholder;
            if (null != valid) {
                // The resource calls back into this span directly, so GIF frames invalidate and
                // schedule through the EditText.
                resource.setCallback(ImageAttachmentSpan.this);
                valid.setDrawable(resource);
            } else {
                Timber.w("No stub when resource ready?");
            }
        }

        @Override public void onLoadFailed(Exception e, Drawable errorDrawable) {
            PlaceholderDrawable valid = ImageAttachmentSpan.this.placeholder;
            if (null != errorDrawable && null != valid) {
                errorDrawable.setCallback(ImageAttachmentSpan.this);
                valid.setDrawable(errorDrawable);
            }
            Timber.w(e, "Failed to load image (%s / %s)", errorDrawable, valid);
        }

        @Override public void getSize(com.bumptech.glide.request.target.SizeReadyCallback cb) {
            // Reports the display size, so Glide decodes at the same size as the override and the
            // placeholder bounds.
            cb.onSizeReady(width, height);
        }
    };
}
