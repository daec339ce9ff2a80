/*
 * Runs a gif search through the inherited config and converts every returned item into a gif part.
 */
package cool.peach.magic.words;

import android.content.Context;

import cool.peach.R;
import cool.peach.magic.MagicWordRegistry;
import cool.peach.model.MessagePart;
import cool.peach.model.magic.GiphyResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Search by text for gifs on Giphy.
 */
public class GifWord extends BaseWordMagic<MessagePart.Gif> {

    public GifWord(MagicWordRegistry magicRegistry) {
        super("gif", magicRegistry);
    }

    @Override
    public List<MessagePart.Gif> parseParts(String query) {
        // Blocks for the first emitted response; a null data list means no results and returns
        // null.
        GiphyResponse giphyResponse = config.searchGiphy(query).toBlocking().first();
        if (giphyResponse.data == null) return null;
        int size = giphyResponse.data.size();
        ArrayList<MessagePart.Gif> images = new ArrayList<MessagePart.Gif>(size);
        // Indexed loop over data in order, so the list has exactly one entry per item, each being
        // whatever toGif returns.
        for (int i = 0; i < size; i++) {
            images.add(giphyResponse.data.get(i).toGif());
        }
        return images;
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_gif_desc);
    }

    @Override
    public int getMessageCount() {
        return 1;
    }
}
