/*
 * Holds a friends-only visibility choice with an optional display label, built by of and shown
 * through toString.
 */
package cool.peach.model;

public class StreamVisibility {
    public boolean friendsOnly;

    private String label;

    public StreamVisibility() {
    }

    /**
     * Falls back to Object.toString when no label is set, as for instances read from JSON.
     */
    public String toString() {
        if (label == null) return super.toString();
        return label;
    }

    /**
     * label must be non-null, since toString is called on it.
     */
    public static StreamVisibility of(CharSequence label, boolean friendsOnly) {
        StreamVisibility vis = new StreamVisibility();
        vis.label = label.toString();
        vis.friendsOnly = friendsOnly;
        return vis;
    }

    public static class Response extends BaseResponse<StreamVisibility> {
    }
}
