/*
 * Base activity that creates an ActivityDelegate, injects its analytics and lifecycle fields, and
 * forwards result, permission, start and stop callbacks to the delegate. A static counter shared
 * by all instances counts started activities. The first start from zero records an app-open event,
 * and each start and stop publishes the new count on the lifecycle subject. getSystemService
 * exposes the delegate under a custom name, so code that holds only the context can reach it.
 */
package cool.peach.core;

import android.content.Intent;
import android.os.Bundle;

import cool.peach.App;
import cool.peach.util.MixpanelTracker;

import java.util.concurrent.atomic.AtomicInteger;
import android.support.v7.app.AppCompatActivity;
import rx.subjects.PublishSubject;

public class CoreActivity extends AppCompatActivity {
    /**
     * Incremented in onStart and decremented in onStop across every CoreActivity. For example,
     * when A opens B, B.onStart raises the count to 2 before A.onStop lowers it to 1, so no
     * app-open is tracked.
     */
    public static AtomicInteger activeCount = new AtomicInteger(0);
    protected ActivityDelegate delegate;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (delegate != null) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (delegate != null) {
            delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass may assign delegate before calling super.onCreate; a default delegate is made
        // only when it has not.
        if (delegate == null) {
            delegate = new ActivityDelegate(this);
        }
        // The delegate exists before injection runs, and injection has to finish here because
        // onStart reads tracker and lifecycleSubject.
        App.getActivityComponent(this).injectActivity(this);
    }

    MixpanelTracker tracker;
    PublishSubject<Integer> lifecycleSubject;

    @Override
    protected void onStart() {
        super.onStart();
        if (delegate != null) {
            delegate.onStart();
        }
        int result = activeCount.incrementAndGet();
        // Only the step from zero to one counts as an app open.
        if (result == 1) {
            tracker.track("AppOpen");
        }
        lifecycleSubject.onNext(result);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (delegate != null) {
            delegate.onStop();
        }
        int result = activeCount.decrementAndGet();
        lifecycleSubject.onNext(result);
    }

    @Override
    public Object getSystemService(String name) {
        // Returns the delegate for this custom name (null if asked before onCreate); every other
        // name goes to the normal lookup.
        if ("cool.peach.ACTIVITY_MODULE".equals(name)) {
            return delegate;
        }
        return super.getSystemService(name);
    }
}
