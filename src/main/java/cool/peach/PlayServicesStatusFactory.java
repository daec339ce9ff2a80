/*
 * Dagger Factory for the Google Play services availability code. Each get() takes a Context from
 * its provider and calls AppModule.getPlayServicesStatus. That returns GoogleApiAvailability's
 * result, or AppModule's fallback code when no GoogleApiAvailability instance exists or the check
 * throws NullPointerException.
 */
package cool.peach;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayServicesStatusFactory implements Factory<Integer> {

    private final AppModule module;
    private final Provider<Context> contextProvider;

    public PlayServicesStatusFactory(AppModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override public Integer get() {
        Integer provided = module.getPlayServicesStatus(contextProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Integer> create(AppModule module, Provider<Context> contextProvider) {
        return new PlayServicesStatusFactory(module, contextProvider);
    }
}
