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
            return Observable.c();
        }
        // Deferred, so InstanceID.getInstance runs only when subscribed, not when this provider is
        // called.
        return Observable.defer(() -> fetchInstanceId(context)).b(cool.peach.util.Schedulers.c());
    }

    private static Observable<InstanceID> fetchInstanceId(Context context) {
        // Logs the main and current looper to show which thread the fetch runs on.
        Timber.v("Main=%s; mine=%s", Looper.getMainLooper(), Looper.myLooper());
        InstanceID instanceId = InstanceID.getInstance(context);
        if (instanceId == null) return Observable.c();
        return Observable.just(instanceId);
    }

    ApiEnvironment provideConfig() {
        return ApiEnvironment.V1;
    }

    Scheduler provideComputeScheduler() {
        return Schedulers.getSerialScheduler();
    }

    Scheduler provideNewThreadScheduler() {
        return Schedulers.getParallelScheduler();
    }

    /**
     * The IO and secondary IO providers both return Schedulers.b().
     */
    Scheduler provideIoScheduler() {
        return cool.peach.util.Schedulers.b();
    }

    Scheduler provideSecondaryIoScheduler() {
        return cool.peach.util.Schedulers.b();
    }

    /**
     * A new IntStack on every call.
     */
    IntStack provideSettings() {
        return new IntStack();
    }
}
