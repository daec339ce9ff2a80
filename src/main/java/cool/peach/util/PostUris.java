package cool.peach.util;

import android.net.Uri;

public class PostUris {
  /** Factory for post Uri's to reference posts. */
  public static Uri buildPostUri(String postId) {
    return Uri.parse("peach" + "://post/" + postId);
  }
}
