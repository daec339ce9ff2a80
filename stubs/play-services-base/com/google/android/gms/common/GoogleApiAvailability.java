// Stands in for Google Play services' com.google.android.gms.common.GoogleApiAvailability (not
// served by Maven Central). The stand-ins in stubs/ are the services here, so they are always
// available: every check answers SUCCESS, and no error needs a resolution.
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** No error code here can be fixed by the user: none but SUCCESS is ever answered. */
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    /** Nothing to resolve, so no intent. */
    public PendingIntent getErrorResolutionPendingIntent(Context context, int errorCode, int requestCode) {
        return null;
    }
}
