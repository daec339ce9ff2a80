/*
 * Push packet carrying a ReadInfo payload, which fromStream builds from a Stream.
 */
package cool.peach.model.push;

import cool.peach.model.Stream;

import java.util.Date;

public class ChatReadPkt extends PushPacket<ChatReadPkt.ReadInfo> {

    public static class ReadInfo {
        public String chatID;
        public String streamID;

        public Date lastRead;

        public static ReadInfo fromStream(Stream s) {
            // Returns null for a missing or non-positive time, e.g. new Date(0) gives getTime() 0;
            // s itself must be non-null.
            if (s.lastRead == null || s.lastRead.getTime() <= 0) {
                return null;
            }

            ReadInfo i = new ReadInfo();
            // chatID stays null, and lastRead refers to the Stream's own Date object.
            i.streamID = s.id;
            i.lastRead = s.lastRead;
            return i;
        }
    }
}
