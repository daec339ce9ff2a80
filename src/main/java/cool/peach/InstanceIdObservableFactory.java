/*
 * Dagger Factory for the InstanceID observable: it takes a Context and a Play services status from
 * its two providers and passes both to AppModule.getInstanceIdResult. The module returns an empty
 * Observable when the status is not ConnectionResult.SUCCESS, and otherwise a deferred lookup that
 * runs on the RxJava computation scheduler once subscribed.
 */
package cool.peach;

import android.content.Context;

import com.google.android.gms.iid.InstanceID;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Observable;

public final class InstanceIdObservableFactory implements Factory<Observable<InstanceID>> {

    private final AppModule module;
    private final Provider<Context> contextProvider;
    private final Provider<Integer> statusProvider;

    public InstanceIdObservableFactory(AppModule module, Provider<Context> contextProvider,
                                       Provider<Integer> statusProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert statusProvider != null;
        this.statusProvider = statusProvider;
    }

    @Override public Observable<InstanceID> get() {
        // Both providers are asked on every get(). With a status other than SUCCESS, the returned
        // Observable completes without emitting, so subscribers must cope with getting no
        // InstanceID.
        Observable<InstanceID> provided = module.getInstanceIdResult(contextProvider.get(), statusProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Observable<InstanceID>> create(AppModule module, Provider<Context> contextProvider,
                                                         Provider<Integer> statusProvider) {
        return new InstanceIdObservableFactory(module, contextProvider, statusProvider);
    }
}
