/*
 * Covers adding friends from the launcher. The first test uses home's add-friend prompt: an
 * unknown name shows the server's error, a private user gets a request and a public user is
 * followed. The second test verifies ann's phone through the API and grants the contacts
 * permission. It then serves the device's contacts from Contacts and checks that matches are
 * listed, one is added and a contact without an account is invited through a chooser holding an
 * SMS. The third test checks that a user without a verified phone is sent to phone verify instead.
 * Contacts answers both the contacts list query and the per-contact data query from one table,
 * DATA.
 */
package cool.peach.feat;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.EditText;

import cool.peach.QueryProvider;
import cool.peach.R;
import cool.peach.core.PresenterActivity;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.util.AuthToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static cool.peach.Views.row;
import static cool.peach.Views.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The add-friend job from the launcher: a username from home's add-friend prompt
 * (unknown: the server's error; private: a request; public: a follow), and the address book over
 * the device's contacts (matches listed, one added, one invited through the chooser); a user
 * without a verified phone is sent to phone verify.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi")
public class AddFriendTest extends FriendsJobTest {

    @Test
    public void addFriendsByUsername() throws Exception {
        AuthToken ann = register("ann"), pia = register("pia"), rex = register("rex");
        makePublic(pia);
        logIn(ann);
        HomeTabsActivity home = launch();
        // Consumes the own-stream start so it does not interfere with later checks of started
        // activities.
        shadowOf(home).getNextStartedActivity(); // the own stream that the start opens

        EditText input = openAddFriend(home);
        submit(input, "nobody");
        // String.valueOf turns a missing error into "null", so the condition stays false until the
        // server's message is set.
        waitFor("the server's error", () -> String.valueOf(input.getError())
                .endsWith("No stream is named nobody"));

        // rex is private, so the add becomes a request that shows in rex's connections.
        submit(input, "rex");
        waitFor("rex requested", () -> call(rex, "GET", "connections", null).contains("\"name\":\"ann\""));
        // A fresh prompt is opened for pia. Since pia is public, the add becomes a follow.
        submit(openAddFriend(home), "pia");
        waitFor("pia followed", () -> call(ann, "GET", "stream/id/" + pia.streamIdent + "/followers", null)
                .contains("\"name\":\"ann\""));
    }

    @Test
    public void addressBookMatchesAddsAndInvites() throws Exception {
        AuthToken ann = register("ann"), pia = register("pia"), rex = register("rex");
        makePublic(pia);
        call(ann, "POST", "user/requestCode", "{\"phone\":\"+15555550100\"}");
        // All non-digits are stripped from the message, which leaves the code only if the message
        // holds no other digits.
        String code = server.lastMessageTo("+15555550100").replaceAll("[^0-9]", "");
        call(ann, "POST", "user/verifyCode", "{\"code\":\"" + code + "\"}");
        // Registering Contacts under the contacts authority sends the app's contact queries to it.
        // The granted permission means no prompt is shown.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        logIn(ann);

        PresenterActivity book = openAddressBook();
        // matches show the contact's name over the stream's handle
        waitFor("the matches and contacts", () -> !shown(book, "@pia !").isEmpty() && !shown(book, "@rex").isEmpty()
                && !shown(book, "Zed Friend").isEmpty());
        // Rex's contact name appears in two shown rows.
        assertEquals(2, shown(book, "Rex Mail").size());
        // Tapping rex's match sends the request. His match then leaves the list while pia's stays.
        row(shown(book, "@rex").get(0)).performClick();
        waitFor("rex requested", () -> call(rex, "GET", "connections", null).contains("\"name\":\"ann\""));
        waitFor("rex's match gone", () -> shown(book, "@rex").isEmpty());
        assertFalse(shown(book, "@pia !").isEmpty());

        // Zed has no account, so tapping the contact starts an invite rather than a request.
        row(shown(book, "Zed Friend").get(0)).performClick();
        waitFor("the invite", () -> shadowOf(book).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sms = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The SMS is addressed to Zed's mobile number from the contact data, and its body names
        // the inviting user.
        assertEquals("smsto:+15555550199", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("ann"));
    }

    @Test
    public void addressBookSendsAnUnverifiedUserToPhoneVerify() throws Exception {
        logIn(register("ann"));
        PresenterActivity book = openAddressBook();
        // Without a verified phone, the book opens phone verify at once, finishes itself and never
        // asks for the contacts permission.
        PresenterActivity verify = next(book, PresenterActivity.class);
        assertNotNull(verify.findViewById(R.id.country_code));
        assertTrue(book.isFinishing());
        assertNull(shadowOf(book).getLastRequestedPermission());
    }

    /** Home's invites row has the add-friend prompt. */
    private static EditText openAddFriend(HomeTabsActivity home) {
        waitFor("the home rows", () -> home.findViewById(R.id.tell_friend) != null);
        ((View) home.findViewById(R.id.tell_friend).getParent()).findViewById(R.id.add_friend).performClick();
        idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        return prompt.findViewById(R.id.input);
    }

    private static void submit(EditText input, String text) {
        input.setText(text);
        // idle lets the app react to the new text before submit is tapped.
        idle();
        ((View) input.getParent()).findViewById(R.id.submit).performClick();
        idle();
    }

    /** Home's assemble row opens the address book, once the phone status is known. */
    private PresenterActivity openAddressBook() {
        HomeTabsActivity home = launch();
        shadowOf(home).getNextStartedActivity(); // the own stream that the start opens
        SharedPreferences auth = home.getSharedPreferences("auth", Context.MODE_PRIVATE);
        // The button is tapped only once "phoneVerified" is stored in the auth preferences, since
        // the book's choice between listing contacts and phone verify depends on that status.
        waitFor("the phone status", () -> auth.contains("phoneVerified")
                && home.findViewById(R.id.recommended) != null);
        ((View) home.findViewById(R.id.recommended).getParent()).findViewById(R.id.add_friend).performClick();
        idle();
        return next(home, PresenterActivity.class);
    }

    /** The device's contacts: pia and rex by their e-mails, Zed by a mobile number and a chat handle. */
    public static class Contacts extends QueryProvider {
        /**
         * The columns are contact id, display name, mime type, DATA1, DATA4 and DATA2. Zed has two
         * data rows under id 3, so per-contact queries for Zed return both.
         */
        private static final Object[][] DATA = {
                {1L, "Pia Phone", Email.CONTENT_ITEM_TYPE, "pia@example.org", null, null},
                {2L, "Rex Mail", Email.CONTENT_ITEM_TYPE, "rex@example.org", null, null},
                {3L, "Zed Friend", Phone.CONTENT_ITEM_TYPE, "+15555550199", "+15555550199", Phone.TYPE_MOBILE},
                {3L, "Zed Friend", Im.CONTENT_ITEM_TYPE, "zed@chat.example.org", null, null},
        };

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Paths under the Data URI get per-row data; any other path is treated as the contacts
            // list.
            boolean data = uri.getPath().startsWith(ContactsContract.Data.CONTENT_URI.getPath());
            for (Object[] row : DATA) {
                // A data query whose selection starts with CONTACT_ID returns only rows with the
                // id in args[0]; for example, "3" gives Zed's two rows.
                if (data && selection.startsWith(ContactsContract.Data.CONTACT_ID)
                        && !args[0].equals(String.valueOf(row[0]))) continue;
                // Dropping the Im row leaves the contacts list with three contacts, one row each.
                if (!data && row[2] == Im.CONTENT_ITEM_TYPE) continue; // one row a contact
                MatrixCursor.RowBuilder out = cursor.newRow();
                // Columns are filled in the projection's order, and a column that value does not
                // know comes back null.
                for (String column : projection) {
                    out.add(value(data, row, column));
                }
            }
            return cursor;
        }

        private static Object value(boolean data, Object[] row, String column) {
            switch (column) {
                // Both id columns read position 0, and the sort key reuses the display name, so
                // sorting by it sorts by name.
                case ContactsContract.Data.CONTACT_ID: case ContactsContract.Contacts._ID: return row[0];
                case ContactsContract.Data.DISPLAY_NAME: return row[1];
                case ContactsContract.Contacts.SORT_KEY_PRIMARY: return row[1];
                case ContactsContract.Data.MIMETYPE: return row[2];
                case ContactsContract.Data.DATA1: return row[3];
                case ContactsContract.Data.DATA4: return row[4];
                // DATA2 holds the phone type, Phone.TYPE_MOBILE for Zed and null for the e-mail
                // and chat rows.
                case ContactsContract.Data.DATA2: return row[5];
                default: return null;
            }
        }
    }
}
