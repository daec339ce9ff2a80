// Stands in for Google Play services' com.google.android.gms.location.FusedLocationProviderApi
// (not served by Maven Central). Here it hands on to the device's android.location.LocationManager
// (which Robolectric shadows): the last fix is the newest of the providers' last known ones, and
// updates come from every enabled provider among GPS and network (high accuracy: GPS only when
// enabled), at the request's interval, on the main thread.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Map;
import java.util.WeakHashMap;

public class FusedLocationProviderApi {
    /** The platform listener registered for each listener of the app's. */
    private final Map<LocationListener, android.location.LocationListener> registered = new WeakHashMap<>();

    FusedLocationProviderApi() {
    }

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = manager(client);
        if (manager == null) return null;
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                best = fix;
            }
        }
        return best;
    }

    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
            LocationListener listener) {
        LocationManager manager = manager(client);
        if (manager == null) return;
        removeLocationUpdates(client, listener);
        android.location.LocationListener platformListener = new android.location.LocationListener() {
            @Override public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override public void onStatusChanged(String provider, int status, Bundle extras) {}

            @Override public void onProviderEnabled(String provider) {}

            @Override public void onProviderDisabled(String provider) {}
        };
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps) {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f,
                    platformListener, Looper.getMainLooper());
        }
        if (network && !(gps && request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY)) {
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, request.getInterval(), 0f,
                    platformListener, Looper.getMainLooper());
        }
        synchronized (registered) {
            registered.put(listener, platformListener);
        }
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener platformListener;
        synchronized (registered) {
            platformListener = registered.remove(listener);
        }
        LocationManager manager = manager(client);
        if (platformListener != null && manager != null) {
            manager.removeUpdates(platformListener);
        }
    }
}
