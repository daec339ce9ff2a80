/*
 * Pagination setting with a flag and an optional text label that toString returns when set.
 */
package cool.peach.model;

public class AllowPagination {
    public boolean allowPagination;
    private String description;

    @Override public String toString() {
        // Objects built without create, such as those read from JSON, have no description and fall
        // back to Object's toString.
        if (description == null) {
            return super.toString();
        }
        return description;
    }

    public static class Response extends BaseResponse<AllowPagination> {
    }

    public static AllowPagination create(CharSequence description, boolean allowPagination) {
        AllowPagination ap = new AllowPagination();
        // A null description argument throws NullPointerException here.
        ap.description = description.toString();
        ap.allowPagination = allowPagination;
        return ap;
    }
}
