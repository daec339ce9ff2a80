/*
 * JSON model with one unread flag; Response is its BaseResponse envelope.
 */
package cool.peach.model;

public class ActivityUnread {
    public boolean isUnread;

    public static class Response extends BaseResponse<ActivityUnread> {
    }
}
