package cool.peach.feat;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cool.peach.JobTest;
import cool.peach.util.AuthToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** What the activity, explore and add-friend job tests share: users' names and the shown views. */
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
        waitFor("the new display name", () -> textView(home, displayName) != null);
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

    /** The shown TextViews of the activity whose text is exactly {@code text}. */
    protected static List<TextView> shown(Activity activity, String text) {
        List<View> all = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), all);
        List<TextView> out = new ArrayList<>();
        for (View v : all) {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                out.add((TextView) v);
            }
        }
        return out;
    }

    /** The one shown TextView with that text, or null. */
    protected static TextView textView(Activity activity, String text) {
        List<TextView> found = shown(activity, text);
        return found.isEmpty() ? null : found.get(0);
    }

    protected static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The list row that holds v. */
    protected static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
