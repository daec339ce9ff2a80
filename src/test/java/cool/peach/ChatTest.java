/*
 * Exercises chat end to end against a local server. ann finds bob through the chat tab's search,
 * then sends, likes, deletes and mutes, and sees bob's reply and typing arrive while the chat is
 * open. She then opens cat's unread chat and sees it marked read. Server state is read back
 * through call(), chatId() and posts(), and every UI change is awaited with waitFor. Two smaller
 * tests check that the packet filter unsubscribes from its source and that Chat.CreateRequest
 * survives a Parcel round trip.
 */
package cool.peach;

import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.android.internal.view.menu.ContextMenuBuilder;

import blaster.Blaster;

import cool.peach.core.PresenterActivity;
import cool.peach.feat.FriendsJobTest;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.model.chat.Chat;
import cool.peach.model.push.PushPacket;
import cool.peach.util.AuthToken;
import cool.peach.util.RxUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.subjects.PublishSubject;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import static cool.peach.Views.row;
import static cool.peach.Views.shown;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat job from the launcher: the chat tab's list and search, a chat's sends,
 * likes, deletes, mute and read marks, and through the PubNub stand-in the other side's answer and
 * typing while the chat is open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi")
public class ChatTest extends FriendsJobTest {

    @Test
    public void chatWithAFriendFromTheChatTab() throws Exception {
        AuthToken ann = register("ann"), bob = register("bob"), cat = register("cat");
        befriend(ann, bob);
        befriend(ann, cat);
        // The display name differs from the username, so the later search for "ki" can only match
        // through it.
        call(cat, "PUT", "stream/displayName", "{\"displayName\":\"Kitty\"}");
        // cat writes first: ann has one unread chat
        String catChat = id(call(cat, "POST", "chat", "{\"streamIDs\":[\"" + ann.streamIdent
                + "\"],\"message\":[{\"type\":\"text\",\"text\":\"hi ann\"}]}"));
        logIn(ann);
        HomeTabsActivity home = launch();
        // Takes the own stream's start off the shadow's queue of started activities, leaving the
        // chats' starts for the later next(home, …) calls.
        shadowOf(home).getNextStartedActivity(); // the own stream that the start opens

        waitFor("the home tab lit", () -> home.findViewById(R.id.home).findViewById(R.id.icon_gray).getVisibility() == View.GONE);
        home.findViewById(R.id.chat).performClick();
        ViewPager pager = home.findViewById(R.id.pager);
        // Nothing draws the pager's Scroller here, so 30 steps of 20 ms move the looper on by 600
        // ms, and computeScroll advances the page at each step.
        for (int frame = 0; frame < 30; frame++) { // the frames that draw the pager's scroll
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pager.computeScroll();
        }
        waitFor("the chat tab lit", () -> home.findViewById(R.id.chat).findViewById(R.id.icon_gray).getVisibility() == View.GONE);
        waitFor("the chat list", () -> home.findViewById(R.id.chat_search) != null);
        EditText search = home.findViewById(R.id.chat_search);
        View list = (View) row(search).getParent();
        waitFor("cat's chat", () -> !shown(list, "hi ann").isEmpty());
        search.setText("bo");
        // "bo" keeps bob's row and hides cat's chat, whose text is "hi ann".
        waitFor("bob in the search", () -> !shown(list, "bob").isEmpty() && shown(list, "hi ann").isEmpty());
        row(shown(list, "bob").get(0)).performClick();
        PresenterActivity chat = next(home, PresenterActivity.class);

        // An empty message must not post: the wait below expects exactly one post after "hello
        // bob".
        send(chat, "");
        send(chat, "hello bob");
        waitFor("the chat made", () -> posts(ann, chatId(ann, bob)) == 1);
        Toolbar toolbar = chat.findViewById(R.id.toolbar);
        // The mute item appears only once the chat exists on the server.
        waitFor("the new chat's menu", () -> toolbar.getMenu().findItem(R.id.mute) != null);
        send(chat, "are you there");
        String id = chatId(ann, bob);
        waitFor("the second post", () -> posts(ann, id) == 2);
        View posts = chat.findViewById(R.id.composer).getRootView();
        assertFalse(shown(posts, "hello bob").isEmpty());

        doubleTap(row(shown(posts, "are you there").get(0)));
        waitFor("the like", () -> call(ann, "GET", "chat/id/" + id, null).contains("\"likeCount\":1"));
        // The row fills a context menu built here, and that menu's delete item is then selected.
        ContextMenuBuilder menu = new ContextMenuBuilder(chat);
        row(shown(posts, "hello bob").get(0)).createContextMenu(menu);
        chat.onContextItemSelected(menu.findItem(R.id.delete));
        waitFor("the delete", () -> posts(ann, id) == 1 && shown(posts, "hello bob").isEmpty());
        toolbar.getMenu().performIdentifierAction(R.id.mute, 0);
        waitFor("the mute", () -> call(ann, "GET", "chat/id/" + id, null).contains("\"isMuted\":true"));

        // bob answers, then types: both show in the open chat
        call(bob, "POST", "chat/id/" + id, "{\"message\":[{\"type\":\"text\",\"text\":\"yes I am\"}]}");
        waitFor("bob's answer", () -> !shown(posts, "yes I am").isEmpty());
        // (?s) lets .* cross newlines, and the group captures the chatToken value; without a
        // match, replaceFirst returns the JSON unchanged.
        String token = call(bob, "GET", "chat/token", null).replaceFirst("(?s).*\"chatToken\":\"([^\"]*)\".*", "$1");
        // Sets bob's presence state on this chat's channel to typing, authorized by his token, so
        // the open chat should show the typing suffix.
        call(null, "GET", "ext/ps.pndsn.com/v2/presence/sub-key/k/channel/chatID." + id + "/uuid/" + bob.streamIdent
                + "/data?auth=" + token + "&state=%7B%22presence%3Atyping%22%3Atrue%7D", null);
        String typing = chat.getString(R.string.chat_is_typing_suffix);
        waitFor("bob typing", () -> String.valueOf(toolbar.getSubtitle()).contains(typing));

        // back in the list, cat's unread chat is read on opening it
        assertTrue(call(ann, "GET", "chat/id/" + catChat, null).contains("\"isUnread\":true"));
        search.setText("ki"); // cat's display name, not her username
        waitFor("cat by her display name", () -> !shown(list, "hi ann").isEmpty() && shown(list, "bob").isEmpty());
        search.setText("");
        waitFor("the whole list", () -> !shown(list, "hi ann").isEmpty());
        row(shown(list, "hi ann").get(0)).performClick();
        View catPosts = next(home, PresenterActivity.class).getWindow().getDecorView();
        waitFor("cat's post in her chat", () -> !shown(catPosts, "hi ann").isEmpty());
        waitFor("the read mark", () -> call(ann, "GET", "chat/id/" + catChat, null).contains("\"isUnread\":false"));
    }

    @Test
    public void aPacketFilterLetsGoOfThePacketsWhenUnsubscribed() {
        PublishSubject<PushPacket> packets = PublishSubject.create();
        // Subscribes and unsubscribes at once: the lifted operator must pass the unsubscribe
        // upstream so the subject loses its observer.
        packets.lift(RxUtils.filterPacketType(PushPacket.Type.CHAT$CREATE)).subscribe().unsubscribe();
        assertFalse(packets.hasObservers());
    }

    @Test
    public void aNewChatsRequestKeepsItsStreamsThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        // The request's streams are a Set, so the JSON is checked for each id rather than for an
        // order.
        Chat.CreateRequest.create(new HashSet<>(Arrays.asList("s1", "s2"))).writeToParcel(parcel, 0);
        // Reading starts at the parcel's current position, which writing left at the end.
        parcel.setDataPosition(0);
        String json = new Blaster().toJson(Chat.CreateRequest.CREATOR.createFromParcel(parcel));
        assertTrue(json, json.contains("\"s1\"") && json.contains("\"s2\""));
    }

    /** Two taps on v, as the finger gives them. */
    private static void doubleTap(View v) {
        long t = SystemClock.uptimeMillis();
        // Taps at t and t+100 ms, each lifted 10 ms after it lands, both at the point (5, 5).
        for (long at : new long[] {t, t + 100}) {
            v.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 5, 5, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(at, at + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        }
        idle();
    }

    /** The id of the direct chat between a and b, from b's side, or null before the first post. */
    private String chatId(AuthToken a, AuthToken b) throws IOException {
        String json = call(a, "GET", "stream/id/" + b.streamIdent + "/chat", null);
        // Cutting the JSON at "data" makes id() read the chat's id and not any id that comes
        // before it.
        return json.contains("\"data\":{\"id\":") ? id(json.substring(json.indexOf("\"data\""))) : null;
    }

    private int posts(AuthToken who, String chatId) throws IOException {
        // No chat yet means no posts.
        if (chatId == null) return 0;
        String json = call(who, "GET", "chat/id/" + chatId, null);
        // Counts the "chatID" keys: JSON with two of them splits into three parts, giving 2.
        return json.split("\"chatID\"").length - 1;
    }

    private static void send(PresenterActivity chat, String text) {
        EditText input = chat.findViewById(R.id.input);
        input.setText(text);
        idle();
        chat.findViewById(R.id.submit).performClick();
        idle();
    }
}
