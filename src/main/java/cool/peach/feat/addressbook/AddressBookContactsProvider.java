package cool.peach.feat.addressbook;

import android.content.Context;

import cool.peach.model.Contact;
import cool.peach.permission.PermissionRequester;

/**
 * Provides the contact stream by asking the factory to load it with the current context and
 * permission requester.
 */
public final class AddressBookContactsProvider implements a.a.b_2<e.a_2<Contact>> {
  private final AddressBookFactory factory;

  private final javax.a.a_2<Context> context;

  private final javax.a.a_2<PermissionRequester> bridge;

  public AddressBookContactsProvider(AddressBookFactory factory, javax.a.a_2<Context> context, javax.a.a_2<PermissionRequester> bridge) {
    assert factory != null;
    this.factory = factory;
    assert context != null;
    this.context = context;
    assert bridge != null;
    this.bridge = bridge;
  }

  @Override
  public e.a_2<Contact> b() {
    e.a_2<Contact> provided = factory.loadContacts(context.b(), bridge.b());
    // A null from loadContacts fails here with a NullPointerException instead of later in a
    // subscriber.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static a.a.b_2<e.a_2<Contact>> create(AddressBookFactory factory, javax.a.a_2<Context> context, javax.a.a_2<PermissionRequester> bridge) {
    return new AddressBookContactsProvider(factory, context, bridge);
  }
}
