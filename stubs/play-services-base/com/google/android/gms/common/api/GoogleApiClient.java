// Stands in for Google Play services' com.google.android.gms.common.api.GoogleApiClient (not
// served by Maven Central). The APIs it is built with are the stand-ins in stubs/, which need no
// remote service, so connecting always succeeds. As with the real client, the connection is
// reported on the main thread after connect() returns, and a callback registered on a connected
// client hears onConnected at once.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike Play services, where GoogleApiClient is abstract, this class is concrete, and no
 * connection fails here, so the failed listener is stored but never called.
 */
public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private final List<Api> apis;
    private final Set<Scope> scopes;
    private final List<ConnectionCallbacks> callbacks = new CopyOnWriteArrayList<>();
    private final OnConnectionFailedListener failedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean connected;
    private volatile boolean connecting;

    GoogleApiClient(Context context, List<Api> apis, Set<Scope> scopes,
            OnConnectionFailedListener failedListener) {
        this.context = context;
        this.apis = apis;
        this.scopes = scopes;
        this.failedListener = failedListener;
    }

    /** The context the client was built with; the location stand-in reaches the device through it. */
    public Context getContext() {
        return context;
    }

    public void connect() {
        if (connected || connecting) return;
        connecting = true;
        mainHandler.post(() -> {
            if (!connecting) return; // disconnected before the connection was made
            connecting = false;
            connected = true;
            for (ConnectionCallbacks c : callbacks) {
                c.onConnected(null);
            }
        });
    }

    public void disconnect() {
        connecting = false;
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void registerConnectionCallbacks(ConnectionCallbacks listener) {
        if (!callbacks.contains(listener)) {
            callbacks.add(listener);
        }
        if (connected) {
            listener.onConnected(null);
        }
    }

    public void unregisterConnectionCallbacks(ConnectionCallbacks listener) {
        callbacks.remove(listener);
    }

    @Override public String toString() {
        return "GoogleApiClient{apis=" + apis + ", scopes=" + scopes + ", connected=" + connected + "}";
    }

    public static final class Builder {
        private final Context context;
        private final List<Api> apis = new ArrayList<>();
        private final Set<Scope> scopes = new LinkedHashSet<>();
        private FragmentActivity autoManageActivity;
        private OnConnectionFailedListener failedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public Builder addScope(Scope scope) {
            scopes.add(scope);
            return this;
        }

        /**
         * The built client connects at once and then follows the activity: connected while it is
         * started, disconnected when it stops.
         */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            this.autoManageActivity = activity;
            this.failedListener = listener;
            return this;
        }

        public GoogleApiClient build() {
            GoogleApiClient client = new GoogleApiClient(context, apis, scopes, failedListener);
            if (autoManageActivity != null) {
                manage(client, autoManageActivity);
            }
            return client;
        }

        private static void manage(GoogleApiClient client, FragmentActivity activity) {
            Application app = activity.getApplication();
            if (app != null) {
                app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override public void onActivityCreated(Activity a, Bundle state) {}

                    @Override public void onActivityStarted(Activity a) {
                        if (a == activity) client.connect();
                    }

                    @Override public void onActivityResumed(Activity a) {}

                    @Override public void onActivityPaused(Activity a) {}

                    @Override public void onActivityStopped(Activity a) {
                        if (a == activity) client.disconnect();
                    }

                    @Override public void onActivitySaveInstanceState(Activity a, Bundle state) {}

                    @Override public void onActivityDestroyed(Activity a) {
                        if (a == activity) app.unregisterActivityLifecycleCallbacks(this);
                    }
                });
            }
            // Unlike Play services, whose auto-managed client first connects when the activity
            // starts, this client connects as soon as it is built. The later onActivityStarted
            // call is then ignored by the connected/connecting check at the top of connect.
            client.connect();
        }
    }
}
