// Stands in for Google Play services' com.google.android.gms.gcm.GcmListenerService (not served by
// Maven Central). A push message arrives as an intent with the RECEIVE action (started by whatever
// delivers pushes here, e.g. a test): its extras are the message data and its "from" extra the
// sender. The message is handed to onMessageReceived on a worker thread, as the real service
// does, and the service stops itself once no message is pending.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class GcmListenerService extends Service {
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private int pending;

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || !ACTION_RECEIVE.equals(intent.getAction())) {
            finish(startId, false);
            return START_NOT_STICKY;
        }
        Bundle data = intent.getExtras() == null ? new Bundle() : new Bundle(intent.getExtras());
        String from = data.getString("from");
        data.remove("from");
        synchronized (this) {
            pending++;
        }
        worker.execute(() -> {
            try {
                onMessageReceived(from, data);
            } finally {
                finish(startId, true);
            }
        });
        return START_NOT_STICKY;
    }

    private void finish(int startId, boolean wasPending) {
        synchronized (this) {
            if (wasPending) pending--;
            if (pending == 0) stopSelf(startId);
        }
    }

    @Override public IBinder onBind(Intent intent) {
        return null;
    }

    @Override public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }
}
