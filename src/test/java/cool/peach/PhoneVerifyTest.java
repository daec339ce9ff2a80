/*
 * Drives phone verification, opened from the settings, through four submissions: a refused number,
 * a corrected number, a wrong code and the right code. After each step the test checks the
 * server's side, either the messages it sent or the user's verified flag.
 */
package cool.peach;

import android.content.DialogInterface;

import cool.peach.core.PresenterActivity;
import cool.peach.feat.phoneverify.CodeSubmitPresenter;
import cool.peach.feat.prefs.PrefsActivity;
import cool.peach.util.AuthToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Phone verify from the settings: request a code for a number, submit the code. */
@RunWith(RobolectricTestRunner.class)
public class PhoneVerifyTest extends AccountJobTest {

    @Test
    public void aRefusedNumberCanBeCorrectedAndTheSentCodeVerifies() throws Exception {
        AuthToken ann = register("ann");
        logIn(ann);
        PrefsActivity prefs = openSettings();
        clickPreference(prefs, "prefs_account_phone");
        PresenterActivity verify = next(prefs, PresenterActivity.class);

        type(screen(verify), R.id.country_code, "+1");
        type(screen(verify), R.id.phone_number, "12");
        click(screen(verify), R.id.submit);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("the refusal", () -> shows(root(verify), "valid phone number"));
        assertNull(server.lastMessageTo("+112"));

        // The spaces are expected to drop out, because the sent message is looked up under
        // "+1555010022".
        type(screen(verify), R.id.phone_number, "555 0100 22");
        click(screen(verify), R.id.submit);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("the code step", () -> verify.getPresenter() instanceof CodeSubmitPresenter);
        String sms = server.lastMessageTo("+1555010022");
        // The code is read as the last six characters of the message, so the message has to end
        // with the code.
        String code = sms.substring(sms.length() - 6);

        // This always types a six-digit code that differs from the sent one: if the real code is
        // 000000 it types 111111, and otherwise it types 000000.
        type(screen(verify), R.id.code, code.equals("000000") ? "111111" : "000000");
        click(screen(verify), R.id.submit);
        waitFor("the wrong code's refusal", () -> shows(root(verify), "not right"));
        // A refused code must leave the server's flag false.
        assertTrue(call(ann, "GET", "user/hasVerifiedPhone", null).contains("\"verified\":false"));

        type(screen(verify), R.id.code, code);
        click(screen(verify), R.id.submit);
        // Success shows as the verify screen finishing itself.
        waitFor("the verified phone", () -> verify.isFinishing());
        assertTrue(call(ann, "GET", "user/hasVerifiedPhone", null).contains("\"verified\":true"));
    }
}
