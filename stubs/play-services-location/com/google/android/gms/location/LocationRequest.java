// Stands in for Google Play services' com.google.android.gms.location.LocationRequest (not served
// by Maven Central): how often, and how precisely, location updates are wanted.
package com.google.android.gms.location;

/**
 * Keeps an interval and any priority; Play services' setPriority instead throws
 * IllegalArgumentException for an unknown one.
 */
public final class LocationRequest {
    static final int PRIORITY_HIGH_ACCURACY = 100;
    static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private long interval = 3600000L;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        if (millis < 0) throw new IllegalArgumentException("interval " + millis + " < 0");
        this.interval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    long getInterval() {
        return interval;
    }

    int getPriority() {
        return priority;
    }

    @Override public String toString() {
        return "LocationRequest{interval=" + interval + ", priority=" + priority + "}";
    }
}
