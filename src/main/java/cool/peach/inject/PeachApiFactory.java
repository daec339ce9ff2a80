/*
 * Supplies the PeachApi interface from PeachApiModule, which creates it on the Retrofit that its
 * provider returns.
 */
package cool.peach.inject;

import retrofit2.Retrofit;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides the main API, built on the shared Retrofit.
 */
public final class PeachApiFactory implements Factory<PeachApi> {
  private final PeachApiModule module;
  private final Provider<Retrofit> retrofit;

  public PeachApiFactory(PeachApiModule module, Provider<Retrofit> retrofit) {
    assert module != null;
    this.module = module;
    assert retrofit != null;
    this.retrofit = retrofit;
  }

  @Override
  public PeachApi get() {
    // retrofit.create runs on each get, so two calls give two separate proxies over the same
    // Retrofit setup.
    PeachApi provided = module.providePeachApi(retrofit.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PeachApi> create(PeachApiModule module, Provider<Retrofit> retrofit) {
    return new PeachApiFactory(module, retrofit);
  }
}
