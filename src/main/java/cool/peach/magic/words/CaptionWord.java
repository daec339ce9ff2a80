/*
 * Turns caption text into a single gif by sending a tagged translate request through the inherited
 * config, and supplies its description and hint from string resources.
 */
package cool.peach.magic.words;

import android.content.Context;

import cool.peach.R;
import cool.peach.magic.MagicWordRegistry;
import cool.peach.model.MessagePart;
import cool.peach.model.magic.GiphyResponse;

import java.util.Collections;
import java.util.List;

/**
 * Finds a gif for the given caption text.
 */
public class CaptionWord extends BaseWordMagic<MessagePart.Gif> {

    public CaptionWord(MagicWordRegistry magicRegistry) {
        super("caption", 1, magicRegistry);
    }

    @Override
    public List<MessagePart.Gif> parseParts(String query) {
        // The query is prefixed with a fixed tag, so "hello" is sent as "#caption hello"; single()
        // blocks and needs exactly one emitted response.
        GiphyResponse.Single gifSearch = config.translateGiphy("#caption "
                + query).toBlocking().single();
        GiphyResponse.Item item = gifSearch.data;
        // Either a missing item or a failed conversion to a gif yields null rather than an empty
        // list.
        if (item == null) return null;
        MessagePart.Gif gif = item.toGif();
        if (gif == null) return null;
        return Collections.singletonList(gif);
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_caption_desc);
    }

    @Override
    public int getMessageCount() {
        return 1;
    }

    @Override
    public int getEmptyTextResId() {
        return R.string.magic_caption_hint;
    }
}
