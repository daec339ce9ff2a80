/*
 * Push packet type carrying a Chat.Post payload, like ChatCreatePkt.
 */
package cool.peach.model.push;

import cool.peach.model.chat.Chat;

public class ChatDeletePkt extends PushPacket<Chat.Post> {}
