/*
 * Serves as the application class. On start it builds the app-wide AppComponent from an AppModule
 * and, unless a static ComponentProvider is installed, sets up MultiDex, Crashlytics and a Timber
 * tree that forwards logs to Crashlytics. Static lookups hand that component to any Context or
 * View, preferring the installed provider when there is one. Activity components combine the app
 * component with an ActivityDelegate that the Context exposes as a system service under a fixed
 * name.
 */
package cool.peach;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.View;

import com.crashlytics.android.Crashlytics;

import cool.peach.core.ActivityComponent;
import cool.peach.core.ActivityDelegate;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Proxy;

import timber.log.Timber;

public class App extends BaseApplication {

    /**
     * When set before onCreate, it makes onCreate skip MultiDex and crash-reporting setup, and
     * getComponent(Context) returns this provider's component instead of the application's own.
     */
    static ComponentProvider componentProvider;

    private AppComponent component;

    @Override public void onCreate() {
        if (componentProvider == null) {
            MultiDex.install(this);
        }
        super.onCreate();

        // The component is built even when a provider is installed, but the static lookups then
        // ignore it.
        initComponent();

        if (componentProvider == null) {
            Fabric.with(new Fabric.Builder(this)
                    .kits(new Crashlytics())
                    .logger(new io.fabric.sdk.android.DefaultLogger())
                    .build());

            Timber.plant(new Timber.Tree() {
                @Override protected void log(int priority, String tag, String message, Throwable t) {
                    // Verbose and debug messages are dropped. For example, a warning with a
                    // throwable logs the message and then the throwable's message as a second
                    // line, while an error with a throwable also records it as a non-fatal
                    // exception.
                    if (priority < Log.INFO) return;
                    Crashlytics.log(priority, tag, message);
                    if (t != null && priority == Log.ERROR) {
                        Crashlytics.logException(t);
                    } else if (t != null) {
                        Crashlytics.log(t.getMessage());
                    }
                }
            });

        }
    }

    public AppComponent getComponent() {
        return component;
    }

    private void initComponent() {
        AppModule module = new AppModule(this);
        component = DaggerAppComponent2.builder().appModule(module).build();
    }

    public static AppComponent getComponent(Context context) {
        if (componentProvider != null) {
            return componentProvider.getAppComponent();
        }
        // Going through getApplicationContext lets any Activity or Service context work; the cast
        // throws ClassCastException if the application object is not an App.
        App app = (App) context.getApplicationContext();
        return app.getComponent();
    }

    public static ActivityComponent getActivityComponent(Context context) {
        try {
            // Only a context whose getSystemService answers this name can supply the delegate. A
            // null answer becomes a RuntimeException, and an UnsupportedOperationException from
            // the context is wrapped the same way.
            ActivityDelegate delegate = (ActivityDelegate) context.getSystemService("cool.peach.ACTIVITY_MODULE");

            if (delegate == null) {
                throw new RuntimeException("Provided context does not have an ActivityModule");
            }

            return getComponent(context).createActivityComponent(delegate);
        } catch (UnsupportedOperationException e) {
            throw new RuntimeException("Provided context does not support ActivityModule", e);
        }
    }

    public static ActivityComponent getActivityComponent(View view) {
        // Layout previews have no activity; hand out a proxy whose methods all return null.
        if (view.isInEditMode()) {
            Object proxy = Proxy.newProxyInstance(
                    view.getClass().getClassLoader(),
                    new Class[] { ActivityComponent.class },
                    (instance, method, args) -> null);
            return (ActivityComponent) proxy;
        }
        return getActivityComponent(view.getContext());
    }

    /**
     * The activity component of the view's activity; the same as {@link #getActivityComponent(View)}.
     */
    public static ActivityComponent getAppComponent(View view) {
        return getActivityComponent(view);
    }

    /**
     * The activity component of the view's activity; the same as {@link #getActivityComponent(View)}.
     */
    public static ActivityComponent componentOf(View view) {
        return getActivityComponent(view);
    }

    /**
     * The activity component of the view's activity; the same as {@link #getActivityComponent(View)}.
     */
    public static ActivityComponent getComponent(View view) {
        return getActivityComponent(view);
    }

    public interface ComponentProvider {
        AppComponent getAppComponent();
    }

}
