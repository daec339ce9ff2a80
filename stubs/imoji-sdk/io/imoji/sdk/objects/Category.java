// Stands in for the Imoji SDK's io.imoji.sdk.objects.Category (not served by Maven Central): a
// sticker category, searched for by its identifier and shown with its title and preview sticker.
package io.imoji.sdk.objects;

public class Category {
    /** Which listing a category comes from. */
    public enum Classification {
        Trending
    }

    private final String identifier;
    private final String title;
    private final Imoji previewImoji;

    public Category(String identifier, String title, Imoji previewImoji) {
        this.identifier = identifier;
        this.title = title;
        this.previewImoji = previewImoji;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getTitle() {
        return title;
    }

    public Imoji getPreviewImoji() {
        return previewImoji;
    }
}
