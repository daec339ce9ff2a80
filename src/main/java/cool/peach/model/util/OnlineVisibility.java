/*
 * Holds a single visibility flag; of builds one from a boolean, and Response carries it as
 * envelope data.
 */
package cool.peach.model.util;

import cool.peach.model.BaseResponse;

public class OnlineVisibility {
  public boolean visible;

  public static OnlineVisibility of(boolean visible) {
    OnlineVisibility visibility = new OnlineVisibility();
    visibility.visible = visible;
    return visibility;
  }

  public static class Response extends BaseResponse<OnlineVisibility> {
  }
}
