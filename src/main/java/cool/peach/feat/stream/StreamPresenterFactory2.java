/*
 * Creates StreamPresenter2 instances for dependency injection. get constructs the presenter from
 * the pager and message subject providers, then lets the members injector fill its remaining
 * fields.
 */
package cool.peach.feat.stream;

import cool.peach.core.PageFetcher;
import cool.peach.model.Stream;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;
import rx.subjects.PublishSubject;

public final class StreamPresenterFactory2 implements Factory {
  private final MembersInjector<StreamPresenter2> membersInjector;
  private final Provider<PageFetcher<Stream.Response>> streamSourceProvider;
  private final Provider<PublishSubject<CharSequence>> messageSubjectProvider;

  public StreamPresenterFactory2(
      MembersInjector<StreamPresenter2> membersInjector,
      Provider<PageFetcher<Stream.Response>> streamSourceProvider,
      Provider<PublishSubject<CharSequence>> messageSubjectProvider) {
    // Each dependency is checked only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert streamSourceProvider != null;
    this.streamSourceProvider = streamSourceProvider;
    assert messageSubjectProvider != null;
    this.messageSubjectProvider = messageSubjectProvider;
  }

  public StreamPresenter2 get() {
    StreamPresenter2 instance =
        new StreamPresenter2(streamSourceProvider.get(), messageSubjectProvider.get());
    // Field injection runs after construction, so injected fields are still unset inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that returns the factory typed for StreamPresenter2.
   */
  public static Factory<StreamPresenter2> create(
      MembersInjector<StreamPresenter2> streamPresenterMembersInjector,
      Provider<PageFetcher<Stream.Response>> streamSourceProvider,
      Provider<PublishSubject<CharSequence>> messageSubjectProvider) {
    return new StreamPresenterFactory2(
        streamPresenterMembersInjector, streamSourceProvider, messageSubjectProvider);
  }
}
