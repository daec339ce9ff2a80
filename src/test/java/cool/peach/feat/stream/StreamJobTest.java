/*
 * Robolectric tests of the stream page: paging, posting from the composer, likes, the post menu,
 * bio, wave, favorite, flag and block, plus a fresh sign-up that goes through the posting
 * tutorial. Posts are made through the API with post, and on screen they are found through the
 * StreamView's adapter. postAt matches a post by the text of its first part, and meta finds that
 * post's meta row, scrolls to it and lays the page out so its view holder exists. menu opens that
 * row's popup by reflection and clicks the item with the given id. Each outcome is confirmed by
 * reading the stream JSON back from the server.
 */
package cool.peach.feat.stream;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import blaster.Blaster;

import cool.peach.JobTest;
import cool.peach.R;
import cool.peach.Views;
import cool.peach.core.PresenterActivity;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.onboard.OnboardActivity;
import cool.peach.model.MessagePart;
import cool.peach.model.Post;
import cool.peach.model.onboard.Auth;
import cool.peach.util.AuthToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static cool.peach.Views.dialog;
import static cool.peach.Views.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stream page job: paging, the composer, and the actions on posts and streams. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi")
public class StreamJobTest extends JobTest {

    @Test
    public void ownStreamPagesPostsLikesDeletesAndEditsBio() throws Exception {
        AuthToken ann = register("ann");
        // Twenty-five posts are more than the first page holds: post 25 shows at once and post 1
        // only after paging.
        for (int i = 1; i <= 25; i++) post(ann, "post " + i);
        logIn(ann);

        PresenterActivity page = next(launch(), PresenterActivity.class);
        StreamView stream = (StreamView) page.findViewById(R.id.main);
        waitFor("the first page", () -> meta(page, "post 25") != null);
        assertEquals(null, postAt(stream, "post 1"));

        // scrolling up to the oldest row loads the next page
        ((RecyclerView) stream.findViewById(R.id.recycler)).scrollToPosition(stream.getAdapter().getItemCount() - 1);
        // Laying out after the scroll binds the last rows, and binding the oldest row is what asks
        // for the next page.
        laidOut(page);
        waitFor("the next page", () -> postAt(stream, "post 1") != null);

        // a blank composer sends nothing and stays working; a text post is posted and shown
        EditText input = (EditText) page.findViewById(R.id.input);
        // Submitting with an empty composer must send nothing; the typed post that follows shows
        // the composer still works.
        page.findViewById(R.id.submit).performClick();
        idle();
        input.setText("my text post");
        page.findViewById(R.id.submit).performClick();
        waitFor("the post on the server", () -> streamJson(ann).contains("my text post"));
        // The wait also requires the shown post to carry an id, so the delete below acts on a post
        // the server knows.
        waitFor("the post on screen", () -> meta(page, "my text post") != null && postAt(stream, "my text post").id != null);
        assertEquals("", input.getText().toString());

        // like
        meta(page, "post 25").likes.performClick();
        meta(page, "post 24").likes.performClick();
        waitFor("the like on the server", () -> streamJson(ann).contains("\"likedByMe\":true"));
        // split with limit -1 yields one more piece than there are matches, so a length of 3 means
        // exactly two liked posts.
        waitFor("both likes on the server", () -> streamJson(ann).split("\"likedByMe\":true", -1).length == 3);
        assertTrue(meta(page, "post 25").likes.isSelected());

        // delete own
        menu(meta(page, "my text post"), R.id.delete);
        // The deleted post must be gone both from the server's stream and from the adapter.
        waitFor("the post gone", () -> !streamJson(ann).contains("my text post") && postAt(stream, "my text post") == null);

        // bio
        assertTrue(((Toolbar) page.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.update_bio, 0));
        waitFor("the bio dialog", () -> dialog() != null);
        ((EditText) dialog().findViewById(R.id.input)).setText("peaches all day");
        dialog().findViewById(R.id.submit).performClick();
        // The bio dialog's text is checked in ann's own stream JSON.
        waitFor("the bio on the server", () -> streamJson(ann).contains("peaches all day"));
    }

    @Test
    public void friendsStreamWavesFavoritesFlagsAndBlocks() throws Exception {
        AuthToken ann = register("ann"), bob = register("bob");
        call(bob, "POST", "stream/n/ann/connect", "{}");
        call(ann, "POST", "stream/n/bob/connect", "{}");
        post(bob, "hello from bob");
        logIn(ann);
        HomeTabsActivity home = launch();
        shadowOf(home).getNextStartedActivity(); // the own stream, opened on the first load

        waitFor("bob's row", () -> Views.withText(laidOut(home), "hello from bob") != null);
        Views.row(Views.withText(laidOut(home), "hello from bob")).performClick();
        PresenterActivity page = next(home, PresenterActivity.class);
        waitFor("bob's post", () -> meta(page, "hello from bob") != null);
        Toolbar toolbar = (Toolbar) page.findViewById(R.id.toolbar);

        // wave: the sender reads whom they waved at
        page.findViewById(R.id.boop).findViewById(R.id.button).performClick();
        // The wave shows the sender a confirmation naming bob, and bob's activity feed records it.
        waitFor("the confirmation", () -> Views.withText(laidOut(page), "You waved at bob") != null);
        assertTrue(call(bob, "GET", "activity", null).contains("ann sent you a wave"));

        // favorite
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.favorite, 0));
        // The favorite flag is read from ann's view of bob's stream.
        waitFor("the favorite on the server", () -> call(ann, "GET", "stream/id/" + bob.streamIdent, null).contains("\"isFavorite\":true"));

        // flag: the post is hidden from ann
        menu(meta(page, "hello from bob"), R.id.flag);
        waitFor("the flag prompt", () -> dialog() != null);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A confirmed flag hides bob's post from ann's fetch of his stream.
        waitFor("the flag on the server", () -> !call(ann, "GET", "stream/id/" + bob.streamIdent, null).contains("hello from bob"));

        // block
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.add_remove_friend, 0));
        waitFor("the friend options", () -> dialog() != null && dialog().getListView() != null);
        // Picks the option at index 1 of the friend options list, which here leads to the block
        // prompt.
        Views.pick(dialog(), 1);
        waitFor("the block prompt", () -> dialog() != null && dialog().getButton(DialogInterface.BUTTON_POSITIVE) != null);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the block on the server", () -> call(ann, "GET", "stream/block-list", null).contains("\"bob\""));
        // After the block the stream page finishes itself.
        waitFor("the page closed", page::isFinishing);
    }

    @Test
    public void aNewUserGoesThroughTheTutorialAndThenLikes() throws Exception {
        // setup runs the launcher with no login, so its first start is onboarding.
        ActivityController<HomeTabsActivity> launcher = Robolectric.buildActivity(HomeTabsActivity.class).setup();
        OnboardActivity onboard = next(launcher.get(), OnboardActivity.class);
        // the launcher's chat page asks without a login; its refusal sends the launcher to
        // onboarding again: let it arrive before signing up, as it does at once on a device, and
        // end the finished launcher, as the system does
        waitFor("the launcher's refused request", () -> shadowOf(onboard).getNextStartedActivity() != null);
        // Ends the launcher so it cannot act once the new user is signed up.
        launcher.pause().stop().destroy();
        onboard.findViewById(R.id.register).performClick();
        PresenterActivity register = next(onboard, PresenterActivity.class);
        ((EditText) register.findViewById(R.id.username)).setText("gus");
        ((EditText) register.findViewById(R.id.email)).setText("gus@example.org");
        ((EditText) register.findViewById(R.id.pass)).setText("peaches123");
        register.findViewById(R.id.login).performClick();
        waitFor("the avatar step", () -> register.findViewById(R.id.skip) != null);
        // The avatar step is skipped, and the profile type step is submitted as shown.
        register.findViewById(R.id.skip).performClick();
        waitFor("the profile type step", () -> register.findViewById(R.id.type_personal) != null);
        register.findViewById(R.id.submit).performClick();
        waitFor("home", () -> shadowOf(register).peekNextStartedActivity() != null);
        // Registration starts home, and home starts the new user's own stream page.
        PresenterActivity page = next(next(register, HomeTabsActivity.class), PresenterActivity.class);
        StreamView stream = (StreamView) page.findViewById(R.id.main);

        // each post moves the tutorial on a step; the last step can be finished
        waitFor("the first step", () -> stream.getAdapter().indexOfPostId(StreamTutorial.tutorialKey(0)) >= 0);
        EditText input = (EditText) page.findViewById(R.id.input);
        for (int step = 1; step <= 3; step++) {
            input.setText("post " + step);
            page.findViewById(R.id.submit).performClick();
            idle();
            // The step is copied into an effectively final local so the lambda can use it.
            int shown = step;
            waitFor("step " + step, () -> stream.getAdapter().indexOfPostId(StreamTutorial.tutorialKey(shown)) >= 0);
        }
        // After three posts, step 2's row is gone: each post replaces the shown step with the next
        // one.
        assertEquals(-1, stream.getAdapter().indexOfPostId(StreamTutorial.tutorialKey(2)));
        Views.withText(laidOut(page), page.getString(R.string.stream_finish_tutorial)).performClick();
        // Tapping the finish text removes the last step, tutorialKey(3).
        waitFor("the tutorial gone", () -> stream.getAdapter().indexOfPostId(StreamTutorial.tutorialKey(3)) == -1);

        // A fresh API login as gus gives a token for reading his stream from the server.
        AuthToken gus = AuthToken.fromAuth(new Blaster().read(Auth.Response.class,
                call(null, "POST", "login", "{\"username\":\"gus\",\"password\":\"peaches123\"}")).data);
        waitFor("the posts on the server", () -> streamJson(gus).contains("post 3"));
        StreamView.MetaHolder meta = meta(page, "post 1");
        assertTrue("the like button is on after the tutorial", meta.likes.isEnabled());
        meta.likes.performClick();
        waitFor("the like on the server", () -> streamJson(gus).contains("\"likedByMe\":true"));
        // Nothing else was started from the stream page, so home opened only once.
        assertEquals("the home opened once", null, shadowOf(page).getNextStartedActivity());
    }

    private void post(AuthToken who, String text) throws Exception {
        call(who, "POST", "post", "{\"message\":[{\"type\":\"text\",\"text\":\"" + text + "\"}]}");
    }

    private String streamJson(AuthToken who) throws Exception {
        return call(who, "GET", "stream/id/" + who.streamIdent, null);
    }

    /** The post whose first part reads {@code text}, in the list, or null. */
    static Post postAt(StreamView stream, String text) {
        // Scans each adapter position's original post and returns the first one whose first part
        // is text equal to text; posts with null or empty content are skipped.
        StreamAdapter adapter = stream.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Post post = adapter.getOriginalPost(i);
            if (post != null && post.content != null && !post.content.isEmpty()
                    && post.content.get(0) instanceof MessagePart.Text
                    && text.equals(((MessagePart.Text) post.content.get(0)).text)) return post;
        }
        return null;
    }

    /** The meta row (likes, comments, menu) under the post that reads {@code text}, on screen. */
    static StreamView.MetaHolder meta(Activity page, String text) {
        StreamView stream = (StreamView) page.findViewById(R.id.main);
        Post post = postAt(stream, text);
        if (post == null) return null;
        StreamAdapter adapter = stream.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The rows of one post share its original post; the meta row is the one whose
            // displayed first part has type _META.
            if (post.equals(adapter.getOriginalPost(i)) && adapter.getPost(i).parts.get(0).getType() == MessagePart.Type._META) {
                ((RecyclerView) stream.findViewById(R.id.recycler)).scrollToPosition(i);
                // The row is scrolled to and laid out so that a bound holder exists at position i;
                // if that holder is not a MetaHolder, the scan goes on.
                laidOut(page);
                RecyclerView.ViewHolder holder = ((RecyclerView) stream.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(i);
                if (holder instanceof StreamView.MetaHolder) return (StreamView.MetaHolder) holder;
            }
        }
        return null;
    }

    /** Picks the item from the menu of the shown post that reads {@code text}. */
    public static void pickFromMenu(Activity page, String text, int item) throws Exception {
        // Waits until the post's meta row can be found before opening its menu.
        waitFor("the post " + text, () -> meta(page, text) != null);
        menu(meta(page, text), item);
    }

    /** Opens a post's menu and picks the item, as taps on them do. */
    static void menu(StreamView.MetaHolder meta, int item) throws Exception {
        meta.more.performClick();
        // The popup is read from the menu's private menuHelper field, which is set after the more
        // button is tapped.
        Field helper = meta.menu.getClass().getDeclaredField("menuHelper");
        helper.setAccessible(true);
        ListPopupWindow popup = (ListPopupWindow) helper.get(meta.menu);
        assertTrue(popup.isShowing());
        for (int i = 0; i < popup.getListView().getCount(); i++) {
            // List item ids are compared with the menu item id passed in, such as R.id.delete.
            if (popup.getListView().getItemIdAtPosition(i) == item) {
                popup.performItemClick(i);
                idle();
                return;
            }
        }
        // Fails the test when the popup has no item with that id.
        throw new AssertionError("no such item");
    }
}
