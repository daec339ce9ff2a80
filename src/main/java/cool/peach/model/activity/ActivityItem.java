/*
 * Holds one activity entry: its type, the body parsed for that type, its creation time and an
 * unread flag.
 */
package cool.peach.model.activity;

import java.util.Date;

public class ActivityItem {
    public ActivityBody.Type type;
    public ActivityBody body;
    public Date createdTime;
    public boolean unread;
}
