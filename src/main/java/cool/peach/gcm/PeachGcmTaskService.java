/*
 * Scheduled GCM task handler that passes a "refresh-stream" task on to an injected observer as a
 * single null event.
 */
package cool.peach.gcm;

import cool.peach.App;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;
import rx.Observer;
import timber.log.Timber;

public class PeachGcmTaskService extends GcmTaskService {
  Observer<Void> refreshStreamSubject;

  @Override public void onCreate() {
    super.onCreate();
    // Injection must run here so that refreshStreamSubject is set before onRunTask.
    App.getComponent(this)
        .injectGcmTaskService(this);
  }

  @SuppressWarnings("unused") // GMS
  @Override public int onRunTask(TaskParams taskParams) {
    String task = taskParams.getTag();
    Timber.v("Got GCM task %s", task);

    // Other tags are ignored but still reported as successful.
    if ("refresh-stream".equals(task)) {
      refreshStreamSubject.onNext((Void) null);
    }
    // 0 reports the task as successful
    return 0;
  }
}
