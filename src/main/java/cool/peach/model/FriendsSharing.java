/*
 * Holds one boolean sharing flag plus an optional label, set only through of(), that toString
 * prefers over the default.
 */
package cool.peach.model;

public class FriendsSharing {
    public boolean friendsSharing;
    private String displayText;

    @Override
    public String toString() {
        return displayText == null ? super.toString() : displayText;
    }

    public static FriendsSharing of(CharSequence string, boolean value) {
        FriendsSharing data = new FriendsSharing();
        // A null string throws NullPointerException here.
        data.displayText = string.toString();
        data.friendsSharing = value;
        return data;
    }

    public static class Response extends BaseResponse<FriendsSharing> {

    }
}
