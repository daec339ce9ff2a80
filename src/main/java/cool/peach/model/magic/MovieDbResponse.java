/*
 * Holds a results list that two response shapes share; each nested subclass fixes the element
 * type, so its factory knows what to read into results.
 */
package cool.peach.model.magic;

import cool.peach.model.AnyResponse;

import java.util.List;

public class MovieDbResponse<T> extends AnyResponse {
    public List<T> results;

    public static class TvShowsResponse extends MovieDbResponse<TvShow> {}
    public static class TvShow {
        public String name;
    }

    public static class MoviesResponse extends MovieDbResponse<Movie> {}
    public static class Movie {
        public String title;
        public String releaseDate;
    }
}
