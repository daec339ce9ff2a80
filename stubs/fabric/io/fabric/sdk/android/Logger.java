// Stands in for Fabric's io.fabric.sdk.android.Logger (not served by Maven Central): where Fabric
// writes what it does.
package io.fabric.sdk.android;

public interface Logger {
    void log(int priority, String tag, String message);
}
