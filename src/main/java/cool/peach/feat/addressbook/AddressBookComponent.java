/*
 * Exposes the address-book presenter and a binder for AddressBookView through one component type.
 */
package cool.peach.feat.addressbook;

import cool.peach.core.PresenterProvider;
import cool.peach.core.ViewBinder;

public interface AddressBookComponent extends PresenterProvider<AddressBookPresenter>,
        ViewBinder<AddressBookView> {
}
