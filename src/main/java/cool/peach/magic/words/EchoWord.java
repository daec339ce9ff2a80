/*
 * Echoes the typed message back as one gif by sending it, tagged, through the inherited config's
 * translate call.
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
 * Echo the message as a giphy.
 */
public class EchoWord extends BaseWordMagic<MessagePart.Gif> {

    public EchoWord(MagicWordRegistry magicRegistry) {
        super("echo", magicRegistry);
    }

    @Override
    public List<MessagePart.Gif> parseParts(String query) {
        // The "#echo " prefix marks the request; single() blocks and requires exactly one emitted
        // response, failing otherwise.
        GiphyResponse.Single gifSearch = config.translateGiphy("#echo "
                + query).toBlocking().single();
        GiphyResponse.Item item = gifSearch.data;
        // No item, or an item that cannot become a gif, gives null instead of an empty list.
        if (item == null) return null;
        MessagePart.Gif gif = item.toGif();
        if (gif == null) return null;
        return Collections.singletonList(gif);
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_echo_desc);
    }

    @Override
    public int getMessageCount() {
        return 1;
    }
}
