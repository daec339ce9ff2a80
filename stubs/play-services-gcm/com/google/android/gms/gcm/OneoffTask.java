// Stands in for Google Play services' com.google.android.gms.gcm.OneoffTask (not served by Maven
// Central): a task to run once, within a window of seconds from now.
package com.google.android.gms.gcm;

public class OneoffTask extends Task {
    private final long windowStart;
    private final long windowEnd;

    OneoffTask(Builder builder) {
        super(builder.serviceName, builder.tag, builder.requiredNetwork);
        this.windowStart = builder.windowStart;
        this.windowEnd = builder.windowEnd;
    }

    @Override public String toString() {
        return super.toString() + "[window " + windowStart + ".." + windowEnd + " s]";
    }

    public static class Builder {
        String serviceName;
        String tag;
        int requiredNetwork = NETWORK_STATE_CONNECTED;
        long windowStart = -1;
        long windowEnd = -1;

        public Builder() {
        }

        public Builder setService(Class<? extends GcmTaskService> service) {
            this.serviceName = service.getName();
            return this;
        }

        public Builder setRequiredNetwork(int requiredNetwork) {
            this.requiredNetwork = requiredNetwork;
            return this;
        }

        /** Seconds from now: the task may run no sooner than start and should run by end. */
        public Builder setExecutionWindow(long windowStartSeconds, long windowEndSeconds) {
            this.windowStart = windowStartSeconds;
            this.windowEnd = windowEndSeconds;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public OneoffTask build() {
            if (windowStart < 0 || windowEnd < windowStart) {
                throw new IllegalArgumentException("Must set a valid execution window");
            }
            return new OneoffTask(this);
        }
    }
}
