// Stands in for Fabric's io.fabric.sdk.android.Kit (not served by Maven Central): one library that
// Fabric.with starts and keeps.
package io.fabric.sdk.android;

public abstract class Kit {
    /** Called once by Fabric.with, after the kit is kept. */
    protected void onStart(Fabric fabric) {
    }
}
