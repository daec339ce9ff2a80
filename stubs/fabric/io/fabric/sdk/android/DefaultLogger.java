// Stands in for Fabric's io.fabric.sdk.android.DefaultLogger (not served by Maven Central):
// Fabric's own messages go to android.util.Log.
package io.fabric.sdk.android;

import android.util.Log;

public class DefaultLogger implements Logger {
    public DefaultLogger() {
    }

    @Override public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
