/*
 * Supplies a PhoneVerifyService to Dagger by asking CodeSubmitFactory to build it from the
 * Retrofit instance the provider returns. A null result is rejected with a NullPointerException
 * instead of being handed on to the presenter's injector.
 */
package cool.peach.feat.phoneverify;

import retrofit2.Retrofit;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PhoneVerifyApiFactory implements Factory<PhoneVerifyService> {
    private final CodeSubmitFactory factory;
    private final Provider<Retrofit> retrofitProvider;

    public PhoneVerifyApiFactory(CodeSubmitFactory factory, Provider<Retrofit> retrofitProvider) {
        assert factory != null;
        this.factory = factory;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PhoneVerifyService get() {
        // The Retrofit provider is queried on every get call, so whether the service is shared
        // depends on that provider's scoping.
        PhoneVerifyService result = factory.createApi(retrofitProvider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<PhoneVerifyService> create(CodeSubmitFactory factory, Provider<Retrofit> retrofitProvider) {
        return new PhoneVerifyApiFactory(factory, retrofitProvider);
    }
}
