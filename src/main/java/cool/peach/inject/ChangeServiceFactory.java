/*
 * Supplies ChangeService through PeachApiModule, which creates it from the Retrofit that the
 * provider gives.
 */
package cool.peach.inject;

import cool.peach.feat.change.ChangeService;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides the profile-field endpoints, built on the shared Retrofit.
 */
public final class ChangeServiceFactory implements Factory<ChangeService> {
  private final PeachApiModule module;
  private final Provider<Retrofit> retrofit;

  public ChangeServiceFactory(PeachApiModule module, Provider<Retrofit> retrofit) {
    assert module != null;
    this.module = module;
    assert retrofit != null;
    this.retrofit = retrofit;
  }

  @Override
  public ChangeService get() {
    // provideChangeService calls retrofit.create each time, so each get builds a new service
    // instance; nothing in this factory caches the result.
    ChangeService provided = module.provideChangeService(retrofit.get());
    // Null is refused, so dependents can rely on getting a non-null service.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ChangeService> create(PeachApiModule module, Provider<Retrofit> retrofit) {
    return new ChangeServiceFactory(module, retrofit);
  }
}
