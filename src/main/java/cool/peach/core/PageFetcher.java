package cool.peach.core;

/**
 * PagedPresenter hands its fetcher to QueryLoader; fetch takes the query string.
 */
public interface PageFetcher<T> {
    e.a_2<T> fetch(String query);
}
