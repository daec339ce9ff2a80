/*
 * Parcelable screen key for the address book that also produces its per-screen dependencies. It
 * builds the component from the activity component, creates the Retrofit-backed AddressBookService
 * and loads contacts through ContactLoader. It holds no fields, so parceling writes and reads
 * nothing.
 */
package cool.peach.feat.addressbook;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cool.peach.App;
import cool.peach.core.ComponentPresenterFactory;
import cool.peach.core.PresenterProvider;
import cool.peach.model.Contact;
import cool.peach.permission.PermissionRequester;
import cool.peach.util.contacts.ContactLoader;

import retrofit2.Retrofit;
import rx.Observable;

public class AddressBookFactory extends ComponentPresenterFactory {

    @Override
    public AddressBookComponent create(Context context) {
        // Passes itself so the component can call createService and loadContacts on this key.
        return App.getActivityComponent(context).createAddressBookPresenter(this);
    }

    AddressBookService createService(Retrofit retrofit) {
        return retrofit.create(AddressBookService.class);
    }

    Observable<Contact> loadContacts(Context context, PermissionRequester requester) {
        return ContactLoader.load(context, requester);
    }

    public AddressBookFactory() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing to write; the Parcel constructor must stay equally empty so that writes and reads
     * match.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected AddressBookFactory(Parcel in) {
    }

    public static final Parcelable.Creator<AddressBookFactory> CREATOR = new Parcelable.Creator<AddressBookFactory>() {
        @Override
        public AddressBookFactory createFromParcel(Parcel source) {
            return new AddressBookFactory(source);
        }

        @Override
        public AddressBookFactory[] newArray(int size) {
            return new AddressBookFactory[size];
        }
    };
}
