package cool.peach;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import blaster.Blaster;

import cool.peach.core.PresenterActivity;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.onboard.OnboardActivity;
import cool.peach.model.onboard.Auth;
import cool.peach.util.AuthToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.PeachServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start job: App's real component, the launcher, and onboarding when nobody is logged in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private PeachServer server;

    @Before
    public void startServer() {
        server = PeachServer.start(0);
        System.setProperty("peach.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("peach.server");
        server.stop();
    }

    @Test
    public void withoutLoginTheLauncherSendsToOnboarding() {
        HomeTabsActivity home = Robolectric.buildActivity(HomeTabsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(App.getComponent(home) instanceof DaggerAppComponent2);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OnboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());

        OnboardActivity onboard = Robolectric.buildActivity(OnboardActivity.class, next).setup().get();
        assertNotNull(onboard.findViewById(R.id.login));
        assertNotNull(onboard.findViewById(R.id.register));
    }

    @Test
    public void withStoredLoginTheLauncherStays() throws Exception {
        String json = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "register")
                .post(RequestBody.create(MediaType.parse("application/json"),
                        "{\"email\":\"ann@example.org\",\"password\":\"peaches123\",\"username\":\"ann\"}"))
                .build()).execute().body().string();
        AuthToken token = AuthToken.fromAuth(new Blaster().read(Auth.Response.class, json).data);
        RuntimeEnvironment.getApplication().getSharedPreferences("auth", Context.MODE_PRIVATE).edit()
                .putString("userToken", token.userToken)
                .putString("streamToken", token.streamToken)
                .putString("streamId", token.streamIdent)
                .commit();

        HomeTabsActivity home = Robolectric.buildActivity(HomeTabsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the home page stays, and opens the user's own stream on top of it
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PresenterActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(home.isFinishing());
    }
}
