/*
 * Produces the activity page fetcher on each get() by passing the current ActivityApi from
 * serviceProvider to factory.activitySource. A null fetcher is turned into an immediate
 * NullPointerException, though activitySource as shown returns a lambda.
 */
package cool.peach.feat.activity;

import cool.peach.core.PageFetcher;
import cool.peach.model.activity.Activities;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivityResponseSourceProvider implements Factory<PageFetcher<Activities.Response>> {
  private final ActivityFactory factory;
  private final Provider<ActivityApi> serviceProvider;

  public ActivityResponseSourceProvider(ActivityFactory factory,
      Provider<ActivityApi> serviceProvider) {
    assert factory != null;
    this.factory = factory;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PageFetcher<Activities.Response> get() {
    // A fresh fetcher is made per call, each bound to the ActivityApi the provider hands out at
    // that moment.
    PageFetcher<Activities.Response> result = factory.activitySource(serviceProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<PageFetcher<Activities.Response>> create(ActivityFactory factory,
      Provider<ActivityApi> serviceProvider) {
    return new ActivityResponseSourceProvider(factory, serviceProvider);
  }
}
