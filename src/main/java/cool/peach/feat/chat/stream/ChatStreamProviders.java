/*
 * Carries a members injector and a provider for ChatStreamView's ChatAdapter in two public fields
 * that callers set and read.
 */
package cool.peach.feat.chat.stream;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatStreamProviders {
  public MembersInjector<ChatStreamView.ChatAdapter> adapterMembersInjector;
  public Provider<ChatStreamView.ChatAdapter> adapterProvider;
}
