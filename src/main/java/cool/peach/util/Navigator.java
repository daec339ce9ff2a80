package cool.peach.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cool.peach.core.PresenterActivity;
import cool.peach.feat.stream.StreamFactory;

import java.util.List;

public class Navigator {

  /**
   * Opens the stream screen for username through the given context.
   */
  public static void startStream(Context context, String username) {
    Intent i = PresenterActivity.createIntent(context, new StreamFactory(username));
    context.startActivity(i);
  }

  /** Returns the first path segment if the intent holds an "add" link, else null. */
  public static String getAddPathSegment(Intent intent) {
    if (intent == null) return null;

    Uri data = intent.getData();
    if (data == null) return null;

    if (!"add".equals(data.getHost())) return null;

    // the segment after the "add" host
    List<String> segments = data.getPathSegments();
    if (segments.isEmpty()) return null;

    return segments.get(0);
  }
}
