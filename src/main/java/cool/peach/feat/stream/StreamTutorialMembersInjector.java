/*
 * Sets the four fields of an existing StreamTutorial from providers: the message texts, the
 * starting index, the progress observer and the delay scheduler.
 */
package cool.peach.feat.stream;

import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Observer;
import rx.Scheduler;

@SuppressWarnings("unused")
public final class StreamTutorialMembersInjector implements MembersInjector<StreamTutorial> {
  private final Provider<String[]> messagesProvider;
  /**
   * The starting index decides whether startTutorial runs: any value other than 0 makes it report
   * -1 and return false.
   */
  private final Provider<Integer> indexProvider;
  private final Provider<Observer<Integer>> progressProvider;
  private final Provider<Scheduler> schedulerProvider;

  /**
   * Each provider is checked with assert before being stored, which only has effect when
   * assertions are enabled.
   */
  public StreamTutorialMembersInjector(
      Provider<String[]> messagesProvider,
      Provider<Integer> indexProvider,
      Provider<Observer<Integer>> progressProvider,
      Provider<Scheduler> schedulerProvider) {
    assert messagesProvider != null;
    this.messagesProvider = messagesProvider;
    assert indexProvider != null;
    this.indexProvider = indexProvider;
    assert progressProvider != null;
    this.progressProvider = progressProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public void injectMembers(StreamTutorial instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider again, so a second injection replaces all four fields,
    // including resetting messageIndex to the provided value.
    instance.messages = messagesProvider.get();
    instance.messageIndex = indexProvider.get();
    instance.progressListener = progressProvider.get();
    instance.scheduler = schedulerProvider.get();
  }

  public static MembersInjector<StreamTutorial> create(
      Provider<String[]> messagesProvider,
      Provider<Integer> indexProvider,
      Provider<Observer<Integer>> progressProvider,
      Provider<Scheduler> schedulerProvider) {
    return new StreamTutorialMembersInjector(messagesProvider, indexProvider, progressProvider,
        schedulerProvider);
  }
}
