/*
 * Robolectric tests that drive the explore tab, the recommended list and a stream's followers and
 * following pages as a logged-in user, then check each outcome through the server API. Each test
 * registers its own users, makes some public and links them with the FriendsJobTest helpers, logs
 * in and launches home. Lists are read by name through shown, and the private follow helper taps a
 * row's follow button and answers the prompt that appears. Server state is read back as raw JSON,
 * and the tests search it for "\"name\":\"ann\"".
 */
package cool.peach.feat;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import cool.peach.R;
import cool.peach.core.PresenterActivity;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.util.AuthToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static cool.peach.Views.row;
import static cool.peach.Views.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The explore job from the launcher: explore and recommended list the public
 * streams once each; following from recommended and from a stream's followers/following reaches
 * the server (a public stream followed, a private one requested); a cancelled prompt sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi")
public class ExploreTest extends FriendsJobTest {

    @Test
    public void exploreAndRecommendedListOnceAndFollow() throws Exception {
        // ann befriends bob and bob befriends rex, so rex is a friend of a friend who is never
        // made public; pia and quin are public strangers.
        AuthToken ann = register("ann"), bob = register("bob"), rex = register("rex");
        AuthToken pia = register("pia"), quin = register("quin");
        makePublic(pia);
        makePublic(quin);
        befriend(ann, bob);
        befriend(bob, rex);
        logIn(ann);

        // The first started activity is taken off the queue here, so later next and
        // getNextStartedActivity calls see only what the test's own taps start.
        HomeTabsActivity home = launch();
        shadowOf(home).getNextStartedActivity(); // the own stream that the start opens
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(0, false);
        // Waiting for both names and then sleeping and idling gives a late second load time to
        // land, so the size-one checks below would catch a duplicated row.
        waitFor("explore", () -> !shown(home, "pia").isEmpty() && !shown(home, "quin").isEmpty());
        Thread.sleep(300);
        idle();
        assertEquals(1, shown(home, "pia").size());
        assertEquals(1, shown(home, "quin").size());
        // rex is not public, so explore must not list him.
        assertTrue(shown(home, "rex").isEmpty());
        // home's invite reads the login once: a later login refresh sends no second invite
        waitFor("the home rows", () -> home.findViewById(R.id.tell_friend) != null);
        home.findViewById(R.id.tell_friend).performClick();
        waitFor("the invite", () -> shadowOf(home).peekNextStartedActivity() != null);
        // Popping the chooser leaves the queue empty, so the assertNull after the refresh proves
        // the refresh started nothing.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        refreshLogin(ann, "Ann A");
        assertNull(shadowOf(home).getNextStartedActivity());
        // The counts are checked again to show that the refresh did not add the explore rows a
        // second time.
        assertEquals(1, shown(home, "pia").size());
        assertEquals(1, shown(home, "quin").size());

        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(2, false);
        waitFor("the home rows", () -> home.findViewById(R.id.recommended) != null);
        home.findViewById(R.id.recommended).performClick();
        PresenterActivity recommended = next(home, PresenterActivity.class);
        // Recommended must hold rex, the friend of a friend, as well as both public streams.
        waitFor("recommended", () -> !shown(recommended, "rex").isEmpty() && !shown(recommended, "pia").isEmpty()
                && !shown(recommended, "quin").isEmpty());
        Thread.sleep(300);
        idle();
        assertEquals(1, shown(recommended, "pia").size());
        assertEquals(1, shown(recommended, "rex").size());
        assertTrue(((Toolbar) recommended.findViewById(R.id.toolbar)).isShown());

        // quin's prompt is cancelled with the negative button, while pia's and rex's are
        // confirmed.
        follow(recommended, "quin", false);
        follow(recommended, "pia", true);
        follow(recommended, "rex", true);
        // pia is public, so a confirmed follow puts ann among her followers; rex is private, so
        // ann shows up in rex's connections as a request instead.
        waitFor("pia followed", () -> followers(ann, pia).contains("\"name\":\"ann\""));
        waitFor("rex requested", () -> call(rex, "GET", "connections", null).contains("\"name\":\"ann\""));
        // Both checks for quin must stay false, because a cancelled prompt sends nothing to the
        // server.
        assertFalse(followers(ann, quin).contains("\"name\":\"ann\""));
        assertFalse(call(quin, "GET", "connections", null).contains("\"name\":\"ann\""));
    }

    @Test
    public void followFromAStreamsFollowersAndFollowingOncePerTap() throws Exception {
        // sam and tom connect to pia, who is public, so both follow her, and pia follows uma. On
        // ann's side, sam is public and is followed directly, while tom is private and gets a
        // request.
        AuthToken ann = register("ann"), pia = register("pia"), sam = register("sam");
        AuthToken tom = register("tom"), uma = register("uma");
        makePublic(pia);
        makePublic(sam);
        makePublic(uma);
        connect(sam, pia);
        connect(tom, pia);
        connect(pia, uma);
        logIn(ann);

        HomeTabsActivity home = launch();
        shadowOf(home).getNextStartedActivity(); // the own stream that the start opens
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(0, false);
        waitFor("explore", () -> !shown(home, "pia").isEmpty());
        // Tapping pia's explore row opens her stream page.
        row(shown(home, "pia").get(0)).performClick();
        PresenterActivity stream = next(home, PresenterActivity.class);
        Toolbar toolbar = stream.findViewById(R.id.toolbar);
        // The friends menu item is waited for, since it is only found on the toolbar once pia's
        // stream has loaded.
        waitFor("pia's stream", () -> toolbar.getMenu().findItem(R.id.friends) != null);
        toolbar.getMenu().performIdentifierAction(R.id.friends, 0);
        idle();
        PresenterActivity friends = next(stream, PresenterActivity.class);

        // The first page of the friends screen lists pia's followers.
        waitFor("pia's followers", () -> !shown(friends, "sam").isEmpty() && !shown(friends, "tom").isEmpty());
        follow(friends, "sam", true);
        follow(friends, "tom", true);
        waitFor("sam followed", () -> followers(ann, sam).contains("\"name\":\"ann\""));
        waitFor("tom requested", () -> call(tom, "GET", "connections", null).contains("\"name\":\"ann\""));

        ((ViewPager) friends.findViewById(R.id.pager)).setCurrentItem(1, false);
        // Page 1 of the friends screen lists the streams pia follows.
        waitFor("pia's following", () -> !shown(friends, "uma").isEmpty());
        follow(friends, "uma", true);
        waitFor("uma followed", () -> followers(ann, uma).contains("\"name\":\"ann\""));

        // a later login refresh brings back none of these prompts
        Dialog last = ShadowDialog.getLatestDialog();
        // The latest dialog is saved before the refresh; afterwards it must still be the latest
        // and must be closed, so the refresh opened no new prompt.
        refreshLogin(ann, "Ann A");
        assertTrue(ShadowDialog.getLatestDialog() == last && !last.isShowing());
    }

    /**
     * Returns the raw JSON of the followers of of's stream, fetched with who's token.
     */
    private String followers(AuthToken who, AuthToken of) throws Exception {
        return call(who, "GET", "stream/id/" + of.streamIdent + "/followers", null);
    }

    /** Taps the row's follow button and answers the prompt. */
    private static void follow(PresenterActivity list, String name, boolean confirm) {
        // Uses the first row that shows the name; get(0) throws if no row shows it.
        row(shown(list, name).get(0)).findViewById(R.id.you_follow).performClick();
        waitFor("the prompt for " + name, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        // android.R.id.button1 is the dialog's positive button and button2 its negative one.
        prompt.findViewById(confirm ? android.R.id.button1 : android.R.id.button2).performClick();
        idle();
    }
}
