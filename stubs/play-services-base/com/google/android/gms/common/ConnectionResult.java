// Stands in for Google Play services' com.google.android.gms.common.ConnectionResult (not served
// by Maven Central): the outcome of connecting a GoogleApiClient, as the app reads it.
package com.google.android.gms.common;

public final class ConnectionResult {
    /** The connection succeeded (also what GoogleApiAvailability answers). */
    public static final int SUCCESS = 0;

    private final int errorCode;
    private final String errorMessage;

    public ConnectionResult(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override public String toString() {
        return "ConnectionResult{code=" + errorCode + ", message=" + errorMessage + "}";
    }
}
