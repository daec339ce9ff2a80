package cool.peach.util.image;

import android.graphics.Bitmap;

public interface ImageLoader {
    /**
     * The file argument is a path string; the result is parameterized on String and Bitmap.
     */
    com.bumptech.glide.a_2<String, Bitmap> load(String file);
}
