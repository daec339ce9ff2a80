/*
 * Streams the device's contacts as Contact objects built from ContactsContract Data rows.
 * queryCursor blocks until READ_CONTACTS is answered and then queries rows sorted by contact id.
 * subscribe walks the cursor, groups consecutive rows with the same id into one Contact, and adds
 * normalized phone numbers and emails that pass isEmailAddress. It emits each group and then
 * completes. A denied permission or a null cursor ends the stream in onError, and an empty result
 * completes it with no items.
 */
package cool.peach.util.contacts;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import cool.peach.model.Contact;
import cool.peach.permission.PermissionRequester;
import cool.peach.permission.PermissionResult;
import cool.peach.util.Schedulers;
import cool.peach.util.CursorUtils;
import cool.peach.util.error.BaseFailure;

import rx.Subscriber;

import java.util.Locale;
import rx.Observable;
import timber.log.Timber;

public class ContactLoader {

    public static Observable<Contact> load(Context context, PermissionRequester requester) {
        // contactId -1 selects all contacts. subscribeOn moves the blocking permission wait and
        // the query onto the serial scheduler.
        return Observable.create(new ContactsOnSubscribe(context, requester, -1))
                .subscribeOn(Schedulers.getSerialScheduler());
    }

    public static Observable<Contact> load(
            Context context, PermissionRequester requester, long contactId) {
        return Observable.create(new ContactsOnSubscribe(context, requester, contactId))
                .subscribeOn(Schedulers.getSerialScheduler());
    }

    /**
     * Expects raw to be non-null; the caller passes only non-empty DATA1. A provider-normalized
     * value wins even for a short raw number.
     */
    static String normalizePhone(String raw, String normalized) {
        boolean validPhone = raw.length() > 5;
        if (normalized != null) {
            return normalized;
        } else if (validPhone && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String formatted = PhoneNumberUtils.formatNumberToE164(raw, Locale.getDefault().getCountry());
            if (formatted != null) {
                return formatted;
            } else {
                Timber.w("Unable to format %s", raw);
                return raw;
            }
        } else if (validPhone) {
            Timber.w("No normalized; raw=%s", raw);
            return raw;
        } else {
            return null;
        }
    }

    static boolean isEmailAddress(Contact contact, String value) {
        // noinspection RedundantIfStatement
        int indexAt = value.indexOf('@');
        // A string with no '@' is never an email. Any contact that already has phones accepts any
        // '@' string, which skips every filter below.
        if (indexAt < 0) {
            return false;
        } else if (contact.hasPhones()) {
            return true;
        } else if (value.regionMatches(indexAt, "@reply.", 0, 7)) {
            /* reply-relay address */
            return false;
        } else if (value.regionMatches(indexAt, "@noreply.", 0, 9)) {
            /* no-reply address */
            return false;
        } else {
            int indexPlus = value.indexOf('+');
            if (indexPlus >= 0) {
                /* tagged address: rejected when the tag starts early in a long local part */
                return !value.startsWith("support+") && (indexPlus >= 8 || indexAt <= 18);
            }
            return !value.startsWith("support@");
        }
    }

    static class ContactsOnSubscribe implements Observable.OnSubscribe {

        /**
         * Indexes are looked up by name, so order doesn't matter. DATA1 is the number or address,
         * DATA4 is a phone's normalized number, and DATA2 is the phone type.
         */
        static final String[] COLUMNS = {
                ContactsContract.Data.CONTACT_ID,
                ContactsContract.Data.DISPLAY_NAME,
                ContactsContract.Data.MIMETYPE,
                ContactsContract.Data.DATA1,
                ContactsContract.Data.DATA4,
                ContactsContract.Data.DATA2
        };

        final Context context;
        final PermissionRequester requester;
        final long contactId;

        public ContactsOnSubscribe(
                Context context, PermissionRequester requester, long contactId) {
            this.context = context;
            this.requester = requester;
            this.contactId = contactId;
        }

        @Override
        public void call(Object o) {
            subscribe((Subscriber) o);
        }

        public void subscribe(Subscriber<? super Contact> subscriber) {
            Cursor cursor = queryCursor(subscriber);
            // queryCursor has already signalled the subscriber (error or completion) whenever it
            // returns null.
            if (cursor == null) return;
            final int idIndex         = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID);
            final int nameIndex       = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME);
            final int mimeIndex       = cursor.getColumnIndex(ContactsContract.Data.MIMETYPE);
            final int dataIndex       = cursor.getColumnIndex(ContactsContract.Data.DATA1);
            final int normalizedIndex = cursor.getColumnIndex(ContactsContract.Data.DATA4);
            final int phoneTypeIndex  = cursor.getColumnIndex(ContactsContract.Data.DATA2);

            /* walk the cursor decoding and returning entries in contact groups */
            Contact contact = null;
            // Grouping relies on rows sorted by CONTACT_ID so that each contact's rows are
            // consecutive. The loop also stops as soon as the subscriber unsubscribes.
            while (!cursor.isAfterLast() && !subscriber.isUnsubscribed()) {
                // A missing id reads as -1, which still forms its own group.
                long rowContactId = CursorUtils.getLongOrDefault(cursor, idIndex, -1L);
                if (contact == null || contact.getContactId() != rowContactId) {
                    // A group is emitted only when the next id starts, so the last one is left for
                    // after the loop.
                    if (contact != null && !contact.isEmpty()) {
                        subscriber.onNext(contact);
                    }
                    String displayName = CursorUtils.getStringOrNull(cursor, nameIndex);
                    contact = new Contact(rowContactId, displayName);
                }

                String mimeType = CursorUtils.getStringOrNull(cursor, mimeIndex);
                String data1 = CursorUtils.getStringOrNull(cursor, dataIndex);
                if (!TextUtils.isEmpty(data1)) {
                    if (Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        String phoneNumber = normalizePhone(
                                data1, CursorUtils.getStringOrNull(cursor, normalizedIndex));
                        // A short number with no normalized value gives null and is not added.
                        if (phoneNumber != null) contact.addPhone(phoneNumber);
                        if (Phone.TYPE_MOBILE == CursorUtils.getIntOrDefault(cursor, phoneTypeIndex, -1)) {
                            // The mobile number is stored as raw DATA1, not the normalized form
                            // added above.
                            contact.setMobileNumber(data1);
                        }
                    } else if (Email.CONTENT_ITEM_TYPE.equals(mimeType) && isEmailAddress(contact, data1)) {
                        contact.addEmail(data1);
                    }
                }
                // The cursor was moved to the first row in queryCursor, so each pass reads the
                // current row and then advances.
                cursor.moveToNext();
            }

            if (contact != null && !subscriber.isUnsubscribed()) subscriber.onNext(contact);

            if (!subscriber.isUnsubscribed()) subscriber.onCompleted();

            // Also runs when the loop stops early because subscriber.isUnsubscribed() turned true.
            cursor.close();
        }

        @TargetApi(21)
        Cursor queryCursor(Subscriber<? super Contact> subscriber) {
            // Blocks the subscribing thread until the permission request emits its first result.
            PermissionResult permissionResult = requester.requestPermission(
                    Manifest.permission.READ_CONTACTS).toBlocking().first();
            if (!permissionResult.getGranted()) {
                if (!subscriber.isUnsubscribed()) subscriber.onError(new BaseFailure());
                return null;
            }

            String selection;
            String[] selectionArgs;
            // A single contact takes its rows of every MIME type. The loop keeps only phone rows
            // and email rows that pass the '@' test.
            if (contactId == -1) {
                selection = "(" + ContactsContract.Data.MIMETYPE + " = ? OR "
                          + ContactsContract.Data.MIMETYPE + " = ?)";
                selectionArgs = new String[] {
                        Email.CONTENT_ITEM_TYPE,
                        Phone.CONTENT_ITEM_TYPE
                };
            } else {
                selection = ContactsContract.Data.CONTACT_ID + " = ?";
                selectionArgs = new String[]{ String.valueOf(contactId) };
            }
            Uri uri = ContactsContract.Data.CONTENT_URI;
            Timber.w("Using uri: %s", uri);
            // Sorting by CONTACT_ID is what keeps each contact's rows together for the grouping
            // loop.
            Cursor cursor = context.getContentResolver().query(
                    uri,
                    COLUMNS,
                    selection, selectionArgs, ContactsContract.Data.CONTACT_ID);
            if (cursor == null) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(new Exception("Unable to query contacts"));
                }
                return null;
            } else if (!cursor.moveToFirst()) {
                cursor.close();
                if (!subscriber.isUnsubscribed()) subscriber.onCompleted();
                return null;
            }
            return cursor;
        }
    }

}
