// Stands in for the Imoji SDK's io.imoji.sdk.objects.Imoji (not served by Maven Central): one
// sticker, with a URL and a size for each rendering it has.
package io.imoji.sdk.objects;

import android.net.Uri;
import android.util.Pair;

import java.util.Map;

public class Imoji {
    private final boolean animated;
    private final Uri thumbnailUri;
    private final Map<RenderingOptions, Uri> urls;
    private final Map<RenderingOptions, Pair<Integer, Integer>> sizes;

    public Imoji(boolean animated, Uri thumbnailUri, Map<RenderingOptions, Uri> urls,
            Map<RenderingOptions, Pair<Integer, Integer>> sizes) {
        this.animated = animated;
        this.thumbnailUri = thumbnailUri;
        this.urls = urls;
        this.sizes = sizes;
    }

    public boolean isAnimated() {
        return animated;
    }

    /** The URL of that rendering, or null when the sticker has none. */
    public Uri urlForRenderingOption(RenderingOptions options) {
        return urls.get(options);
    }

    /** The width and height of that rendering, or null when unknown. */
    public Pair<Integer, Integer> sizeForRenderingOption(RenderingOptions options) {
        return sizes.get(options);
    }

    public Uri getThumbnailUri() {
        return thumbnailUri;
    }
}
