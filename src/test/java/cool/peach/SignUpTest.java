/*
 * Walks sign-up inside one PresenterActivity whose presenter changes at each step: credentials,
 * display name, profile type, then home. The tests wait on the presenter's type to know which step
 * is showing. The first test checks the result through the API: the stored stream id and the
 * stream's name, display name and public flag. The second test checks when the username field gets
 * its error: only on leaving the field, not on entering it.
 */
package cool.peach;

import android.widget.TextView;

import cool.peach.core.PresenterActivity;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.onboard.OnboardActivity;
import cool.peach.feat.register.AvatarAndDisplayNamePresenter;
import cool.peach.feat.register.ProfileTypeScreen;
import cool.peach.util.AuthToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sign up: credentials with their prechecks, display name, public or private profile. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends AccountJobTest {

    @Test
    public void aTakenUsernameIsRefusedAndNewCredentialsEndLoggedInAsGiven() throws Exception {
        // Registering ann first makes the username taken.
        register("ann");
        PresenterActivity signUp = openSignUp();

        type(screen(signUp), R.id.username, "ann");
        type(screen(signUp), R.id.email, "dora@example.org");
        type(screen(signUp), R.id.pass, "peaches123");
        click(screen(signUp), R.id.login);
        waitFor("the refusal", () -> ((TextView) screen(signUp).findViewById(R.id.username)).getError() != null);
        assertNull(logInThroughApi("dora@example.org", "peaches123"));

        type(screen(signUp), R.id.username, "dora");
        // The test waits until submit is enabled again before tapping it with the new name.
        waitFor("submit enabled", () -> screen(signUp).findViewById(R.id.login).isEnabled());
        click(screen(signUp), R.id.login);
        waitFor("the display name step", () -> signUp.getPresenter() instanceof AvatarAndDisplayNamePresenter);
        // The token is stored as soon as the credentials step succeeds, before the profile is
        // complete.
        assertNotNull(auth().getString("userToken", null));

        type(screen(signUp), R.id.display_name, "Dora D");
        click(screen(signUp), R.id.submit);
        waitFor("the profile type step", () -> signUp.getPresenter() instanceof ProfileTypeScreen);

        click(screen(signUp), R.id.type_public);
        click(screen(signUp), R.id.submit);
        waitFor("home", () -> signUp.isFinishing());
        next(signUp, HomeTabsActivity.class);

        AuthToken dora = logInThroughApi("dora@example.org", "peaches123");
        assertEquals(auth().getString("streamId", null), dora.streamIdent);
        String stream = call(dora, "GET", "stream/id/" + dora.streamIdent, null);
        assertTrue(stream, stream.contains("\"name\":\"dora\""));
        assertTrue(stream, stream.contains("\"displayName\":\"Dora D\""));
        assertTrue(stream, stream.contains("\"isPublic\":true"));
    }

    @Test
    public void theUsernameIsCheckedOnLeavingItAndNotOnEnteringIt() throws Exception {
        PresenterActivity signUp = openSignUp();
        TextView username = screen(signUp).findViewById(R.id.username);

        // Focusing the empty field must not set an error.
        username.requestFocus();
        idle();
        assertNull(username.getError());
        type(screen(signUp), R.id.username, "ab");
        // Moving focus to the e-mail field is what triggers the check on "ab".
        screen(signUp).findViewById(R.id.email).requestFocus();
        waitFor("the username's error", () -> username.getError() != null);
    }

    /**
     * With nobody logged in, the launcher hands off to onboarding, whose register button opens
     * sign-up.
     */
    private static PresenterActivity openSignUp() {
        OnboardActivity onboard = next(launch(), OnboardActivity.class);
        click(root(onboard), R.id.register);
        return next(onboard, PresenterActivity.class);
    }
}
