/*
 * Shows a GIF message part in an ImageView row and loads it through Glide. Stickers get their own
 * sizing and placeholder, while other GIFs are sized by the stream's shared media sizing before
 * the load starts.
 */
package cool.peach.ui.stream;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

import cool.peach.R;
import cool.peach.feat.stream.StreamView;
import cool.peach.model.MessagePart;
import cool.peach.model.Post;

public class GifViewHolder extends PartViewHolder<MessagePart.Gif> {
  public final ViewGroup parent;
  public final RequestManager glide;

  public GifViewHolder(ViewGroup parent, RequestManager glide, ImageView itemView) {
    super(itemView);
    this.parent = parent;
    this.glide = glide;
  }

  @Override
  public void bind(Post message, MessagePart.Gif gif) {
    final int placeholderRes;

    // Stickers keep their natural size. Both dimensions are reset to wrap-content, then replaced
    // by the part's own width and height when both are known.
    if (gif.subtype == MessagePart.Subtype.STICKER) {
      ViewGroup.LayoutParams lp = itemView.getLayoutParams();
      // A view not yet laid out in a list has no params, so new RecyclerView params are created.
      if (lp == null) lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      else {
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      }

      if (gif.width != 0 && gif.height != 0) {
        lp.width = gif.width;
        lp.height = gif.height;
      }

      itemView.setLayoutParams(lp);

      placeholderRes = R.drawable.ic_sticker_placeholder;
    } else {
      bindMedia(parent, itemView, gif);

      placeholderRes = R.drawable.bg_image_placeholder;
    }

    // A zero dimension means the size is unknown, so Glide chooses the size. Otherwise it decodes
    // at exactly width by height, for example 200 by 120.
    if (gif.width == 0 || gif.height == 0) {
      glide.load(gif.getUrl())
          .placeholder(placeholderRes)
          .into((ImageView) itemView);
    } else {
      glide.load(gif.getUrl())
          .placeholder(placeholderRes)
          .override(gif.width, gif.height)
          .into((ImageView) itemView);
    }
  }

  protected void bindMedia(ViewGroup parent, View imageView, MessagePart.Gif partView) {
    StreamView.sizeMediaView(parent, imageView, partView);
  }
}
