/*
 * Requests Android runtime permissions and reports each outcome as an Observable of
 * PermissionResult. A permission that is already granted resolves at once. Otherwise the system
 * request starts, and a BehaviorSubject stored per permission in pendingRequests is returned;
 * onPermissionsResult fills that subject when the activity forwards the system callback. When the
 * platform asks for a rationale and a rationale string resource is given, a prompt is shown first
 * and the request follows it.
 */
package cool.peach.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import cool.peach.R;
import cool.peach.ui.dialog.DefaultPromptFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import rx.Observable;
import rx.Observer;
import rx.subjects.BehaviorSubject;

public class PermissionRequester {
    private final Activity activity;
    /**
     * Null until the first request or result. It maps each permission to the subject awaiting its
     * answer or, for an answer that arrived with no subject, to a stored result.
     */
    private Map<String, Observable<PermissionResult>> pendingRequests;

    @Deprecated
    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    @Deprecated
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0, n = permissions.length; i < n; i++) {
            final String permission = permissions[i];
            final int result = grantResults[i];
            // Results that arrive before any request was made here are dropped.
            if (pendingRequests == null) {
                return;
            }
            // Only publish once
            final Observable<PermissionResult> result1 = pendingRequests.get(permission);
            if (result1 instanceof Observer) {
                ((Observer)result1).onNext(PermissionResult.fromGrantResult(permission, result));
            } else {
                // Later denied-state requests for this permission return this stored result
                // without asking the system again.
                pendingRequests.put(permission, Observable.just(PermissionResult.fromGrantResult(permission, result)));
            }
        }
    }

    public Observable<PermissionResult> requestPermissions(int rationale, String... permissions) {
        if (permissions.length == 0) {
            throw new IllegalArgumentException("At least one permission is required");
        }
        // Any single granted permission counts as granted; otherwise the first one is requested
        for (String permission : permissions) {
            if (!isDenied(permission)) {
                return Observable.just(PermissionResult.GRANTED);
            }
        }
        return requestPermission(permissions[0], rationale);
    }

    /**
     * A rationale of -1 means no prompt is ever shown.
     */
    public Observable<PermissionResult> requestPermission(String permission) {
        return requestPermission(permission, -1);
    }
    public Observable<PermissionResult> requestPermission(String permission, int rationale) {
        if (!isDenied(permission)) {
            return Observable.just(PermissionResult.GRANTED);
        } else {
            return requestInternal(permission, false, rationale);
        }
    }

    private boolean isDenied(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) !=
                PackageManager.PERMISSION_GRANTED;
    }

    private Observable<PermissionResult> requestInternal(
            final String permission,
            boolean isRationaleRequest,
            int rationale) {
        // A prompt is shown only when the platform wants a rationale and a string resource was
        // given.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) && rationale != -1) {
            return new DefaultPromptFactory(activity)
                    .createPrompt(permission,
                            activity.getString(rationale),
                            R.string.ok)
                    .flatMap(s -> requestAfterRationale(permission, s))
                    .first()
                    .onErrorReturn(o -> onRationaleError(permission, o));
        }

        // A recorded request is reused, so a second call returns the same subject, which replays
        // its latest result, instead of opening the system dialog again; only the follow-up after
        // a rationale skips this.
        if (pendingRequests != null) {
            final Observable<PermissionResult> previous = pendingRequests.get(permission);
            if (previous != null && !isRationaleRequest) {
                return previous;
            }
        }

        final BehaviorSubject<PermissionResult> subject = BehaviorSubject.create();
        if (pendingRequests == null) {
            pendingRequests = new HashMap<>();
        }
        pendingRequests.put(permission, subject);
        // One permission per system request; the request code is not checked when results come
        // back.
        ActivityCompat.requestPermissions(activity, new String[] { permission }, 73);

        return subject;
    }

    @SuppressWarnings("unchecked")
    private Observable<PermissionResult> requestAfterRationale(String permission, String message) {
        // Requests directly with rationale -1 and with reuse bypassed, so the prompt cannot appear
        // a second time.
        return requestInternal(permission, true, -1);
    }

    private static PermissionResult onRationaleError(String permission, Throwable exc) {
        if (!(exc instanceof NoSuchElementException)) {
            // Any failure other than an empty prompt is rethrown, wrapped.
            throw new RuntimeException(exc);
        }
        // -1 is not PERMISSION_GRANTED, so this yields a denied result.
        return PermissionResult.fromGrantResult(permission, -1);
    }
}
