package cool.peach.magic;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;

import cool.peach.JobTest;
import cool.peach.R;
import cool.peach.Views;
import cool.peach.core.PresenterActivity;
import cool.peach.feat.stream.ui.Composer;
import cool.peach.model.MessagePart;
import cool.peach.util.AuthToken;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the composer's job tests share: the own stream's page opened from the launcher, its
 * composer, typing and tapping a magic word, dialogs and popups, and the posts on the stand-in.
 */
abstract class ComposerJobTest extends JobTest {

    AuthToken me;
    Activity page;
    Composer composer;

    /** A new user, logged in, on their own stream's page from the launcher. */
    void openOwnStream(String name) throws Exception {
        me = register(name);
        logIn(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO);
        page = next(launch(), PresenterActivity.class);
        waitFor("the composer", () -> (composer = Views.find(page.getWindow().getDecorView(), Composer.class)) != null);
    }

    EditText input() {
        return composer.findViewById(R.id.input);
    }

    /** The parts the composer holds now. */
    List<MessagePart> parts() {
        List<MessagePart> parts = Composer.extractParts(input().getText());
        return parts == null ? new ArrayList<>() : parts;
    }

    /** Types a magic word at the end of the input and taps the prompt it shows. */
    void magic(String word) {
        input().getText().append(word);
        idle();
        View prompt = ((ViewGroup) composer.findViewById(R.id.magic_host)).getChildAt(0);
        assertTrue(word + " gave no prompt", prompt != null && prompt.isShown() && prompt.isEnabled());
        prompt.performClick();
        idle();
    }

    /** Waits for the composer to hold {@code count} parts. */
    void waitForParts(String what, int count) {
        waitFor(what, () -> parts().size() == count);
    }

    /** Picks row {@code index} of the dialog on screen. */
    static void pickInDialog(int index) {
        waitFor("a picker", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = ((AlertDialog) dialog).getListView();
        list.performItemClick(null, index, list.getItemIdAtPosition(index));
        idle();
    }

    /** Whether a text is on screen, in any window (a snackbar, a popup). */
    static boolean showing(String text) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (!Views.shown(root, text).isEmpty()) return true;
        }
        return false;
    }

    /** The first view of a type in any window. */
    static <T extends View> T inWindows(Class<T> type) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            T found = Views.find(root, type);
            if (found != null) return found;
        }
        return null;
    }

    /** Submits the composer's post and waits for it on the stand-in; gives its message parts. */
    JSONArray submitAndFetch() throws Exception {
        composer.findViewById(R.id.submit).performClick();
        JSONArray[] message = new JSONArray[1];
        waitFor("the post on the server", () -> (message[0] = newestPost()) != null);
        return message[0];
    }

    /** The message of the newest post in my stream on the stand-in, or null. */
    JSONArray newestPost() throws Exception {
        JSONObject page = new JSONObject(call(me, "GET", "stream/id/" + me.streamIdent, null));
        JSONArray posts = page.getJSONObject("data").optJSONArray("posts");
        return posts == null || posts.length() == 0 ? null
                : posts.getJSONObject(posts.length() - 1).getJSONArray("message");
    }

    /** The part of a type in a message, or null. */
    static JSONObject part(JSONArray message, String type) throws Exception {
        for (int i = 0; i < message.length(); i++) {
            if (type.equals(message.getJSONObject(i).optString("type"))) return message.getJSONObject(i);
        }
        return null;
    }
}
