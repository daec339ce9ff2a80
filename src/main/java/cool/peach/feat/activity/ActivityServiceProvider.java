/*
 * Produces ActivityApi by asking the factory to create the Retrofit service from the Retrofit
 * instance the provider supplies. Each get() calls create again, and a null result raises
 * NullPointerException.
 */
package cool.peach.feat.activity;

import retrofit2.Retrofit;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivityServiceProvider implements Factory<ActivityApi> {
  private final ActivityFactory factory;
  private final Provider<Retrofit> retrofitProvider;

  public ActivityServiceProvider(ActivityFactory factory,
      Provider<Retrofit> retrofitProvider) {
    assert factory != null;
    this.factory = factory;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ActivityApi get() {
    // Retrofit.create returns a proxy that implements the ActivityApi interface's endpoints.
    ActivityApi result = factory.createService(retrofitProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<ActivityApi> create(ActivityFactory factory,
      Provider<Retrofit> retrofitProvider) {
    return new ActivityServiceProvider(factory, retrofitProvider);
  }
}
