// Stands in for Google Play services' com.google.android.gms.common.api.Status (not served by
// Maven Central): the outcome of one API call.
package com.google.android.gms.common.api;

public final class Status {
    public static final int SUCCESS = 0;

    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public boolean isSuccess() {
        return statusCode <= SUCCESS;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    @Override public String toString() {
        return "Status{code=" + statusCode + ", message=" + statusMessage + "}";
    }
}
