package cool.peach.feat.explore;

import cool.peach.core.PageFetcher;
import cool.peach.model.Connections;

public final class ExplorePresenterFactory implements a.a.b_2<ExplorePresenter> {
  private final a.b_2<ExplorePresenter> membersInjector;

  private final javax.a.a_2<PageFetcher<Connections.Response>> pageFetcherProvider;

  private final javax.a.a_2<e.i.b_2<CharSequence>> textSubjectProvider;

  /**
   * The asserts run only when assertions are enabled, so otherwise null providers are kept
   * unchecked.
   */
  public ExplorePresenterFactory(
      a.b_2<ExplorePresenter> membersInjector,
      javax.a.a_2<PageFetcher<Connections.Response>> pageFetcherProvider,
      javax.a.a_2<e.i.b_2<CharSequence>> textSubjectProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert pageFetcherProvider != null;
    this.pageFetcherProvider = pageFetcherProvider;
    assert textSubjectProvider != null;
    this.textSubjectProvider = textSubjectProvider;
  }

  @Override
  public ExplorePresenter b() {  
    ExplorePresenter instance = new ExplorePresenter(
        pageFetcherProvider.b(), textSubjectProvider.b());
    membersInjector.a(instance);
    return instance;
  }

  public static a.a.b_2<ExplorePresenter> create(
      a.b_2<ExplorePresenter> membersInjector,
      javax.a.a_2<PageFetcher<Connections.Response>> pageFetcherProvider,
      javax.a.a_2<e.i.b_2<CharSequence>> textSubjectProvider) {  
    return new ExplorePresenterFactory(membersInjector, pageFetcherProvider, textSubjectProvider);
  }
}
