package cool.peach.core;

import cool.peach.permission.PermissionRequester;

/**
 * Always returns the one requester made in the delegate's constructor, so results routed through
 * onRequestPermissionsResult reach the instance callers hold.
 */
public final class PermissionHelperProvider implements a.a.b_2<PermissionRequester> {
  private final ActivityDelegate delegate;

  public PermissionHelperProvider(ActivityDelegate delegate) {
    assert delegate != null;
    this.delegate = delegate;
  }

  @Override
  public PermissionRequester b() {
    return provide();
  }

  public PermissionRequester provide() {
    PermissionRequester provided = delegate.getPermissionHelper();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static a.a.b_2<PermissionRequester> create(ActivityDelegate delegate) {
    return new PermissionHelperProvider(delegate);
  }
}
