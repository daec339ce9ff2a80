package cool.peach.feat.chat.stream;

import cool.peach.core.PageFetcher;
import cool.peach.model.chat.Chat;

/**
 * Builds the presenter through its constructor with freshly provided values, then injects members.
 * Injected fields are still unset while the constructor runs.
 */
public final class ChatStreamPresenter_Factory implements a.a.b_2 {
  private final a.b_2<ChatStreamPresenter> membersInjector;
  private final javax.a.a_2<PageFetcher<Chat.Response>> chatStoreProvider;
  private final javax.a.a_2<e.i.b_2<CharSequence>> messageSubjectProvider;

  @Override
  public Object b() {
    // Delegates to get(), so each call builds a new instance.
    return get();
  }

  public ChatStreamPresenter_Factory(a.b_2<ChatStreamPresenter> membersInjector,
      javax.a.a_2<PageFetcher<Chat.Response>> chatStoreProvider,
      javax.a.a_2<e.i.b_2<CharSequence>> messageSubjectProvider) {
    // These checks run only with assertions enabled. Otherwise null arguments are accepted.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert chatStoreProvider != null;
    this.chatStoreProvider = chatStoreProvider;
    assert messageSubjectProvider != null;
    this.messageSubjectProvider = messageSubjectProvider;
  }

  public ChatStreamPresenter get() {
    ChatStreamPresenter instance = new ChatStreamPresenter(chatStoreProvider.b(), messageSubjectProvider.b());
    membersInjector.a(instance);
    return instance;
  }

  public static a.a.b_2<ChatStreamPresenter> create(
      a.b_2<ChatStreamPresenter> membersInjector,
      javax.a.a_2<PageFetcher<Chat.Response>> chatStoreProvider,
      javax.a.a_2<e.i.b_2<CharSequence>> messageSubjectProvider) {
    return new ChatStreamPresenter_Factory(membersInjector, chatStoreProvider, messageSubjectProvider);
  }
}
