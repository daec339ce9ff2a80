/*
 * Declares what the application-wide component offers: ActivityComponents built from an
 * ActivityDelegate (as App.getActivityComponent uses it), the stream tutorial, the GCM token
 * refresher, and member injection for three GCM services.
 */
package cool.peach;

import cool.peach.core.ActivityComponent;
import cool.peach.core.ActivityDelegate;
import cool.peach.feat.stream.StreamTutorial;
import cool.peach.gcm.GcmRegistrationService;
import cool.peach.gcm.PeachGcmListenerService;
import cool.peach.gcm.PeachGcmTaskService;

public interface AppComponent {

    ActivityComponent createActivityComponent(ActivityDelegate module);

    StreamTutorial getStreamComponent();

    GcmRegistrationService.TokenRefresher getGcmRegistrationInjector();

    void injectGcmRegistrationService(GcmRegistrationService service);
    void injectGcmListenerService(PeachGcmListenerService service);
    void injectGcmTaskService(PeachGcmTaskService service);
}
