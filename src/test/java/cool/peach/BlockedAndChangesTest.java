/*
 * Drives the blocked-users list and the profile-editing dialogs through the app's screens, then
 * checks each outcome against the server's API. Setup goes straight through register() and call(),
 * and the user works the UI only after logIn. Each result is polled with waitFor because the
 * screens update asynchronously.
 */
package cool.peach;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cool.peach.core.PresenterActivity;
import cool.peach.feat.prefs.PrefsActivity;
import cool.peach.util.AuthToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The blocked list and unblock; change username, display name, e-mail and bio. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi")
public class BlockedAndChangesTest extends AccountJobTest {

    @Test
    public void theBlockedListShowsBothAndUnblocksOne() throws Exception {
        AuthToken ann = register("ann");
        AuthToken bob = register("bob");
        AuthToken cid = register("cid");
        // ann blocks both users before logging in, so the list can only come from the server, not
        // from anything done in the UI.
        call(ann, "POST", "stream/id/" + bob.streamIdent + "/block", "{}");
        call(ann, "POST", "stream/id/" + cid.streamIdent + "/block", "{}");
        logIn(ann);
        PrefsActivity prefs = openSettings();
        clickPreference(prefs, "prefs_blocked_users");
        PresenterActivity blocked = next(prefs, PresenterActivity.class);

        RecyclerView list = screen(blocked).findViewById(R.id.recycler);
        // The item count can be right before any rows are bound, so the wait also requires cid's
        // row view.
        waitFor("both blocked streams", () -> list.getAdapter().getItemCount() == 2 && row(list, "cid") != null);
        assertTrue(shows(list, "bob"));

        row(list, "bob").performClick();
        idle();
        // The row click opens a confirmation dialog, and its positive button unblocks.
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("the unblock", () -> list.getAdapter().getItemCount() == 1);
        // The server's block list is the proof, checked by stream ident rather than by name.
        String left = call(ann, "GET", "stream/block-list", null);
        assertFalse(left, left.contains(bob.streamIdent));
        assertTrue(left, left.contains(cid.streamIdent));
    }

    @Test
    public void usernameEmailDisplayNameAndBioAreSaved() throws Exception {
        AuthToken ann = register("ann");
        register("bob");
        logIn(ann);
        PresenterActivity stream = next(launch(), PresenterActivity.class);

        menu(stream, R.id.update_username);
        waitFor("the current username", () -> shows(dialog(), "ann"));
        // bob was registered above, so this name is refused and the dialog stays open with a
        // message containing "taken".
        type(dialog(), R.id.input, "bob");
        click(dialog(), R.id.submit);
        waitFor("the refusal", () -> shows(dialog(), "taken"));
        type(dialog(), R.id.input, "anna");
        click(dialog(), R.id.submit);
        // Checked in ann's stream JSON from the server, not on screen.
        waitFor("the new name", () -> own(ann).contains("\"name\":\"anna\""));

        change(stream, R.id.update_display_name, "Ann A");
        change(stream, R.id.update_bio, "Peaches and cream");
        waitFor("display name and bio", () -> own(ann).contains("\"displayName\":\"Ann A\"")
                && own(ann).contains("\"bio\":\"Peaches and cream\""));

        menu(stream, R.id.prefs);
        PrefsActivity prefs = next(stream, PrefsActivity.class);
        clickPreference(prefs, "prefs_account_email");
        // The e-mail belongs to the user record, so it is read back from the user endpoint.
        type(dialog(), R.id.input, "ann@peach.example");
        click(dialog(), R.id.submit);
        waitFor("the new e-mail", () -> call(ann, "GET", "user", null).contains("ann@peach.example"));
    }

    private static void change(PresenterActivity stream, int item, String value) {
        menu(stream, item);
        type(dialog(), R.id.input, value);
        click(dialog(), R.id.submit);
    }

    private String own(AuthToken who) throws Exception {
        return call(who, "GET", "stream/id/" + who.streamIdent, null);
    }

    /** The row of the list that shows {@code label}, or null. */
    private static View row(RecyclerView list, String label) {
        // Only the child views laid out now are searched, so a row scrolled off screen gives null,
        // which the waitFor callers treat as not yet.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), label)) return list.getChildAt(i);
        }
        return null;
    }
}
