/*
 * Paged model of an activity feed page: unread count, item list, last-read time and paging cursor,
 * with a nested BaseResponse subtype wrapping it.
 */
package cool.peach.model.activity;

import cool.peach.model.BaseResponse;
import cool.peach.model.Paged;

import java.util.List;

public class Activities implements Paged {
    public int unreadActivityItemCount;

    public List<ActivityItem> activityItems;
    /**
     * Package-private so the factory in this package can set them directly while outside code sees
     * only the public members and getCursor.
     */
    long lastRead;
    String cursor;

    @Override
    public String getCursor() {
        return cursor;
    }

    @Override
    public boolean isEmpty() {
        // Returns false even when activityItems is null or empty.
        return false;
    }

    public static class Response extends BaseResponse<Activities> {
    }
}
