package cool.peach.feat.phoneverify;

import retrofit2.Retrofit;

public final class PhoneVerifyApiFactory implements a.a.b_2<PhoneVerifyService> {
    private final CodeSubmitFactory factory;
    private final javax.a.a_2<Retrofit> retrofitProvider;

    public PhoneVerifyApiFactory(CodeSubmitFactory factory, javax.a.a_2<Retrofit> retrofitProvider) {
        assert factory != null;
        this.factory = factory;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Builds the service from CodeSubmitFactory, fetching Retrofit on each call. A null result
     * throws NullPointerException instead of being injected.
     */
    @Override
    public PhoneVerifyService b() {
        PhoneVerifyService result = factory.createApi(retrofitProvider.b());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static a.a.b_2<PhoneVerifyService> create(CodeSubmitFactory factory, javax.a.a_2<Retrofit> retrofitProvider) {
        return new PhoneVerifyApiFactory(factory, retrofitProvider);
    }
}
