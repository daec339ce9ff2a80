/*
 * Push packet type whose payload is a Chat.Post.
 */
package cool.peach.model.push;

import cool.peach.model.chat.Chat;

public class ChatCreatePkt extends PushPacket<Chat.Post> {}
