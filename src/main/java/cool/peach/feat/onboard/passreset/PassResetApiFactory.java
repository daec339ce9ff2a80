/*
 * Supplies a PassResetApi to Dagger by asking PassResetFactory to build it from the Retrofit
 * instance the provider returns. A null result is rejected with a NullPointerException instead of
 * being handed on to the presenter's injector.
 */
package cool.peach.feat.onboard.passreset;

import retrofit2.Retrofit;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PassResetApiFactory implements Factory<PassResetApi> {
    private final PassResetFactory factory;
    private final Provider<Retrofit> retrofitProvider;

    public PassResetApiFactory(PassResetFactory factory, Provider<Retrofit> retrofitProvider) {
        assert factory != null;
        this.factory = factory;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PassResetApi get() {
        // The Retrofit provider is queried on every get call, so whether the API is shared depends
        // on that provider's scoping.
        PassResetApi result = factory.createApi(retrofitProvider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<PassResetApi> create(PassResetFactory factory, Provider<Retrofit> retrofitProvider) {
        return new PassResetApiFactory(factory, retrofitProvider);
    }
}
