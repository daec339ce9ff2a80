/*
 * Supplies the MagicApi by handing the Retrofit instance from its provider to
 * MagicModule.provideMagicApi, which builds the implementation with Retrofit.create.
 */
package cool.peach.magic;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MagicApiFactory implements Factory<MagicApi> {
  private final MagicModule module;
  private final Provider<Retrofit> retrofitProvider;

  public MagicApiFactory(
      MagicModule module, 
      Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call builds a new MagicApi from the current Retrofit; a null result throws instead of
   * being returned.
   */
  @Override
  public MagicApi get() {    MagicApi result = module.provideMagicApi(retrofitProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<MagicApi> create(
      MagicModule module, 
      Provider<Retrofit> retrofitProvider) {  
    return new MagicApiFactory(module, retrofitProvider);
  }
}
