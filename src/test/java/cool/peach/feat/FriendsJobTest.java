package cool.peach.feat;

import android.app.Activity;

import cool.peach.JobTest;
import cool.peach.util.AuthToken;

import java.io.IOException;

import static cool.peach.Views.shown;

/** What the activity, explore, add-friend and chat job tests share: users' names and friends made through the API. */
public abstract class FriendsJobTest extends JobTest {

    protected String name(AuthToken who) throws IOException {
        String json = call(who, "GET", "stream/id/" + who.streamIdent, null);
        return json.replaceFirst("(?s).*?\"name\":\"([^\"]*)\".*", "$1");
    }

    /** a asks to follow b (b private: a request; b public: a follow). */
    protected void connect(AuthToken a, AuthToken b) throws IOException {
        call(a, "POST", "stream/n/" + name(b) + "/connect", "{}");
    }

    protected void befriend(AuthToken a, AuthToken b) throws IOException {
        connect(a, b);
        connect(b, a);
    }

    protected void makePublic(AuthToken who) throws IOException {
        call(who, "PUT", "stream/public", "{\"public\":true}");
    }

    /**
     * A login refresh, as the app makes one: the display name changed elsewhere, and home opened
     * again finds it in its own stream and republishes the login.
     */
    protected void refreshLogin(AuthToken who, String displayName) throws Exception {
        call(who, "PUT", "stream/displayName", "{\"displayName\":\"" + displayName + "\"}");
        Activity home = launch();
        waitFor("the new display name", () -> !shown(home, displayName).isEmpty());
        Thread.sleep(300);
        idle();
    }

    protected static String id(String json) {
        return json.replaceFirst("(?s).*?\"id\":\"([^\"]*)\".*", "$1");
    }

    /** How often {@code text} occurs in {@code json}. */
    protected static int count(String json, String text) {
        return json.split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }
}
