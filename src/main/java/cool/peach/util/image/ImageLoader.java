/*
 * Contract that turns a file path string into a Glide bitmap request builder.
 */
package cool.peach.util.image;

import android.graphics.Bitmap;

public interface ImageLoader {
    com.bumptech.glide.BitmapRequestBuilder<String, Bitmap> load(String file);
}
