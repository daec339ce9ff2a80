package cool.peach.feat.stream;

import cool.peach.core.PageFetcher;
import cool.peach.model.Stream;

/**
 * Creates a StreamPresenter2 from the fetcher and message subject, then hands it to the members
 * injector to fill its remaining fields.
 */
public final class StreamPresenterFactory2 implements a.a.b_2 {
  private final a.b_2<StreamPresenter2> streamPresenterProvider;
  private final javax.a.a_2<PageFetcher<Stream.Response>> streamSourceProvider;
  private final javax.a.a_2<e.i.b_2<CharSequence>> messageSubjectProvider;

  @Override
  public Object b() {
    return get();
  }

  public StreamPresenterFactory2(
      a.b_2<StreamPresenter2> membersInjector,
      javax.a.a_2<PageFetcher<Stream.Response>> streamSourceProvider,
      javax.a.a_2<e.i.b_2<CharSequence>> messageSubjectProvider) {
    // These checks run only when assertions are enabled.
    assert membersInjector != null;
    this.streamPresenterProvider = membersInjector;
    assert streamSourceProvider != null;
    this.streamSourceProvider = streamSourceProvider;
    assert messageSubjectProvider != null;
    this.messageSubjectProvider = messageSubjectProvider;
  }

  /**
   * Every call builds a new, separate presenter. Injection happens after construction.
   */
  public StreamPresenter2 get() {
    StreamPresenter2 instance =
        new StreamPresenter2(streamSourceProvider.b(), messageSubjectProvider.b());
    streamPresenterProvider.a(instance);
    return instance;
  }

  public static a.a.b_2<StreamPresenter2> create(
      a.b_2<StreamPresenter2> streamPresenterMembersInjector,
      javax.a.a_2<PageFetcher<Stream.Response>> streamSourceProvider,
      javax.a.a_2<e.i.b_2<CharSequence>> messageSubjectProvider) {
    return new StreamPresenterFactory2(
        streamPresenterMembersInjector, streamSourceProvider, messageSubjectProvider);
  }
}
