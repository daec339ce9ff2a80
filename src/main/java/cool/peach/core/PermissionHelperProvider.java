/*
 * Supplies the delegate's PermissionRequester, the same object that receives the permission
 * results forwarded from CoreActivity.
 */
package cool.peach.core;

import cool.peach.permission.PermissionRequester;
import dagger.internal.Factory;

public final class PermissionHelperProvider implements Factory<PermissionRequester> {
  private final ActivityDelegate delegate;

  public PermissionHelperProvider(ActivityDelegate delegate) {
    assert delegate != null;
    this.delegate = delegate;
  }

  @Override
  public PermissionRequester get() {
    return provide();
  }

  public PermissionRequester provide() {
    // The requester is built in the delegate's constructor, so each call returns that one
    // instance; the check guards only against a null field.
    PermissionRequester provided = delegate.getPermissionHelper();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PermissionRequester> create(ActivityDelegate delegate) {
    return new PermissionHelperProvider(delegate);
  }
}
