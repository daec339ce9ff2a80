/*
 * Searches images by posting a query object built from the search text through the inherited
 * config, returning the image parts or null.
 */
package cool.peach.magic.words;

import android.content.Context;

import cool.peach.R;
import cool.peach.magic.MagicWordRegistry;
import cool.peach.model.MessagePart;
import cool.peach.model.magic.ImagesResponse;

import java.util.List;

/**
 * Search for images.
 */
public class ImageWord extends BaseWordMagic<MessagePart.Image> {

    public ImageWord(MagicWordRegistry magicRegistry) {
        super("image", magicRegistry);
    }

    @Override
    public List<MessagePart.Image> parseParts(String query) {
        // Blocks the calling thread for the first response.
        ImagesResponse response = config.postImages(ImagesResponse.Query.withQuery(query))
                .toBlocking().first();
        // A null response and a response reporting empty data are treated the same, so callers see
        // null rather than an empty list.
        if (response == null || response.isDataEmpty()) {
            // handle failure
            return null;
        }

        // handle success
        return response.getImages();
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_image_desc);
    }

    @Override
    public int getMessageCount() {
        return 1;
    }
}
