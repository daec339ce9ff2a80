/*
 * Holds a public-visibility flag with an optional label that toString prefers. of() sets both,
 * while the public constructor leaves the label null.
 */
package cool.peach.model;

public class PublicStatus {
    private String text;
    public boolean isPublic;

    PublicStatus() {
    }

    public PublicStatus(boolean isPublic) {
        this.isPublic = isPublic;
    }

    @Override
    public String toString() {
        return text == null ? super.toString() : text;
    }

    public static PublicStatus of(CharSequence string, boolean value) {
        PublicStatus data = new PublicStatus();
        data.text = string.toString();
        data.isPublic = value;
        return data;
    }
}
