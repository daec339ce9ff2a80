package cool.peach.gcm;

import cool.peach.App;

public class PeachGcmTaskService extends com.google.android.gms.gcm.c_2 {
  e.b_2<Void> refreshStreamSubject;

  @Override public void onCreate() {
    super.onCreate();
    App.getComponent(this)
        .inject(this);
  }

  @SuppressWarnings("unused") // GMS
  @Override public int a(com.google.android.gms.gcm.e_2 taskParams) {
    String task = taskParams.a();
    f.a.a_2.a("Got GCM task %s", task);

    // Only "refresh-stream" signals; every other tag is logged and still reported successful.
    if ("refresh-stream".equals(task)) {
      refreshStreamSubject.a((Void) null);
    }
    // 0 reports the task as successful
    return 0;
  }
}
