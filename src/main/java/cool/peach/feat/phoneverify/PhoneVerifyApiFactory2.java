/*
 * Supplies PhoneVerifyService instances to Dagger. Each get() takes a Retrofit from the provider,
 * passes it to PhoneVerifyFactory.createApi and rejects a null result.
 */
package cool.peach.feat.phoneverify;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PhoneVerifyApiFactory2 implements Factory<PhoneVerifyService> {
  private final PhoneVerifyFactory factory;
  private final Provider<Retrofit> retrofitProvider;

  public PhoneVerifyApiFactory2(PhoneVerifyFactory factory, Provider<Retrofit> retrofitProvider) {  
    assert factory != null;
    this.factory = factory;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PhoneVerifyService get() {  
    // The Retrofit provider is asked on every call, so nothing is cached here. A null from
    // createApi becomes a NullPointerException instead of reaching an injected field.
    PhoneVerifyService result = factory.createApi(retrofitProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<PhoneVerifyService> create(PhoneVerifyFactory factory, Provider<Retrofit> retrofitProvider) {  
    return new PhoneVerifyApiFactory2(factory, retrofitProvider);
  }
}
