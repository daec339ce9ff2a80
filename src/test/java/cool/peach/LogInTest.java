/*
 * Checks the log in screen against the in-process server. A wrong password leaves no login stored,
 * and the right one stores the tokens and finishes the screen so the home tabs open. The reset
 * dialog makes the server record a message to the address that carries a token.
 */
package cool.peach;

import cool.peach.core.PresenterActivity;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.onboard.OnboardActivity;
import cool.peach.util.AuthToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in: the welcome screen, log in (POST /login) and the password reset dialog. */
@RunWith(RobolectricTestRunner.class)
public class LogInTest extends AccountJobTest {

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneOpensHome() throws Exception {
        // Registered through the server first, so the address and the password peaches123 exist
        // there.
        AuthToken ann = register("ann");
        PresenterActivity login = openLogIn();

        type(root(login), R.id.email, "ann@example.org");
        type(root(login), R.id.pass, "wrong-pass");
        click(root(login), R.id.login);
        waitFor("the refusal", () -> shows(root(login), "don't match"));
        // After a refusal the login button can be used again, and no user token has been stored.
        assertTrue(login.findViewById(R.id.login).isEnabled());
        assertNull(auth().getString("userToken", null));

        type(root(login), R.id.pass, "peaches123");
        click(root(login), R.id.login);
        waitFor("the login", () -> auth().getString("userToken", null) != null);
        // The stored stream id must be the one the server gave at registration.
        assertEquals(ann.streamIdent, auth().getString("streamId", null));
        assertTrue(login.isFinishing());
        next(login, HomeTabsActivity.class);
    }

    @Test
    public void theResetDialogSendsAResetMessage() throws Exception {
        register("bea");
        PresenterActivity login = openLogIn();

        click(root(login), R.id.reset_password);
        type(dialog(), R.id.input, "bea@example.org");
        click(dialog(), R.id.submit);

        // Polled until the server has recorded a message to that address; it must then hold a
        // token parameter.
        waitFor("the reset message", () -> server.lastMessageTo("bea@example.org") != null);
        assertTrue(server.lastMessageTo("bea@example.org").contains("token="));
        waitFor("the confirmation", () -> shows(root(login), login.getString(R.string.passreset_success)));
    }

    /**
     * No login is stored, so the launcher opens the onboarding screen, whose login button opens a
     * PresenterActivity with the log in form.
     */
    private static PresenterActivity openLogIn() {
        OnboardActivity onboard = next(launch(), OnboardActivity.class);
        click(root(onboard), R.id.login);
        return next(onboard, PresenterActivity.class);
    }
}
