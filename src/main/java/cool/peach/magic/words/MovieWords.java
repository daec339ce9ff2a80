/*
 * Turns message text into movie-title message parts by running a blocking movie search on the
 * inherited config and formatting each result. Each part is a fixed prefix character followed by
 * the title and, when the release date contains a dash, the text before that dash in parentheses.
 */
package cool.peach.magic.words;

import android.content.Context;
import android.text.TextUtils;

import cool.peach.R;
import cool.peach.magic.MagicWordRegistry;
import cool.peach.model.MessagePart;
import cool.peach.model.magic.MovieDbResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up movie titles for the message text.
 */
public class MovieWords extends BaseWordMagic<MessagePart.Text> {

    public MovieWords(MagicWordRegistry registry) {
        super("movie", registry);
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_movie_desc);
    }

    @Override
    public List<MessagePart.Text> parseParts(String text) {
        // This waits on the calling thread until the search emits its first response, so the
        // method returns only after the lookup completes.
        MovieDbResponse.MoviesResponse dbResponse = config.searchMovies(text).toBlocking().first();

        // A missing response or missing result list yields null, while an empty result list yields
        // an empty list.
        if (dbResponse == null || dbResponse.results == null) {
            return null;
        }

        List<MessagePart.Text> movies = new ArrayList<>(dbResponse.results.size());

        for (MovieDbResponse.Movie movie : dbResponse.results) {

            String formattedTitle;
            String releaseDate = movie.releaseDate;

            if (!TextUtils.isEmpty(releaseDate)) {
                // Only the text before the first dash is kept, e.g. "1999-03-31" becomes "1999"
                // and the part reads prefix, title, "(1999)"; a date with no dash, or an empty
                // one, drops the year.
                int yearIndex = releaseDate.indexOf('-');
                if (-1 != yearIndex) {
                    releaseDate = releaseDate.substring(0, yearIndex);
                    formattedTitle = String.format("%s %s (%s)", "\uD83C\uDFA5", movie.title, releaseDate);
                } else {
                    formattedTitle = String.format("%s %s", "\uD83C\uDFA5", movie.title);
                }
            } else {
                formattedTitle = String.format("%s %s", "\uD83C\uDFA5", movie.title);
            }

            movies.add(new MessagePart.Text(formattedTitle));
        }
        return movies;
    }

    @Override
    public int getMessageCount() {
        return 0;
    }
}
