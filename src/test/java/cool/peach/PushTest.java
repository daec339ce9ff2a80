/*
 * Exercises push in three parts: the device's registration with the server at login, on an
 * instance-id refresh and its removal at logout; the listener service's handling of chat pushes;
 * and the network task that reloads the stream. runStarted drains the service starts that
 * Robolectric recorded and runs the newest one for a class by hand; idle then lets the work that
 * service posted finish. push builds the receive intent that the listener reads and runs the
 * listener directly, returning it so a test can see whether it stopped itself. Notifications are
 * checked through the shadow NotificationManager.
 */
package cool.peach;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.gcm.GcmListenerService;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.Task;
import com.google.android.gms.iid.InstanceIDListenerService;

import cool.peach.core.PresenterActivity;
import cool.peach.feat.chat.stream.ChatStreamPresenter;
import cool.peach.feat.prefs.PrefsActivity;
import cool.peach.gcm.GcmRegistrationService;
import cool.peach.gcm.PeachGcmListenerService;
import cool.peach.gcm.PeachGcmTaskService;
import cool.peach.gcm.PeachInstanceIdService;
import cool.peach.util.AuthToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push: the device's registration and removal, the listener's notifications and the task
 * service's refresh. Robolectric only records startService, so each started service is run here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi")
public class PushTest extends AccountJobTest {

    @Test
    public void theDeviceIsRegisteredAtLoginAndRemovedAtLogOut() throws Exception {
        AuthToken ann = register("ann");
        logIn(ann);
        PresenterActivity stream = next(launch(), PresenterActivity.class);

        // Login asks for GcmRegistrationService, and nothing reaches the server until that start
        // is run here.
        runStarted(GcmRegistrationService.class);
        waitFor("the device on the server", () -> server.devicesOf(ann.streamIdent).size() == 1);

        // a refreshed instance id registers again, under the same device token
        Robolectric.buildService(PeachInstanceIdService.class,
                new Intent(InstanceIDListenerService.ACTION_TOKEN_REFRESH)).create().startCommand(0, 1);
        runStarted(GcmRegistrationService.class);
        // The count stays at one, so a second registration under the same token does not add a
        // device.
        assertEquals(1, server.devicesOf(ann.streamIdent).size());

        menu(stream, R.id.prefs);
        PrefsActivity prefs = next(stream, PrefsActivity.class);
        click(footer(prefs), R.id.logout);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Logout starts the registration service again, and the device is gone only once that
        // start has run.
        runStarted(GcmRegistrationService.class);
        waitFor("the device removed", () -> server.devicesOf(ann.streamIdent).isEmpty());
    }

    @Test
    public void aChatPushOpensTheChatAndOneForAnotherStreamIsDropped() throws Exception {
        AuthToken ann = register("ann");
        AuthToken bob = register("bob");
        String chat = call(bob, "POST", "chat", "{\"streamIDs\":[\"" + ann.streamIdent + "\"],"
                + "\"message\":[{\"type\":\"text\",\"text\":\"peach pie tonight?\"}]}");
        // The chat's id is taken from the create response with a regex for an "id" value that
        // starts with "ch".
        Matcher id = Pattern.compile("\"id\":\"(ch[^\"]*)\"").matcher(chat);
        assertTrue(chat, id.find());
        logIn(ann);
        launch();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // A push for bob's stream arrives while ann is logged in: the listener stops itself and
        // posts no notification.
        PeachGcmListenerService listener = push(bob.streamIdent, id.group(1));
        waitFor("the push for bob handled", () -> shadowOf(listener).isStoppedBySelf());
        assertEquals(0, shadowOf(notifications).size());

        // The same chat targeted at ann's stream gives exactly one notification.
        push(ann.streamIdent, id.group(1));
        waitFor("the notification", () -> shadowOf(notifications).size() == 1);

        Notification notice = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("bob", notice.extras.getString(Notification.EXTRA_TITLE));
        // The notification's content intent is replayed in a new activity to check that it leads
        // to the chat with bob.
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        PresenterActivity chatScreen = Robolectric.buildActivity(PresenterActivity.class, open).setup().get();
        assertTrue(chatScreen.getPresenter() instanceof ChatStreamPresenter);
        waitFor("the chat with bob", () -> shows(root(chatScreen), "Chat with bob"));
    }

    @Test
    public void theRefreshTaskReloadsTheStream() throws Exception {
        AuthToken ann = register("ann");
        logIn(ann);
        PresenterActivity stream = next(launch(), PresenterActivity.class);
        call(ann, "POST", "post", "{\"message\":[{\"type\":\"text\",\"text\":\"posted elsewhere\"}]}");
        idle();
        // Before the refresh, a post made through the API is not on the open stream.
        assertFalse(shows(root(stream), "posted elsewhere"));

        // back on the network, the stream schedules its refresh task
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", false));
        // The broadcast sets state false, meaning airplane mode is off; idle lets the stream react
        // and schedule its task.
        idle();
        Task task = null;
        // The last scheduled task for PeachGcmTaskService is kept. If none was scheduled, task
        // stays null and the test fails at getTag below.
        for (Task t : GcmNetworkManager.getInstance(stream).getScheduledTasks()) {
            if (t.getServiceName().equals(PeachGcmTaskService.class.getName())) task = t;
        }
        // The task service is started with the ready action and the task's tag, the way
        // GcmNetworkManager would run it.
        Robolectric.buildService(PeachGcmTaskService.class, new Intent(GcmTaskService.ACTION_TASK_READY)
                .putExtra("tag", task.getTag())).create().startCommand(0, 1);
        waitFor("the new post", () -> shows(root(stream), "posted elsewhere"));
    }

    /** A push as the GCM stand-in delivers it to the listener service. */
    private static PeachGcmListenerService push(String target, String chatId) {
        // The title and body carry bob's name and the chat text; the notification test reads the
        // title back.
        Intent message = new Intent(GcmListenerService.ACTION_RECEIVE).putExtra("from", "gcm")
                .putExtra("type", "chat").putExtra("target", target).putExtra("chatID", chatId)
                .putExtra("title", "bob").putExtra("body", "peach pie tonight?");
        return Robolectric.buildService(PeachGcmListenerService.class, message).create().startCommand(0, 1).get();
    }

    /** Runs the newest start of {@code type} that the app asked for, as the system would. */
    private static void runStarted(Class<? extends Service> type) {
        // A one-element array lets the lambda store the match, since a lambda cannot assign a
        // local variable.
        Intent[] started = new Intent[1];
        waitFor("a start of " + type.getSimpleName(), () -> {
            Intent next;
            // Each poll consumes every recorded start, including those for other classes, and
            // keeps only the last one for type. Older starts of the same class are therefore never
            // run.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (next.getComponent().getClassName().equals(type.getName())) started[0] = next;
            }
            return started[0] != null;
        });
        Robolectric.buildService(type, started[0]).create().startCommand(0, 1);
        // Runs whatever the started service posted before the caller checks the server.
        idle();
    }
}
