/*
 * Holds fixed resize and compression settings for one upload, and each instance gets its own
 * random UUID string as its name.
 */
package cool.peach.media;

import android.widget.ImageView;

import java.util.UUID;

public class UploadParams {
    private final String name;
    private final int maxWidth;
    private final int maxHeight;
    private final ImageView.ScaleType scaleType;
    private final int compression;

    private UploadParams(int width, int height, ImageView.ScaleType type, int compression) {
        this.name = UUID.randomUUID().toString();
        this.maxWidth = width;
        this.maxHeight = height;
        this.scaleType = type;
        this.compression = compression;
    }

    public int getCompression() {
        return compression;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "UploadParams{" +
                "name='" + name + '\'' +
                ", maxWidth=" + maxWidth +
                ", maxHeight=" + maxHeight +
                ", scaleType=" + scaleType +
                ", compression=" + compression +
                '}';
    }

    /**
     * A 300 by 300 center-crop at compression 80.
     */
    public static UploadParams createDefault() {
        return new UploadParams(300, 300, ImageView.ScaleType.CENTER_CROP, 80);
    }

    /**
     * Returns the given params unchanged; for null it builds a 1720 by 1720 fit-center at 85, not
     * the createDefault settings.
     */
    public static UploadParams orDefault(UploadParams params) {
        if (params != null) {
            return params;
        } else {
            return new UploadParams(1720, 1720, ImageView.ScaleType.FIT_CENTER, 85);
        }
    }
}
