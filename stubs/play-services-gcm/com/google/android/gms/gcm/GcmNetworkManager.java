// Stands in for Google Play services' com.google.android.gms.gcm.GcmNetworkManager (not served by
// Maven Central). There is no scheduler behind it here, so nothing is run: each scheduled task is
// recorded (a later task with the same tag and service replaces the earlier one, as with the real
// manager), and getScheduledTasks() tells what was asked for. A task is run by starting its
// GcmTaskService with GcmTaskService.ACTION_TASK_READY and the task's tag.
package com.google.android.gms.gcm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GcmNetworkManager {
    private static GcmNetworkManager instance;

    private final List<Task> scheduled = new ArrayList<>();

    private GcmNetworkManager() {
    }

    public static synchronized GcmNetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new GcmNetworkManager();
        }
        return instance;
    }

    public synchronized void schedule(Task task) {
        for (Iterator<Task> it = scheduled.iterator(); it.hasNext(); ) {
            Task old = it.next();
            if (old.getTag().equals(task.getTag()) && old.getServiceName().equals(task.getServiceName())) {
                it.remove();
            }
        }
        scheduled.add(task);
    }

    public synchronized List<Task> getScheduledTasks() {
        return new ArrayList<>(scheduled);
    }
}
