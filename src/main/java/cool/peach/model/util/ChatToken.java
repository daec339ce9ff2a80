/*
 * Model for the chat token payload, plus the response envelope that carries it as data.
 */
package cool.peach.model.util;

import cool.peach.model.BaseResponse;

public class ChatToken {
  public String chatToken;

  public static class Response extends BaseResponse<ChatToken> {
  }
}
