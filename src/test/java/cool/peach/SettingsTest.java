/*
 * Checks that each setting reaches the server or the stored login. The visibility list and the
 * show-online switch each change a server value, logout clears the stored token and returns to
 * onboarding, and deleting the account needs the user's own username. Deletion is checked from
 * three sides: the login fails, the username is free again and the local token is gone.
 */
package cool.peach;

import android.content.DialogInterface;
import android.preference.SwitchPreference;

import cool.peach.feat.onboard.OnboardActivity;
import cool.peach.feat.prefs.PrefsActivity;
import cool.peach.util.AuthToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The settings (PrefsActivity): privacy choices, online status, log out, delete account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AccountJobTest {

    @Test
    public void visibilityAndOnlineStatusReachTheServer() throws Exception {
        AuthToken ann = register("ann");
        logIn(ann);
        PrefsActivity prefs = openSettings();
        assertEquals(prefs.getString(R.string.prefs_title), prefs.getTitle().toString());

        clickPreference(prefs, "prefs_profile_visibility");
        // Row 1 of the list dialog is the choice the test expects to mean friends only.
        pick(1);
        waitFor("friends only", () -> call(ann, "GET", "stream/visibility", null).contains("\"friendsOnly\":true"));
        waitFor("the summary", () -> prefs.getString(R.string.profile_friends_only)
                .equals(prefs.findPreference("prefs_profile_visibility").getSummary().toString()));

        SwitchPreference online = (SwitchPreference) prefs.findPreference("prefs_profile_show_online");
        // The switch's starting state is not fixed, so the test reads it and expects the opposite
        // state both on the switch and on the server.
        boolean was = online.isChecked();
        clickPreference(prefs, "prefs_profile_show_online");
        assertEquals(!was, online.isChecked());
        waitFor("the online status", () -> call(ann, "GET", "stream/online-visibility", null)
                .contains("\"onlineVisibility\":" + !was));
    }

    @Test
    public void logOutReturnsToTheWelcomeScreenWithTheLoginCleared() throws Exception {
        logIn(register("ann"));
        PrefsActivity prefs = openSettings();

        click(footer(prefs), R.id.logout);
        answer(DialogInterface.BUTTON_POSITIVE);

        waitFor("the welcome screen", prefs::isFinishing);
        next(prefs, OnboardActivity.class);
        // Logout must remove "userToken" from the auth preferences.
        assertNull(auth().getString("userToken", null));
    }

    @Test
    public void deleteAccountNeedsTheRightUsername() throws Exception {
        AuthToken ann = register("ann");
        logIn(ann);
        PrefsActivity prefs = openSettings();

        click(footer(prefs), R.id.delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        // "bob" is the wrong name for ann's account, so deletion must be refused.
        type(dialog(), R.id.input, "bob");
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("the refusal", () -> shows(dialog(), prefs.getString(R.string.prefs_delete_account_wrong_username_msg)));
        // The account survives the refusal: the credentials that register is expected to give ann
        // still log in.
        assertNotNull(logInThroughApi("ann@example.org", "peaches123"));

        // The refusal dialog's positive button leads back to a prompt with an input, which the
        // next line fills.
        answer(DialogInterface.BUTTON_POSITIVE);
        type(dialog(), R.id.input, "ann");
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("the welcome screen", prefs::isFinishing);
        assertNull(logInThroughApi("ann@example.org", "peaches123"));
        // After deletion the precheck no longer reports the username as taken.
        assertFalse(call(null, "POST", "precheck/create/stream", "{\"username\":\"ann\"}").contains("taken"));
        assertNull(auth().getString("userToken", null));
        next(prefs, OnboardActivity.class);
    }

}
