/*
 * Loads and shows a video like an image attachment, but reports a Video part built from the source
 * size and uses a fixed placeholder colour.
 */
package cool.peach.feat.stream.ui;

import android.net.Uri;
import android.widget.EditText;

import com.bumptech.glide.RequestManager;

import cool.peach.model.MessagePart;

public class VideoAttachmentSpan extends ImageAttachmentSpan {
    public VideoAttachmentSpan(EditText text, RequestManager requestManager, Uri uri, int width, int height, int displayWidth, int displayHeight, long duration) {
        super(text, requestManager, uri, width, height, displayWidth, displayHeight, duration);
    }

    @Override public MessagePart getPart() {
        return new MessagePart.Video(uri.toString(), null, sourceWidth, sourceHeight, duration);
    }

    @Override int getPlaceholderColor() {
        return 0xff000000;
    }
}
