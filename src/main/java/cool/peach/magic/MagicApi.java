package cool.peach.magic;

import cool.peach.model.magic.BooksResponse;
import cool.peach.model.magic.FoursResponse;
import cool.peach.model.magic.GiphyResponse;
import cool.peach.model.magic.ImagesResponse;
import cool.peach.model.magic.MovieDbResponse;
import cool.peach.model.magic.TwitchResponse;
import cool.peach.model.magic.WeatherResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/** API for magic services. */
public interface MagicApi {

  /** Searches Google Books using the query. */
  @GET("https://www.googleapis.com/books/v1/volumes")
  Observable<BooksResponse> searchBooks(@Query("q") String query);

  /** Search the giphy API for a gif. */
  @GET("https://api.giphy.com/v1/gifs/search?api_key=GIPHY_SEARCH_API_KEY")
  Observable<GiphyResponse> searchGiphy(@Query("q") String query);

  /** Translates the text into a single gif with the giphy API. */
  @GET("https://api.giphy.com/v1/gifs/translate?api_key=GIPHY_TRANSLATE_API_KEY")
  Observable<GiphyResponse.Single> translateGiphy(@Query("s") String query);

  /** Returns the forecast for the given coordinates from Forecast IO. */
  @GET("https://api.forecast.io/forecast/FORECAST_API_KEY/{lat},{lon}")
  Observable<WeatherResponse> getWeather(@Path("lat") double lat, @Path("lon") double lon);

  /** Searches Foursquare venues near the given coordinates. */
  @GET("https://api.foursquare.com/v2/venues/search?client_id=FOURSQUARE_CLIENT_ID&client_secret=FOURSQUARE_CLIENT_SECRET&v=20150921")
  Observable<FoursResponse> searchFoursquare(@Query("ll") String latLong);

  /** Searches movies by their given name. */
  @GET("http://api.themoviedb.org/3/search/movie?api_key=TMDB_API_KEY")
  Observable<MovieDbResponse.MoviesResponse> searchMovies(@Query("query") String name);

  /** Searches tv shows by their given name. */
  @GET("http://api.themoviedb.org/3/search/tv?api_key=TMDB_API_KEY")
  Observable<MovieDbResponse.TvShowsResponse> searchTvShows(@Query("query") String name);

  /** Searches for game image + title. */
  @GET("https://api.twitch.tv/kraken/search/games?client_id=TWITCH_CLIENT_ID&type=suggest&api_version=3")
  Observable<TwitchResponse> searchTwitchGames(@Query("q") String query);

  /** Posts an image query to the magic images endpoint. */
  @POST("http://api.example/magic/images")
  Observable<ImagesResponse> postImages(@Body ImagesResponse.Query params);
}
