/*
 * Dagger Factory for Retrofit's CallAdapter.Factory. Each get() takes a Blaster from its provider
 * and passes it to NetworkModule.provideCallAdapterFactory, which wraps it in
 * PeachRxCallAdapterFactory; a null result raises NullPointerException.
 */
package cool.peach.inject;

import blaster.Blaster;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.CallAdapter;

public final class RxCallAdapterFactoryProvider implements
        Factory<CallAdapter.Factory> {

    private final NetworkModule module;
    private final Provider<Blaster> blasterProvider;

    public RxCallAdapterFactoryProvider(NetworkModule module,
                                        Provider<Blaster> blasterProvider) {
        assert module != null;
        this.module = module;
        assert blasterProvider != null;
        this.blasterProvider = blasterProvider;
    }

    @Override public CallAdapter.Factory get() {
        // The Blaster provider is asked on every get(), so the adapter factory uses whatever
        // mapper the provider returns at that time.
        CallAdapter.Factory provided =
                module.provideCallAdapterFactory(blasterProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<CallAdapter.Factory> create(NetworkModule module,
                                                      Provider<Blaster> blasterProvider) {
        return new RxCallAdapterFactoryProvider(module, blasterProvider);
    }

}
