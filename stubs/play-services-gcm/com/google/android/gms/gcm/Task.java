// Stands in for Google Play services' com.google.android.gms.gcm.Task (not served by Maven
// Central): a unit of background work for a GcmTaskService, as GcmNetworkManager keeps it.
package com.google.android.gms.gcm;

public abstract class Task {
    /** The network a task needs when none is named: any connected one. */
    public static final int NETWORK_STATE_CONNECTED = 0;

    private final String serviceName;
    private final String tag;
    private final int requiredNetwork;

    Task(String serviceName, String tag, int requiredNetwork) {
        if (serviceName == null) throw new IllegalArgumentException("Must provide a service");
        if (tag == null) throw new IllegalArgumentException("Must provide a tag");
        this.serviceName = serviceName;
        this.tag = tag;
        this.requiredNetwork = requiredNetwork;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getTag() {
        return tag;
    }

    @Override public String toString() {
        return getClass().getSimpleName() + "{" + tag + " -> " + serviceName + ", network=" + requiredNetwork + "}";
    }
}
