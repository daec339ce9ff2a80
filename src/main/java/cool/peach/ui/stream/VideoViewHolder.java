/*
 * Shows a video message part. The view is first sized by the stream's shared media sizing against
 * the parent list, then handed the part to play.
 */
package cool.peach.ui.stream;

import android.view.View;
import android.view.ViewGroup;

import cool.peach.feat.stream.StreamView;
import cool.peach.feat.stream.ui.VideoPartView;
import cool.peach.model.MessagePart;
import cool.peach.model.Post;

public class VideoViewHolder extends PartViewHolder<MessagePart.Video> {
  public final VideoPartView videoView;
  public final ViewGroup parent;

  public VideoViewHolder(ViewGroup parent, VideoPartView videoView) {
    super(videoView);
    this.videoView = videoView;
    this.parent = parent;
  }

  @Override
  public void bind(Post message, MessagePart.Video part) {
    bindMedia(parent, itemView, part);

    videoView.setVideoPart(part);
  }

  /**
   * Subclasses may override this to size the video view another way.
   */
  protected void bindMedia(ViewGroup parent, View videoView, MessagePart.Video partView) {
    StreamView.sizeMediaView(parent, videoView, partView);
  }
}
