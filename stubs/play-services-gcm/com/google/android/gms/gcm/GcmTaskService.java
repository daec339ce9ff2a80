// Stands in for Google Play services' com.google.android.gms.gcm.GcmTaskService (not served by
// Maven Central). A task is run when the service is started with ACTION_TASK_READY and the task's
// tag in the "tag" extra: onRunTask gets it on a worker thread, and the service stops itself once
// no task is pending.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class GcmTaskService extends Service {
    public static final String ACTION_TASK_READY = "com.google.android.gms.gcm.ACTION_TASK_READY";

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private int pending;

    public abstract int onRunTask(TaskParams params);

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || !ACTION_TASK_READY.equals(intent.getAction())
                || intent.getStringExtra("tag") == null) {
            finish(startId, false);
            return START_NOT_STICKY;
        }
        TaskParams params = new TaskParams(intent.getStringExtra("tag"));
        synchronized (this) {
            pending++;
        }
        worker.execute(() -> {
            try {
                onRunTask(params);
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
