/*
 * Searches game names through the inherited config and turns each result into a text line with a
 * fixed symbol prefix.
 */
package cool.peach.magic.words;

import android.content.Context;

import cool.peach.R;
import cool.peach.magic.MagicWordRegistry;
import cool.peach.model.MessagePart;
import cool.peach.model.magic.TwitchResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Find game names by searching against twitch.
 */
public class GameWord extends BaseWordMagic<MessagePart.Text> {

    public GameWord(MagicWordRegistry magicRegistry) {
        super("game", magicRegistry);
    }

    @Override
    public List<MessagePart.Text> parseParts(String query) {
        TwitchResponse response = config.searchTwitchGames(query).toBlocking().first();
        // A missing response or missing games list returns null; an empty games list falls through
        // and returns an empty list.
        if (response == null || response.games == null) {
            return null;
        }

        ArrayList<MessagePart.Text> list = new ArrayList<MessagePart.Text>(response.games.size());
        for (TwitchResponse.Game g : response.games) {
            // One part per game, in response order; a game named Chess becomes the symbol, a
            // space, then Chess.
            String str = String.format("%s %s", "\uD83C\uDFAE", g.name);
            list.add(new MessagePart.Text(str));
        }
        return list;
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_game_desc);
    }

    @Override
    public int getMessageCount() {
        return 0;
    }
}
