package cool.peach;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.iid.InstanceID;

import cool.peach.util.ApiEnvironment;
import cool.peach.util.IntStack;
import cool.peach.util.Schedulers;

import rx.Observable;
import rx.Scheduler;

import timber.log.Timber;

public class AppModule {

    Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }

    /**
     * Falls back to 16 when Play services can't be queried. Any value other than SUCCESS makes
     * getInstanceIdResult skip the fetch.
     */
    int getPlayServicesStatus(Context context) {
        GoogleApiAvailability play = GoogleApiAvailability.getInstance();
        if (play == null) return 16;
        try {
            return play.isGooglePlayServicesAvailable(context);
        } catch (NullPointerException e) {
            return 16;
        }
    }

    Observable<InstanceID> getInstanceIdResult(Context context, int gpsResponse) {
        if (gpsResponse != ConnectionResult.SUCCESS) {
            Timber.w("Couldn't get instanceId; GPS Result=%d", gpsResponse);
            return Observable.empty();
        }
        // Deferred, so InstanceID.getInstance runs only when subscribed, not when this provider is
        // called.
        return Observable.defer(() -> fetchInstanceId(context)).subscribeOn(rx.schedulers.Schedulers.computation());
    }

    private static Observable<InstanceID> fetchInstanceId(Context context) {
        // Logs the main and current looper to show which thread the fetch runs on.
        Timber.v("Main=%s; mine=%s", Looper.getMainLooper(), Looper.myLooper());
        InstanceID instanceId = InstanceID.getInstance(context);
        if (instanceId == null) return Observable.empty();
        return Observable.just(instanceId);
    }

    /**
     * The system property that points the app at another server, e.g.
     * {@code -Dpeach.server=http://127.0.0.1:8080/} for the stand-in server (stubs/server).
     */
    public static final String SERVER_PROPERTY = "peach.server";

    /**
     * The server named by {@link #SERVER_PROPERTY}, or null when it is not set.
     */
    public static String serverOverride() {
        String server = System.getProperty(SERVER_PROPERTY);
        return server == null || server.trim().isEmpty() ? null : server.trim();
    }

    ApiEnvironment provideConfig() {
        // With the property set, the app's base URL is that server; otherwise the code's own host.
        String server = serverOverride();
        if (server != null) return new ApiEnvironment(server);
        return ApiEnvironment.V1;
    }

    Scheduler provideComputeScheduler() {
        return Schedulers.getSerialScheduler();
    }

    Scheduler provideNewThreadScheduler() {
        return Schedulers.getParallelScheduler();
    }

    /**
     * The IO and secondary IO providers both return Schedulers.io().
     */
    Scheduler provideIoScheduler() {
        return rx.schedulers.Schedulers.io();
    }

    Scheduler provideSecondaryIoScheduler() {
        return rx.schedulers.Schedulers.io();
    }

    /**
     * A new IntStack on every call.
     */
    IntStack provideSettings() {
        return new IntStack();
    }
}
