/*
 * Supplies the contacts Observable for the address book by asking the AddressBookFactory to load
 * contacts. The Context and PermissionRequester passed to it are taken from their providers on
 * each get(). A null result is turned into a NullPointerException, so the graph never hands out
 * null. create only wraps the constructor.
 */
package cool.peach.feat.addressbook;

import android.content.Context;

import cool.peach.model.Contact;
import cool.peach.permission.PermissionRequester;
import dagger.internal.Factory;
import javax.inject.Provider;
import rx.Observable;

public final class AddressBookContactsProvider implements Factory<Observable<Contact>> {
  private final AddressBookFactory factory;

  private final Provider<Context> context;

  private final Provider<PermissionRequester> bridge;

  public AddressBookContactsProvider(AddressBookFactory factory, Provider<Context> context, Provider<PermissionRequester> bridge) {
    assert factory != null;
    this.factory = factory;
    assert context != null;
    this.context = context;
    assert bridge != null;
    this.bridge = bridge;
  }

  @Override
  public Observable<Contact> get() {
    // A fresh Context and requester are pulled on every call rather than cached.
    Observable<Contact> provided = factory.loadContacts(context.get(), bridge.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Observable<Contact>> create(AddressBookFactory factory, Provider<Context> context, Provider<PermissionRequester> bridge) {
    return new AddressBookContactsProvider(factory, context, bridge);
  }
}
