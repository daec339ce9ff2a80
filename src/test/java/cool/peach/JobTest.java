package cool.peach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import blaster.Blaster;

import cool.peach.feat.home.HomePresenter;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.model.Stream;
import cool.peach.model.onboard.Auth;
import cool.peach.util.AuthToken;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.PeachServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the server stand-in in-process, users made through
 * its HTTP API, the login stored as the app keeps it, the launcher, and waiting on the main looper.
 */
public abstract class JobTest {

    /** How long a wait for the app's background work may take. */
    private static final long WAIT_MS = 15000;

    protected PeachServer server;
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void startServer() {
        server = PeachServer.start(0);
        System.setProperty("peach.server", server.baseUrl());
        HomePresenter.initialLoad = true;
    }

    @After
    public void stopServer() throws InterruptedException {
        // Shout frames encode one after another on the serial executor; none may outlive the test.
        CountDownLatch encoded = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(encoded::countDown);
        encoded.await(15, TimeUnit.SECONDS);
        System.clearProperty("peach.server");
        server.stop();
    }

    /** A user made through POST /register, with its tokens as the app reads them. */
    protected AuthToken register(String username) throws IOException {
        String json = call(null, "POST", "register", "{\"email\":\"" + username + "@example.org\","
                + "\"password\":\"peaches123\",\"username\":\"" + username + "\"}");
        return AuthToken.fromAuth(new Blaster().read(Auth.Response.class, json).data);
    }

    /**
     * Calls the stand-in's API as the app does: the user token on paths with a "user" segment,
     * the stream token on the others (AuthToken.authorizationFor). A null json sends no body.
     */
    protected String call(AuthToken who, String method, String path, String json) throws IOException {
        HttpUrl url = HttpUrl.parse(server.baseUrl() + path);
        Request.Builder request = new Request.Builder().url(url).method(method,
                json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        if (who != null) request.header("Authorization", who.authorizationFor(url));
        Response response = http.newCall(request.build()).execute();
        return response.body().string();
    }

    /** Stores the login where the app keeps it, as a finished log in leaves it (AuthManager). */
    protected static void logIn(AuthToken who) {
        Stream stream = who.stream == null ? null : who.stream.copy();
        if (stream != null) stream.posts = null;
        RuntimeEnvironment.getApplication().getSharedPreferences("auth", Context.MODE_PRIVATE).edit()
                .putString("userToken", who.userToken)
                .putString("userEmail", who.sessionId)
                .putString("streamToken", who.streamToken)
                .putString("streamId", who.streamIdent)
                .putString("streamRaw", stream == null ? null : new Blaster().toJson(stream))
                .commit();
    }

    /** Opens the launcher activity, as the device's launcher does. */
    protected static HomeTabsActivity launch() {
        HomeTabsActivity home = Robolectric.buildActivity(HomeTabsActivity.class).setup().get();
        idle();
        return home;
    }

    /** Opens the screen that {@code from} started last, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until {@code done} holds; fails after a time limit. */
    protected static void waitFor(String what, Condition done) {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (true) {
            idle();
            try {
                if (done.holds()) return;
            } catch (Exception ignored) {
                // not there yet
            }
            if (System.currentTimeMillis() > end) fail("Timed out waiting for " + what);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("Interrupted waiting for " + what);
            }
        }
    }

    /** A state that a test waits for. */
    protected interface Condition {
        boolean holds() throws Exception;
    }
}
