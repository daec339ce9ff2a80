/*
 * Checks what the launcher does at start. With no stored login it sends the user to onboarding and
 * finishes itself; with a stored login it stays and opens the user's own stream on top. The first
 * test also checks that the app's component is DaggerAppComponent2 and that onboarding shows both
 * its login and register buttons.
 */
package cool.peach;

import android.content.Intent;

import cool.peach.core.PresenterActivity;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.onboard.OnboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start job: App's real component, the launcher, and onboarding when nobody is logged in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends JobTest {

    @Test
    public void withoutLoginTheLauncherSendsToOnboarding() {
        HomeTabsActivity home = launch();

        assertTrue(App.getComponent(home) instanceof DaggerAppComponent2);
        // The started activity is read from the shadow, since Robolectric records it without
        // starting it.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OnboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());

        // Onboarding is built from the recorded intent, just as the launcher started it.
        OnboardActivity onboard = Robolectric.buildActivity(OnboardActivity.class, next).setup().get();
        assertNotNull(onboard.findViewById(R.id.login));
        assertNotNull(onboard.findViewById(R.id.register));
    }

    @Test
    public void withStoredLoginTheLauncherStays() throws Exception {
        logIn(register("ann"));

        HomeTabsActivity home = launch();

        // the home page stays, and opens the user's own stream on top of it
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PresenterActivity.class.getName(), next.getComponent().getClassName());
        // Unlike the logged-out case, the launcher does not finish.
        assertFalse(home.isFinishing());
    }
}
