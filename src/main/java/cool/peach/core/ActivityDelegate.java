/*
 * Holds per-activity state and the objects that this package's dependency factories hand out: the
 * activity with its context and intent, a permission requester, analytics objects, prompt helpers,
 * a location client built on demand, and a replaying stream of activity results. The hosting
 * activity forwards its onStart, onStop, onActivityResult and onRequestPermissionsResult callbacks
 * here. onStart and onStop connect and disconnect the location client. Results are pushed into a
 * replay stream, so subscribers that arrive a few seconds later still see them. The started flag,
 * set in onStart and cleared in onStop, decides whether a newly built client connects at once.
 */
package cool.peach.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import cool.peach.core.contract.ActivityResult;
import cool.peach.feat.prefs.delegate.BasePreferenceActivity;
import cool.peach.util.Schedulers;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import dagger.Lazy;
import rx.Observable;
import rx.subjects.ReplaySubject;
import timber.log.Timber;

public class ActivityDelegate {
    private Activity activity;
    private cool.peach.permission.PermissionRequester permissionHelper;
    private GoogleApiClient googleApiClient;
    /**
     * True between onStart and onStop; getGoogleApiClient reads it to decide whether a client it
     * has just built must connect immediately.
     */
    private boolean started;
    /**
     * When true, onStart leaves an unconnected client alone instead of calling connect().
     */
    private boolean resolving;

    public ActivityDelegate(Activity activity) {
        this.activity = activity;
        // The delegate makes one requester, and onRequestPermissionsResult forwards results to
        // this same instance, so results reach whoever obtained it through getPermissionHelper.
        this.permissionHelper = new cool.peach.permission.PermissionRequester(activity);
    }

    public Activity getActivity() {
        return activity;
    }

    Context getContext() {
        return activity;
    }

    Intent getIntent() {
        return activity.getIntent();
    }

    MixpanelAPI createMixpanel() {
        // Looks up the analytics instance for this activity; MixpanelProvider calls this each time
        // it is asked.
        return MixpanelAPI.getInstance(activity, "YOUR_MIXPANEL_TOKEN");
    }

    cool.peach.util.MixpanelTracker createTracker(
            Lazy<MixpanelAPI> mixpanel,
            Observable<cool.peach.util.AuthToken> authToken) {
        return new cool.peach.util.MixpanelTracker(mixpanel, authToken);
    }

    // The client is only built when asked for with 0; otherwise an existing one or null is returned.
    GoogleApiClient getGoogleApiClient(int requestCode) {
        // A cached client is returned whatever the requestCode. For example, a first call with 0
        // builds and caches the client, and a later call with 5 returns that same client. A call
        // with 5 before any call with 0 returns null.
        if (googleApiClient != null) {
            return googleApiClient;
        }
        if (requestCode != 0) {
            return null;
        }
        // Built on the application context with the location services API as its only API.
        googleApiClient = new GoogleApiClient.Builder(activity.getApplicationContext())
                .addApi(LocationServices.API)
                .build();
        // A client built while the activity is already started would miss the connect() call that
        // onStart makes, so that call is made here.
        if (started) {
            googleApiClient.connect();
        }
        return googleApiClient;
    }

    /**
     * Preference screens return their list view. Any other activity is searched from the content
     * frame down each first child, until a CoordinatorLayout or a PresenterMarker view is reached.
     */
    public View findRootView(Activity activity) {
        if (activity instanceof BasePreferenceActivity) {
            return ((BasePreferenceActivity) activity).getListView();
        }
        View root = activity.findViewById(android.R.id.content);
        while (!(root instanceof CoordinatorLayout) && !(root instanceof PresenterMarker)) {
            // Each view on the path is cast to ViewGroup before its first child is taken. A group
            // with no children yields null, which ends the walk with an exception naming the
            // activity and, for a PresenterActivity, its contentView.
            root = ((ViewGroup) root).getChildAt(0);
            if (root == null) {
                throw new IllegalStateException("No Root View for:" + activity + ((activity instanceof PresenterActivity)
                        ? ((PresenterActivity) activity).contentView : "") +
                        ". Did you forget to implement RootView?");
            }
        }
        return root;
    }

    /**
     * Replays results emitted in the last five seconds, timed on the serial scheduler. For
     * example, a result pushed at t=0 reaches a subscriber arriving at t=3 but not one arriving at
     * t=6.
     */
    private ReplaySubject<ActivityResult> pendingResults = ReplaySubject.createWithTime(5L, TimeUnit.SECONDS, Schedulers.getSerialScheduler());

    Observable<ActivityResult> getResults() {
        return pendingResults;
    }

    cool.peach.ui.dialog.PromptFactory createRouter(Context context) {
        return new cool.peach.ui.dialog.DefaultPromptFactory(context);
    }

    cool.peach.ui.dialog.TextPromptDialog createNavigator(Context context) {
        return new cool.peach.ui.dialog.TextPromptDialog(context);
    }

    cool.peach.permission.PermissionRequester getPermissionHelper() {
        return permissionHelper;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.w("onActivityResult %d %d %s", requestCode, resultCode, data);
        // No request code or result code is filtered here; every result, cancelled ones included,
        // enters the replay stream.
        pendingResults.onNext(new ActivityResult(requestCode, resultCode, data));
    }

    public void onStart() {
        started = true;
        GoogleApiClient clientCopy = googleApiClient;
        // The field is read once into a local, so the null check and the calls use the same
        // reference. A client that is already connected or being resolved is not asked to connect
        // again.
        if (clientCopy != null && !resolving && !clientCopy.isConnected()) {
            clientCopy.connect();
        }
    }

    public void onStop() {
        // Clearing started means a client built while stopped is not given the connect() call in
        // getGoogleApiClient.
        started = false;
        GoogleApiClient clientCopy = googleApiClient;
        if (clientCopy != null) {
            clientCopy.disconnect();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper.onPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns this delegate so that ActivityDelegateProvider can supply the delegate itself as a
     * dependency.
     */
    ActivityDelegate self() {
        return this;
    }
}
