// Stands in for the Imoji SDK's io.imoji.sdk.objects.RenderingOptions (not served by Maven
// Central): which rendering of a sticker is wanted.
package io.imoji.sdk.objects;

/**
 * Options with the same three enum values are equal, so separately built ones find the same
 * entries in Imoji's maps.
 */
public class RenderingOptions {
    public enum BorderStyle {
        Sticker
    }

    public enum ImageFormat {
        Png,
        AnimatedGif
    }

    public enum Size {
        Resolution320
    }

    final BorderStyle borderStyle;
    final ImageFormat imageFormat;
    final Size size;

    public RenderingOptions(BorderStyle borderStyle, ImageFormat imageFormat, Size size) {
        this.borderStyle = borderStyle;
        this.imageFormat = imageFormat;
        this.size = size;
    }

    @Override public boolean equals(Object o) {
        if (!(o instanceof RenderingOptions)) return false;
        RenderingOptions other = (RenderingOptions) o;
        return borderStyle == other.borderStyle && imageFormat == other.imageFormat && size == other.size;
    }

    @Override public int hashCode() {
        return (borderStyle.hashCode() * 31 + imageFormat.hashCode()) * 31 + size.hashCode();
    }
}
