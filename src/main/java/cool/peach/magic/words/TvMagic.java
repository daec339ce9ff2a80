package cool.peach.magic.words;

import android.content.Context;

import cool.peach.R;
import cool.peach.magic.MagicWordRegistry;
import cool.peach.model.MessagePart;
import cool.peach.model.magic.MovieDbResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up tv show names for the message text.
 */
public class TvMagic extends BaseWordMagic<MessagePart.Text> {

    public TvMagic(MagicWordRegistry registry) {
        super("tv", registry);
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_tv_desc);
    }

    /**
     * Like MovieWords: null when the response or its results are missing, otherwise one text part
     * per show, in response order.
     */
    @Override
    public List<MessagePart.Text> parseParts(String text) {
        MovieDbResponse.TvShowsResponse response = config.searchTvShows(text).toBlocking().first();
        if (response == null || response.results == null) {
            return null;
        }

        List<MessagePart.Text> shows = new ArrayList<>(response.results.size());
        for (MovieDbResponse.TvShow show : response.results) {
            shows.add(new MessagePart.Text(String.format("%s %s", "\uD83D\uDCFA", show.name)));
        }
        return shows;
    }

    @Override
    public int getMessageCount() {
        return 0;
    }

    @Override
    public int getEmptyTextResId() {
        return R.string.magic_tv_hint;
    }
}
