/*
 * Result of a friend request: the target stream, a name and a raw status string. isPending treats
 * a null status or "pending" in any letter case as pending; for example "PENDING" gives true and
 * "accepted" gives false.
 */
package cool.peach.model;

public class AddFriendStatus {
    public Stream stream;
    public CharSequence name;
    String status;

    public static class Response extends BaseResponse<AddFriendStatus> {
    }

    public boolean isPending() {
        return status == null || "pending".equalsIgnoreCase(status);
    }
}
