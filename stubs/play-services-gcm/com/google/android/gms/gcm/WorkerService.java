// Part of the stand-in for Google Play services' gcm services (not served by Maven Central): runs
// the work a service is started for on a worker thread, and stops the service once no work is
// pending. GcmListenerService and GcmTaskService build on it.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract class WorkerService extends Service {

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private int pending;

    /** Runs work on the worker thread for the start with startId. */
    int runOnWorker(int startId, Runnable work) {
        synchronized (this) {
            pending++;
        }
        worker.execute(() -> {
            try {
                work.run();
            } finally {
                synchronized (this) {
                    pending--;
                    stopIfIdle(startId);
                }
            }
        });
        return START_NOT_STICKY;
    }

    /** Ends a start that brought no work. */
    int ignore(int startId) {
        synchronized (this) {
            stopIfIdle(startId);
        }
        return START_NOT_STICKY;
    }

    private void stopIfIdle(int startId) {
        if (pending == 0) stopSelf(startId);
    }

    @Override public IBinder onBind(Intent intent) {
        return null;
    }

    @Override public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }
}
