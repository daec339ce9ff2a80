// Stands in for Crashlytics' com.crashlytics.android.Crashlytics (not served by Maven Central).
// Nothing is reported anywhere: log lines, caught exceptions, the user and the keys go to
// android.util.Log under the tag "Crashlytics", and the kit kept by Fabric holds the user and keys.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Crashlytics extends Kit {
    static final String TAG = "Crashlytics";

    final Map<String, String> keys = new ConcurrentHashMap<>();
    volatile String userIdentifier;
    volatile String userName;

    public Crashlytics() {
    }

    /** The kit Fabric keeps; IllegalStateException before Fabric.with, null if it wasn't given. */
    public static Crashlytics getInstance() {
        return Fabric.getKit(Crashlytics.class);
    }

    /** The kit Fabric keeps, or null when there is none to hold state. */
    private static Crashlytics kit() {
        return Fabric.isInitialized() ? getInstance() : null;
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "Crashlytics is ignoring a request to log a null exception.");
            return;
        }
        Log.e(TAG, "Non-fatal exception", throwable);
    }

    public static void setUserIdentifier(String identifier) {
        Crashlytics kit = kit();
        if (kit != null) kit.userIdentifier = identifier;
        Log.d(TAG, "user id: " + identifier);
    }

    public static void setUserName(String name) {
        Crashlytics kit = kit();
        if (kit != null) kit.userName = name;
        Log.d(TAG, "user name: " + name);
    }

    public static void setString(String key, String value) {
        if (key == null) return;
        Crashlytics kit = kit();
        if (kit != null) {
            if (value == null) kit.keys.remove(key);
            else kit.keys.put(key, value);
        }
        Log.d(TAG, "key " + key + " set");
    }
}
