package cool.peach.feat.addressbook;

import android.provider.ContactsContract.Contacts;

/**
 * Columns queried from the contacts provider for the address book list.
 */
public interface ContactsProjection {
  /**
   * Includes SORT_KEY_PRIMARY, the column that queryContactsWithPermission sorts by.
   */
  String[] CONTACT_COLUMNS = new String[] {
      Contacts._ID,
      Contacts.PHOTO_URI,
      Contacts.DISPLAY_NAME_PRIMARY,
      Contacts.SORT_KEY_PRIMARY,
  };
}
