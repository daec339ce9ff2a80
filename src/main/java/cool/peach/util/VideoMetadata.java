/*
 * Reads a video's width, height and rotation with MediaMetadataRetriever on the Rx io scheduler
 * and emits them as a single VideoMetadata. Values from the optional MessagePart.Video serve as
 * starting values, and each metadata key that returns a non-empty string overrides its field. If
 * the data source cannot be set, the starting values are emitted unchanged with rotation 0. The
 * retriever is released on both the success path and the data-source-failure path.
 */
package cool.peach.util;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import cool.peach.model.MessagePart;
import rx.Observable;

import java.io.IOException;
import java.util.Collections;
import rx.functions.Func0;
import timber.log.Timber;

public class VideoMetadata {
  public final int width;
  public final int height;
  public final int rotation;

  VideoMetadata(int width, int height, int rotation) {
    this.width = width;
    this.height = height;
    this.rotation = rotation;
  }

  public static Observable<VideoMetadata> load(Uri uri, MessagePart.Video video) {
    // defer postpones the extraction until subscription, so it runs on the io thread rather than
    // on the caller's thread.
    return Observable.defer((Func0) () -> VideoMetadata.extract(video, uri)).subscribeOn(rx.schedulers.Schedulers.io());
  }

  private static Observable extract(MessagePart.Video video, Uri uri) {
    // Zero stays for any dimension that neither the video part nor the metadata supplies.
    int w = 0;
    int h = 0;
    int r = 0;

    if (video != null) {
      w = video.width;
      h = video.height;
    }

    MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    // A missing scheme counts as a local file, which gets only the path; any other Uri is passed
    // as its full string with an empty header map.
    boolean isLocal =
        "file".equals(uri.getScheme()) || (uri.getScheme() == null);
    String dataSource = isLocal ? uri.getPath() : uri.toString();

    try {
      if (isLocal) {
        Timber.v("Extracting metadata from local %s", dataSource);
        retriever.setDataSource(dataSource);
      } else {
        Timber.v("Extracting metadata from net %s", dataSource);
        retriever.setDataSource(dataSource, Collections.emptyMap());
      }
    } catch (RuntimeException e) {
      Timber.w(e, "RuntimeException setting data source for %s; using fallbacks", dataSource);
      release(retriever);
      return Observable.just(new VideoMetadata(w, h, r));
    }

    String rotationMeta =
        retriever.extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
    if (!TextUtils.isEmpty(rotationMeta))
      r = Integer.parseInt(rotationMeta);

    String widthMeta =
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);

    if (!TextUtils.isEmpty(widthMeta))
      w = Integer.parseInt(widthMeta);

    String heightMeta =
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

    if (!TextUtils.isEmpty(heightMeta))
      h = Integer.parseInt(heightMeta);
    release(retriever);

    return Observable.just(new VideoMetadata(w, h, r));
  }

  private static void release(MediaMetadataRetriever retriever) {
    try {
      retriever.release();
    } catch (IOException e) {
      Timber.w(e, "Couldn't release the retriever");
    }
  }
}
