/*
 * Push packet whose LikeInfo payload holds a point, a post id, a fragment index and an author
 * stream id.
 */
package cool.peach.model.push;

import android.graphics.Point;

public class ChatLikePkt extends PushPacket<ChatLikePkt.LikeInfo> {
    public static class LikeInfo {
        public Point coordinates;

        public String authorStreamID;

        public String postID;

        public int fragmentIndex;
    }

    public static LikeInfo createInfo(String postID, int fragmentIndex, Point coords) {
        // createInfo does not set authorStreamID, so it stays null.
        LikeInfo i = new LikeInfo();
        i.coordinates = coords;
        i.postID = postID;
        i.fragmentIndex = fragmentIndex;
        return i;
    }
}
