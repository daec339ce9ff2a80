/*
 * Models an address-book contact as an id, a tag, optional email and phone lists and a mobile
 * number, with LookupRequest wrapping a list of them for a lookup. The email and phone lists start
 * null and are created on the first add, and that null state is what hasPhones, hasEmails and
 * isEmpty test.
 */
package cool.peach.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Equality and hashing use contactId alone. tag, mobileNumber, emails and phones play no part.
 */
public class Contact {

    public static class LookupRequest {

        List<Contact> contacts;

        /**
         * Stores the given list itself, not a copy, so later changes to that list show in the
         * request.
         */
        public static LookupRequest create(List<Contact> contacts) {
            final LookupRequest request = new LookupRequest();
            request.contacts = contacts;
            return request;
        }
    }

    private final long contactId;

    String tag;

    List<String> emails;

    List<String> phones;

    private String mobileNumber;

    public Contact() {
        // -1 marks a contact built without an id, and every such contact is equal to every other
        // one.
        this.contactId = -1;
    }

    public Contact(long id, String tag) {
        this.contactId = id;
        this.tag = tag;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its high and low halves. For example, id 5
        // gives 5, and id -1 gives 0.
        return (int) (contactId ^ (contactId >>> 32));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Contact && contactId == ((Contact)other).contactId;
    }

    public void addEmail(String email) {
        List<String> emails = this.emails;
        if (emails == null) {
            // The list is created with room for four entries on the first add.
            emails = new ArrayList<>(4);
            this.emails = emails;
        }
        emails.add(email);
    }

    public void addPhone(String phone) {
        List<String> phones = this.phones;
        if (phones == null) {
            phones = new ArrayList<>(4);
            this.phones = phones;
        }
        phones.add(phone);
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getTag() {
        return tag;
    }

    public long getContactId() {
        return contactId;
    }

    public boolean hasPhones() {
        return phones != null;
    }

    public boolean hasEmails() {
        return emails != null;
    }

    /**
     * Only null lists count here, so a contact whose lists exist but are empty is not reported as
     * empty.
     */
    public boolean isEmpty() {
        return phones == null && emails == null;
    }

    public String[] getEmails() {
        final List<String> emails = this.emails;
        // Returns a new array on each call, or null when no email was ever added or read.
        return emails == null ? null : emails.toArray(new String[emails.size()]);
    }

    @Override
    public String toString() {
        // The output starts with the tag or <notag>, followed by each phone and then each email,
        // each ending in a comma. For example, tag "A" with one phone "1" gives "A;phones=1,".
        final StringBuilder sb = tag == null ? new StringBuilder("<notag>") : new StringBuilder(tag);
        if (phones != null) {
            sb.append(";phones=");
            for (String phone : phones) {
                sb.append(phone).append(',');
            }
        }

        if (emails != null) {
            sb.append(";emails=");
            for (String email : emails) {
                sb.append(email).append(',');
            }
        }

        return sb.toString();
    }
}
