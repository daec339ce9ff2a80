/*
 * Builds explore presenters. On each get, a page fetcher and a search-text subject are taken from
 * their providers and passed to the constructor. The members injector then fills the presenter's
 * remaining fields. Construction and injection always run in that order, one new presenter per
 * call.
 */
package cool.peach.feat.explore;

import cool.peach.core.PageFetcher;
import cool.peach.model.Connections;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;
import rx.subjects.PublishSubject;

public final class ExplorePresenterFactory implements Factory<ExplorePresenter> {
  private final MembersInjector<ExplorePresenter> membersInjector;

  private final Provider<PageFetcher<Connections.Response>> pageFetcherProvider;

  private final Provider<PublishSubject<CharSequence>> textSubjectProvider;

  public ExplorePresenterFactory(
      MembersInjector<ExplorePresenter> membersInjector,
      Provider<PageFetcher<Connections.Response>> pageFetcherProvider,
      Provider<PublishSubject<CharSequence>> textSubjectProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert pageFetcherProvider != null;
    this.pageFetcherProvider = pageFetcherProvider;
    assert textSubjectProvider != null;
    this.textSubjectProvider = textSubjectProvider;
  }

  @Override
  public ExplorePresenter get() {  
    // Both providers are asked anew on every get; whether they hand back shared instances depends
    // on the providers.
    ExplorePresenter instance = new ExplorePresenter(
        pageFetcherProvider.get(), textSubjectProvider.get());
    // Field injection runs after the constructor, so profileSource and analytics are still null
    // while the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ExplorePresenter> create(
      MembersInjector<ExplorePresenter> membersInjector,
      Provider<PageFetcher<Connections.Response>> pageFetcherProvider,
      Provider<PublishSubject<CharSequence>> textSubjectProvider) {  
    return new ExplorePresenterFactory(membersInjector, pageFetcherProvider, textSubjectProvider);
  }
}
