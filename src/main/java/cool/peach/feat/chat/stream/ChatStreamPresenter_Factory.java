/*
 * Builds ChatStreamPresenter instances for Dagger. get() constructs the presenter with the
 * PageFetcher and PublishSubject taken from the providers, then runs the members injector on it
 * before returning it. The providers are read on every get() call.
 */
package cool.peach.feat.chat.stream;

import cool.peach.core.PageFetcher;
import cool.peach.model.chat.Chat;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;
import rx.subjects.PublishSubject;

public final class ChatStreamPresenter_Factory implements Factory {
  private final MembersInjector<ChatStreamPresenter> membersInjector;
  private final Provider<PageFetcher<Chat.Response>> chatStoreProvider;
  private final Provider<PublishSubject<CharSequence>> messageSubjectProvider;

  public ChatStreamPresenter_Factory(MembersInjector<ChatStreamPresenter> membersInjector,
      Provider<PageFetcher<Chat.Response>> chatStoreProvider,
      Provider<PublishSubject<CharSequence>> messageSubjectProvider) {
    // These null checks only run when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert chatStoreProvider != null;
    this.chatStoreProvider = chatStoreProvider;
    assert messageSubjectProvider != null;
    this.messageSubjectProvider = messageSubjectProvider;
  }

  public ChatStreamPresenter get() {
    ChatStreamPresenter instance = new ChatStreamPresenter(chatStoreProvider.get(), messageSubjectProvider.get());
    // Injection runs after construction, so injected fields are unset inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps the three dependencies in a new factory.
   */
  public static Factory<ChatStreamPresenter> create(
      MembersInjector<ChatStreamPresenter> membersInjector,
      Provider<PageFetcher<Chat.Response>> chatStoreProvider,
      Provider<PublishSubject<CharSequence>> messageSubjectProvider) {
    return new ChatStreamPresenter_Factory(membersInjector, chatStoreProvider, messageSubjectProvider);
  }
}
