/*
 * Builds a social state through the API, then checks what the activity tabs show. The first test
 * makes one like, one comment, one tag, one mention and two requests. It expects each item kind
 * exactly once, the unread flag cleared after the tabs open, reply to open a comments dialog, and
 * accept and ignore to change the server's followers and counters. The second test uses a public
 * stream and checks that each recent follower is listed once, even after a pause that lets a
 * second load arrive. openActivityTabs reaches the tabs the way a user would, through the launcher
 * and the own stream's toolbar item.
 */
package cool.peach.feat;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cool.peach.R;
import cool.peach.core.PresenterActivity;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.util.AuthToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static cool.peach.Views.row;
import static cool.peach.Views.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The activity job from the launcher: the own stream's activity button opens the
 * tabs; likes, comments, mentions and tags by others are items, reply opens the comments, opening
 * marks them read; a private stream's requests tab accepts and ignores, a public stream's recent
 * followers tab lists each follower once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi")
public class ActivityFeedTest extends FriendsJobTest {

    @Test
    public void activityItemsRepliesReadMarksAndRequests() throws Exception {
        // Five users: ann receives the activity; bob and cat produce items; dan and eve become
        // requests.
        AuthToken ann = register("ann"), bob = register("bob"), cat = register("cat");
        AuthToken dan = register("dan"), eve = register("eve");
        befriend(ann, bob);
        befriend(ann, cat);
        String post = id(call(ann, "POST", "post", "{\"message\":[{\"type\":\"text\",\"text\":\"first\"}]}"));
        call(bob, "POST", "like", "{\"postID\":\"" + post + "\"}");
        call(cat, "POST", "comment", "{\"postID\":\"" + post + "\",\"body\":\"nice one\"}");
        // bob's post names "@ann", which the test counts as the tag item. cat's comment on that
        // post, "ask @ann", is counted as the mention item.
        String bobs = id(call(bob, "POST", "post", "{\"message\":[{\"type\":\"text\",\"text\":\"hi @ann\"}]}"));
        call(cat, "POST", "comment", "{\"postID\":\"" + bobs + "\",\"body\":\"ask @ann\"}");
        connect(dan, ann);
        connect(eve, ann);
        assertTrue(call(ann, "GET", "activity/isUnread", null).contains("\"isUnreadActivity\":true"));
        logIn(ann);

        PresenterActivity tabs = openActivityTabs();
        // The test waits for one known item and only then counts, so each count of one means that
        // kind is not listed twice.
        waitFor("the activity items", () -> !shown(tabs, "nice one").isEmpty());
        assertEquals(1, shown(tabs, tabs.getString(R.string.activity_like)).size());
        assertEquals(1, shown(tabs, tabs.getString(R.string.activity_tag)).size());
        assertEquals(1, shown(tabs, tabs.getString(R.string.activity_mention, "ask @ann")).size());
        waitFor("the read mark", () -> call(ann, "GET", "activity/isUnread", null)
                .contains("\"isUnreadActivity\":false"));

        // row climbs to the list's child, so the reply button found is the one on cat's comment.
        row(shown(tabs, "nice one").get(0)).findViewById(R.id.reply).performClick();
        idle();
        // The comments open as a dialog, which is dismissed so later lookups see the tabs again.
        Dialog comments = ShadowDialog.getLatestDialog();
        assertTrue(comments != null && comments.isShowing());
        comments.dismiss();
        idle();

        ((ViewPager) tabs.findViewById(R.id.pager)).setCurrentItem(1, false);
        waitFor("the requests", () -> !shown(tabs, "dan").isEmpty() && !shown(tabs, "eve").isEmpty());
        row(shown(tabs, "dan").get(0)).findViewById(R.id.accept).performClick();
        waitFor("dan accepted", () -> call(ann, "GET", "stream/id/" + ann.streamIdent + "/followers", null)
                .contains("\"name\":\"dan\""));
        // The accepted request's row must leave the list.
        waitFor("dan's row gone", () -> shown(tabs, "dan").isEmpty());
        row(shown(tabs, "eve").get(0)).findViewById(R.id.ignore).performClick();
        // Ignoring shows on the server only as a counter, so the test checks the count of 1.
        waitFor("eve ignored", () -> call(ann, "GET", "connections", null)
                .contains("\"inboundFriendRequestsIgnored\":1"));
    }

    @Test
    public void recentFollowersListEachFollowerOnce() throws Exception {
        AuthToken gus = register("gus"), hal = register("hal"), ivy = register("ivy");
        // gus is public, so hal and eve's kind of connect becomes a follow and the second tab
        // lists recent followers.
        makePublic(gus);
        connect(hal, gus);
        connect(ivy, gus);
        logIn(gus);

        PresenterActivity tabs = openActivityTabs();
        ((ViewPager) tabs.findViewById(R.id.pager)).setCurrentItem(1, false);
        waitFor("the recent followers", () -> !shown(tabs, "hal").isEmpty() && !shown(tabs, "ivy").isEmpty());
        // The pause and idle give a repeated load the time to add rows before each name is counted
        // once.
        Thread.sleep(300);
        idle();
        assertEquals(1, shown(tabs, "hal").size());
        assertEquals(1, shown(tabs, "ivy").size());
    }

    /** The launcher opens the own stream; its toolbar's activity item opens the tabs. */
    private PresenterActivity openActivityTabs() throws IOException {
        HomeTabsActivity home = launch();
        PresenterActivity stream = next(home, PresenterActivity.class);
        Toolbar toolbar = stream.findViewById(R.id.toolbar);
        // The activity item is in the menu only once the toolbar shows the own stream, so the test
        // waits for it before invoking it.
        waitFor("the own stream", () -> toolbar.getMenu().findItem(R.id.activity_feed) != null);
        toolbar.getMenu().performIdentifierAction(R.id.activity_feed, 0);
        idle();
        return next(stream, PresenterActivity.class);
    }
}
