package cool.peach.feat.activity;

import cool.peach.core.PageFetcher;
import cool.peach.model.activity.Activities;

public final class ActivityResponseSourceProvider implements a.a.b_2<PageFetcher<Activities.Response>> {
  private final ActivityFactory factory;
  private final javax.a.a_2<ActivityApi> serviceProvider;

  public ActivityResponseSourceProvider(ActivityFactory factory,
      javax.a.a_2<ActivityApi> serviceProvider) {
    // These asserts check only when assertions are enabled. Otherwise a null argument surfaces on
    // first use.
    assert factory != null;
    this.factory = factory;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Each call builds a new fetcher around the current ActivityApi. A null result is rejected
   * rather than handed on.
   */
  @Override
  public PageFetcher<Activities.Response> b() {
    PageFetcher<Activities.Response> result = factory.activitySource(serviceProvider.b());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static a.a.b_2<PageFetcher<Activities.Response>> create(ActivityFactory factory,
      javax.a.a_2<ActivityApi> serviceProvider) {
    return new ActivityResponseSourceProvider(factory, serviceProvider);
  }
}
