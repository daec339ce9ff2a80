// Stands in for Google Play services' com.google.android.gms.gcm.GcmListenerService (not served by
// Maven Central). A push message arrives as an intent with the RECEIVE action (started by whatever
// delivers pushes here, e.g. a test): its extras are the message data and its "from" extra the
// sender. The message is handed to onMessageReceived on a worker thread, as the real service
// does, and the service stops itself once no message is pending.
package com.google.android.gms.gcm;

import android.content.Intent;
import android.os.Bundle;

public abstract class GcmListenerService extends WorkerService {
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || !ACTION_RECEIVE.equals(intent.getAction())) {
            return ignore(startId);
        }
        Bundle data = intent.getExtras() == null ? new Bundle() : new Bundle(intent.getExtras());
        String from = data.getString("from");
        data.remove("from");
        return runOnWorker(startId, () -> onMessageReceived(from, data));
    }
}
