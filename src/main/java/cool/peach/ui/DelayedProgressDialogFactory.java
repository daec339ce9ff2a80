/*
 * Supplies DelayedProgressDialog instances for dependency injection. Every get constructs a new
 * one through the package-private constructor and lets the members injector set its view before
 * handing it out.
 */
package cool.peach.ui;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class DelayedProgressDialogFactory implements Factory<DelayedProgressDialog> {
  private final MembersInjector<DelayedProgressDialog> membersInjector;

  public DelayedProgressDialogFactory(
      MembersInjector<DelayedProgressDialog> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public DelayedProgressDialog get() {
    DelayedProgressDialog instance = new DelayedProgressDialog();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DelayedProgressDialog> create(
      MembersInjector<DelayedProgressDialog> membersInjector) {
    return new DelayedProgressDialogFactory(membersInjector);
  }
}
