// Stands in for Google Play services' com.google.android.gms.iid.InstanceIDListenerService (not
// served by Maven Central). Started with ACTION_TOKEN_REFRESH (by whatever refreshes tokens here,
// e.g. a test), it calls onTokenRefresh and stops.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {
    public static final String ACTION_TOKEN_REFRESH = "com.google.android.gms.iid.InstanceID";

    public void onTokenRefresh() {
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_TOKEN_REFRESH.equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override public IBinder onBind(Intent intent) {
        return null;
    }
}
