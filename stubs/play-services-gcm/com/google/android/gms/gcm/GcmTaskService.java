// Stands in for Google Play services' com.google.android.gms.gcm.GcmTaskService (not served by
// Maven Central). A task is run when the service is started with ACTION_TASK_READY and the task's
// tag in the "tag" extra: onRunTask gets it on a worker thread, and the service stops itself once
// no task is pending.
package com.google.android.gms.gcm;

import android.content.Intent;

public abstract class GcmTaskService extends WorkerService {
    public static final String ACTION_TASK_READY = "com.google.android.gms.gcm.ACTION_TASK_READY";

    public abstract int onRunTask(TaskParams params);

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || !ACTION_TASK_READY.equals(intent.getAction())
                || intent.getStringExtra("tag") == null) {
            return ignore(startId);
        }
        TaskParams params = new TaskParams(intent.getStringExtra("tag"));
        return runOnWorker(startId, () -> onRunTask(params));
    }
}
