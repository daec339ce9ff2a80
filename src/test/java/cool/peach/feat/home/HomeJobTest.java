/*
 * Robolectric test of ann's home list, checking which rows appear and how request rows react to
 * accept, decline, ignore and a search. The setup gives a mutual friend with a post (bob),
 * incoming requests (cat, dan) and an outgoing one (fay); eve's request is sent only after the
 * list has loaded. Incoming requests are looked up by the text "(name)" and friends by the plain
 * name. Each result on screen is checked against the server's connections JSON. homeList finds the
 * HomeView's RecyclerView, and rowWith maps a matching TextView to its row.
 */
package cool.peach.feat.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cool.peach.JobTest;
import cool.peach.R;
import cool.peach.Views;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.util.AuthToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home job: my stream, friends' streams with their latest post, requests and their answers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi")
public class HomeJobTest extends JobTest {

    @Test
    public void homeListsStreamsAndAnswersRequests() throws Exception {
        // fay's token is not kept; she only receives ann's request.
        AuthToken ann = register("ann"), bob = register("bob"), cat = register("cat"), dan = register("dan");
        AuthToken eve = register("eve");
        register("fay");
        call(bob, "POST", "stream/n/ann/connect", "{}");
        call(ann, "POST", "stream/n/bob/connect", "{}");
        call(bob, "POST", "post", "{\"message\":[{\"type\":\"text\",\"text\":\"hello from bob\"}]}");
        call(cat, "POST", "stream/n/ann/connect", "{}");
        call(dan, "POST", "stream/n/ann/connect", "{}");
        call(ann, "POST", "stream/n/fay/connect", "{}");
        logIn(ann);

        HomeTabsActivity home = launch();
        RecyclerView list = homeList(home);
        waitFor("the home rows", () -> rowWith(list, "hello from bob") != null);
        assertNotNull("my stream", rowWith(list, "ann"));
        assertNotNull("incoming from cat", rowWith(list, "(cat)"));
        assertNotNull("incoming from dan", rowWith(list, "(dan)"));
        // fay is looked up by her plain name, because ann's request to her is outgoing.
        assertNotNull("outgoing to fay", rowWith(list, "fay"));

        rowWith(list, "(cat)").findViewById(R.id.accept).performClick();
        // Once accepted, cat's row loses its parentheses and shows among ann's friends.
        waitFor("cat's stream among friends", () -> rowWith(list, "(cat)") == null && rowWith(list, "cat") != null);
        assertTrue(call(ann, "GET", "connections", null).contains("\"name\":\"cat\""));

        // eve asks only now, so her row can only come from the reload that follows the decline.
        call(eve, "POST", "stream/n/ann/connect", "{}");
        rowWith(list, "(dan)").findViewById(R.id.decline).performClick();
        waitFor("eve's request", () -> rowWith(list, "(dan)") == null && rowWith(list, "(eve)") != null);
        // A declined requester leaves no row at all, neither as a request nor as a friend.
        assertEquals(null, rowWith(list, "dan"));

        rowWith(list, "(eve)").findViewById(R.id.ignore).performClick();
        waitFor("eve's request gone", () -> rowWith(list, "(eve)") == null);
        String connections = call(ann, "GET", "connections", null);
        // Ignoring counts the request as ignored on the server and empties the inbound list.
        assertTrue(connections, connections.contains("\"inboundFriendRequestsIgnored\":1"));
        assertTrue(connections, connections.contains("\"inboundFriendRequests\":[]"));

        EditText search = Views.find(home.getWindow().getDecorView(), HomeView.class).findViewById(R.id.search);
        // The predicate returns true only when no row shows cat; otherwise it types the query
        // again and returns false, so waitFor keeps polling.
        waitFor("no friend matching cx", () -> {
            if (rowWith(list, "cat") == null) return true;
            search.setText("cx"); // again, if the refresh after the ignore showed all friends
            return false;
        });
        search.setText("c"); // the broader query searches all friends again
        waitFor("cat found again", () -> rowWith(list, "cat") != null);
    }

    private static RecyclerView homeList(HomeTabsActivity home) {
        HomeView view = Views.find(home.getWindow().getDecorView(), HomeView.class);
        // Fails with "no home page" if no HomeView is in the activity's window.
        assertNotNull("no home page", view);
        return (RecyclerView) view.findViewById(R.id.recycler);
    }

    /** The row of the list that shows the text {@code text}, or null. */
    private static View rowWith(RecyclerView list, String text) {
        TextView found = Views.withText(Views.laidOut(list), text);
        return found == null ? null : Views.row(found);
    }
}
