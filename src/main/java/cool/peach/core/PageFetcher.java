/*
 * Interface for loading one page of results as an observable, given a query string.
 */
package cool.peach.core;

import rx.Observable;

public interface PageFetcher<T> {
    Observable<T> fetch(String query);
}
