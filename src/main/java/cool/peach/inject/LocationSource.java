/*
 * Turns device position fixes into an RxJava Observable of Location. It uses Google Play services'
 * fused provider, or the platform LocationManager when no GoogleApiClient is given. Each
 * subscription defers to a fresh OnSubscribe object that asks for fine and coarse location
 * permission, emits a last-known fix first, then streams live updates through its own
 * PublishSubject until the subscriber unsubscribes. The LocationManager path runs every live fix
 * through pickBetterLocation and forwards only fixes that beat the previous one, while the fused
 * path forwards every fix. Both classes count subscribers and stop updates from a main-thread
 * unsubscribe hook that also completes the subscriber.
 */
package cool.peach.inject;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

import cool.peach.permission.PermissionRequester;
import cool.peach.permission.PermissionResult;
import cool.peach.util.error.BaseFailure;

import rx.Subscriber;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;
import com.google.android.gms.location.LocationServices;
import rx.Observable;
import rx.android.MainThreadSubscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public class LocationSource {

    /**
     * Package-private entry point used by LocationSourceFactory; it passes -1 as the permission
     * request code and the request from defaultLocationRequest. A null client selects the
     * LocationManager path.
     */
    Observable<Location> observeLocation(
            Activity activity,
            PermissionRequester permissions,
            GoogleApiClient playServicesClient) {
        return createLocationObservable(
                activity, permissions, playServicesClient, defaultLocationRequest(),
                -1);
    }

    private Observable<Location> createLocationObservable(
            Activity activity,
            PermissionRequester permissions,
            GoogleApiClient playServicesClient,
            LocationRequest locationRequest,
            int requestCode) {
        // Observable.defer builds a new subscription object per subscriber, so each subscriber
        // gets its own PublishSubject and counter; the null check on the client happens once, when
        // this observable is built.
        if(playServicesClient == null) {
            return Observable.defer(() -> legacyLocationObservable(
                    activity, permissions, requestCode, locationRequest));
        }

        return Observable.defer(() -> playServicesLocationObservable(
                activity, permissions, requestCode, playServicesClient, locationRequest));
    }

    private static Observable legacyLocationObservable(
            Activity activity, PermissionRequester permissions, int requestCode,
            LocationRequest locationRequest) {
        LegacyLocationSubscription s = new LegacyLocationSubscription(activity, permissions,
                requestCode, locationRequest);
        // subscribeOn moves the call to subscribe, which starts the permission request and
        // installs the unsubscribe hook, onto the Android main thread.
        return Observable.create(s)
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    private static Observable playServicesLocationObservable(
            Activity activity, PermissionRequester permissions, int requestCode,
            GoogleApiClient playServicesClient, LocationRequest locationRequest) {
        PlayServicesLocationSubscription s = new PlayServicesLocationSubscription(
                activity, permissions, requestCode, playServicesClient, locationRequest);
        return Observable.create(s)
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    static LocationRequest defaultLocationRequest() {
        // Create the LocationRequest object
        LocationRequest locationRequest = LocationRequest.create();
        // Interval in milliseconds, so fused updates are requested about every 3.5 seconds.
        locationRequest.setInterval(3500L);
        locationRequest.setPriority(102);         // balanced power/accuracy priority
        return locationRequest;
    }

    /** Returns the better of a new Location reading and the current Location fix
     * @param location  The new Location that you want to evaluate
     * @param currentBestLocation  The current Location fix, to which you want to compare the new one
     */
    static Location pickBetterLocation(Location location, Location currentBestLocation) {
        // If both arguments are null, the result is null.
        if (currentBestLocation == null) {
            // A new location is always better than no location
            return location;
        }
        if (location == null) {
            // No new reading; keep the current fix
            return currentBestLocation;
        }

        // Check whether the new location fix is newer or older
        final int TWO_MINUTES = 1000 * 60 * 2;
        // Location.getTime is in milliseconds, so the two-minute window is 120000; a positive
        // delta means the new reading is more recent.
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
        boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
        boolean isNewer = timeDelta > 0;

        // If it's been more than two minutes since the current location, use the new location
        if (isSignificantlyNewer) {
            return location;
            // If the new location is more than two minutes older, keep the current one
        } else if (isSignificantlyOlder) {
            return currentBestLocation;
        }

        // Check whether the new location fix is more or less accurate
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        // getAccuracy is a radius in metres, so a larger value is a worse fix; the int cast
        // truncates, so a difference under one metre (10.4 against 10.0) counts as equal accuracy.
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        // A loss of more than 200 m is never accepted by the rules below; smaller losses are
        // accepted only from a newer fix by the same provider.
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // Determine if the providers are the same
        boolean isFromSameProvider = isSameProvider(
                location.getProvider(),
                currentBestLocation.getProvider()
        );

        // Determine location quality using a combination of timeliness and accuracy
        if (isMoreAccurate) {
            return location;
        } else if (isNewer && !isLessAccurate) {
            return location;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return location;
        }
        // Example: current fix 10 m at time 0, new fix 50 m at +30 s. Neither two-minute rule
        // applies, the delta is +40, so the new fix is newer and less accurate but within 200 m;
        // it wins only if both share a provider, otherwise this line keeps the current fix.
        return currentBestLocation;
    }

    /** Checks whether two providers are the same */
    static boolean isSameProvider(String provider1, String provider2) {
        // Two null providers count as the same; one null and one non-null do not.
        if (provider1 == null) {
          return provider2 == null;
        }
        return provider1.equals(provider2);
    }

    /**
     * LocationManager-backed source that is both the OnSubscribe for one observable and the
     * platform listener whose fixes feed the subject.
     */
    static class LegacyLocationSubscription
            implements LocationListener, Observable.OnSubscribe {
        private final PermissionRequester permissions;
        private final LocationManager locationManager;
        /**
         * Holds the request code passed to requestPermissions, not a location priority.
         */
        private final int priority;
        private LocationRequest locationRequest;

        /**
         * Last fix forwarded by onLocationChanged; each new live fix must beat it to be emitted.
         */
        Location lastLocation;

        PublishSubject<Location> locations = PublishSubject.create();
        /**
         * Incremented on subscribe and decremented on unsubscribe; updates are requested only if
         * it is above zero when permission is granted.
         */
        AtomicInteger subscriberCount = new AtomicInteger(0);

        public LegacyLocationSubscription(
                Activity activity,
                PermissionRequester permissions,
                int priority,
                LocationRequest locationRequest) {
            // The service is looked up through the application context, and the Activity itself is
            // not stored.
            this.locationManager = (LocationManager) activity.getApplicationContext()
                    .getSystemService(Context.LOCATION_SERVICE);
            this.permissions = permissions;
            this.priority = priority;
            this.locationRequest = locationRequest;
        }

        public void subscribe(Subscriber<? super Location> call) {
            // Request all location updates until we're unsubscribed
            subscriberCount.incrementAndGet();
            // Joins the subject before permission is requested, because a PublishSubject delivers
            // only to current subscribers and the last-known fix is emitted from the permission
            // callback.
            locations.subscribe(call);

            permissions.requestPermissions(
                    priority, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(permissionResult -> requestUpdatesIfPermitted(call, permissionResult));

            // RxAndroid runs onUnsubscribe on the main thread. One removeUpdates call detaches
            // this listener from both GPS and network, since the same listener was registered with
            // each.
            call.add(new MainThreadSubscription() {
                @Override
                protected void onUnsubscribe() {
                    Timber.v("UNsubscribe to locations; subs=%d",
                            subscriberCount.decrementAndGet());

                    locationManager.removeUpdates(LegacyLocationSubscription.this);
                    call.onCompleted();
                }
            });
        }

        private void requestUpdatesIfPermitted(
                Subscriber<? super Location> originalSubcriber,
                PermissionResult permissionResult) {
            // The permission answer can arrive after the subscriber has left, when the unsubscribe
            // hook has already run and would not remove newly registered updates.
            if(originalSubcriber.isUnsubscribed()) {
                // We shouldn't need location ever again; skip
                return;
            }

            if (!permissionResult.getGranted()) {
                // No permissions
                Timber.v("No location permissions available");
                // Denial ends the subscriber's stream with an error sent through the subject.
                locations.onError(new BaseFailure());
                return;
            }

            Timber.v("Location permissions available");

            // Request last-known location, if available; this can save some time
            Location lastKnown = getBestLastKnownLocation();
            if (lastKnown != null) {
                Timber.v("Found last-known: %s", lastKnown);
                // Emitting this does not set lastLocation, so the first live fix is compared
                // against null and is always forwarded.
                locations.onNext(lastKnown);
            }

            // Requires permission:
            int actualSubscriberCount = subscriberCount.get();
            if (actualSubscriberCount > 0) {
                Timber.v(
                        "Request location updates for %d subs", actualSubscriberCount);
                // Zero minimum time and distance ask each enabled provider for every fix;
                // onLocationChanged then drops those that are not better.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER, 0L, 0f, this);
                }
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER, 0L, 0f, this);
                }
            }
        }

        @SuppressWarnings("all") //permission
        Location getBestLastKnownLocation() {
            // Starts from lastLocation, but an enabled GPS provider replaces it with GPS's own
            // last-known fix (possibly null), so lastLocation only carries through when GPS is
            // off; network and passive fixes then compete through pickBetterLocation.
            Location bestResult = lastLocation;

            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                bestResult = pickBetterLocation(
                        locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER), null);
            }

            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                bestResult = pickBetterLocation(
                        locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER),
                        bestResult);
            }

            if (locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                bestResult = pickBetterLocation(
                        locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER),
                        bestResult);
            }
            return bestResult;
        }

        @Override
        public void call(Object t) {
            // Raw OnSubscribe entry point; the unchecked cast relies on this observable emitting
            // Location.
            subscribe((Subscriber<? super Location>) t);
        }

        @Override
        public void onLocationChanged(Location location) {
            Timber.v("onLocationChanged(%s)", location);
            Location newBest = pickBetterLocation(location, lastLocation);
            // Identity comparison works because pickBetterLocation returns one of its two
            // arguments unchanged, so this holds only when the new fix won.
            if(newBest == location) {
                Timber.v(" --> it's better");
                lastLocation = location;
                locations.onNext(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}

        @Override
        public void onProviderEnabled(String provider) {}

        @Override
        public void onProviderDisabled(String provider) {}
    }

    /**
     * Fused-provider source: it waits for the GoogleApiClient to connect, then asks for permission
     * and registers with FusedLocationApi.
     */
    static class PlayServicesLocationSubscription
            implements GoogleApiClient.ConnectionCallbacks,
            com.google.android.gms.location.LocationListener,
            Observable.OnSubscribe {
        private final PermissionRequester permissions;
        private final int priority;
        /**
         * Held weakly so a pending subscription does not keep the Activity reachable; onConnected
         * ends the stream if it has been collected.
         */
        final WeakReference<Activity> activityRef;
        private final GoogleApiClient client;
        private LocationRequest locationRequest;

        PublishSubject<Location> locations = PublishSubject.create();
        AtomicInteger subscriberCount = new AtomicInteger(0);

        public PlayServicesLocationSubscription(
                Activity activity,
                PermissionRequester permissions,
                int priority,
                GoogleApiClient client,
                LocationRequest locationRequest) {
            this.permissions = permissions;
            this.priority = priority;
            this.activityRef = new WeakReference<>(activity);
            this.client = client;
            this.locationRequest = locationRequest;
        }

        @Override
        public void call(Object t) {
            subscribe((Subscriber<? super Location>) t);
        }

        public void subscribe(Subscriber<? super Location> call) {
            // Request all location updates until we're unsubscribed
            subscriberCount.incrementAndGet();
            locations.subscribe(call);

            if(client.isConnected()) {
                // Client already connected
                Timber.v("Subscribe to locations; client=%s", client);
                // With a connected client, onConnected is called directly with a null bundle
                // instead of waiting for a connection callback.
                onConnected((Bundle) null);
            } else {
                // Wait until the client connects to hook up subscribers
                Timber.v("Subscribe to locations; wait for connection");
                // This object is registered as a connection callback and removes itself in
                // onConnected(Bundle).
                client.registerConnectionCallbacks(this);
            }

            call.add(new MainThreadSubscription() {
                @Override
                protected void onUnsubscribe() {
                    Timber.v("UNsubscribe to locations; subs=%d",
                            subscriberCount.decrementAndGet());
                    // Updates can be removed only through a connected client; if the client never
                    // connected, the pending connection callback is dropped once the subscriber
                    // count reaches zero.
                    if(client.isConnected()) {
                        // Stop location updates while the client is connected
                        LocationServices.FusedLocationApi.removeLocationUpdates(client,
                                PlayServicesLocationSubscription.this);
                    } else if (subscriberCount.get() == 0) {
                        client.unregisterConnectionCallbacks(
                                PlayServicesLocationSubscription.this);
                    }
                    call.onCompleted();
                }
            });
        }

        @Override
        public void onConnected(Bundle bundle) {
            Timber.v("onConnected: %s", bundle);
            // Now connected. We no longer need the hook for it.
            client.unregisterConnectionCallbacks(PlayServicesLocationSubscription.this);

            Activity activity = activityRef.get();
            if(activity == null) {
                Timber.w("No activity!?");
                // Completes rather than fails, so subscribers see a normal end of stream.
                locations.onCompleted();
                return;
            }

            permissions.requestPermissions(
                    priority, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(this::requestUpdatesIfPermitted);
        }

        private void requestUpdatesIfPermitted(
                PermissionResult permissionResult) {
            if (!permissionResult.getGranted()) {
                Timber.v("No location permissions available");
                locations.onError(new BaseFailure());
                return;
            }

            Timber.v("Location permissions available");

            // Request last-known location, if available; this can save some time
            Location lastKnown = LocationServices.FusedLocationApi.getLastLocation(client);
            if(lastKnown != null) {
                Timber.v("Submit last known location=%s", lastKnown);
                locations.onNext(lastKnown);
            }

            int actualSubscriberCount = subscriberCount.get();
            if(actualSubscriberCount > 0) {
                Timber.v(
                        "Request location updates for %d subs", actualSubscriberCount);
                // Updates follow locationRequest, which through observeLocation is the 3.5 second
                // balanced request.
                LocationServices.FusedLocationApi.requestLocationUpdates(client, locationRequest, this);
            }
        }

        @Override
        public void onConnectionSuspended(int i) {
            // Only logged; updates are not re-requested here.
            Timber.v("onConnectionSuspended: %d", i);
        }

        @Override
        public void onLocationChanged(Location location) {
            Timber.v("Got location: %s", location);
            // Unlike the LocationManager path, every fused fix is forwarded without comparison.
            locations.onNext(location);
        }
    }
}
