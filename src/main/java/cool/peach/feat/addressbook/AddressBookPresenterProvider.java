/*
 * Builds an AddressBookPresenter with its no-argument constructor and runs the members injector on
 * it right away, so each get() returns a fully injected presenter.
 */
package cool.peach.feat.addressbook;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AddressBookPresenterProvider implements Factory<AddressBookPresenter> {
  private final MembersInjector<AddressBookPresenter> membersInjector;

  public AddressBookPresenterProvider(MembersInjector<AddressBookPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * Creates a new presenter on each call; nothing is cached.
   */
  @Override
  public AddressBookPresenter get() {
    AddressBookPresenter instance = new AddressBookPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AddressBookPresenter> create(
      MembersInjector<AddressBookPresenter> membersInjector) {
    return new AddressBookPresenterProvider(membersInjector);
  }
}
