package cool.peach.core;

import cool.peach.util.AuthToken;
import cool.peach.util.MixpanelTracker;

/**
 * Builds a new MixpanelTracker on every call through the delegate's createTracker. A null result
 * throws rather than being returned.
 */
public final class TrackerProvider implements a.a.b_2<MixpanelTracker> {
  private final ActivityDelegate delegate;

  private final javax.a.a_2<com.mixpanel.android.mpmetrics.j> mixpanelProvider;

  private final javax.a.a_2<e.a_2<AuthToken>> lifecycleProvider;

  public TrackerProvider(
      ActivityDelegate delegate,
      javax.a.a_2<com.mixpanel.android.mpmetrics.j> mixpanelProvider,
      javax.a.a_2<e.a_2<AuthToken>> lifecycleProvider) {
    assert delegate != null;
    this.delegate = delegate;
    assert mixpanelProvider != null;
    this.mixpanelProvider = mixpanelProvider;
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public MixpanelTracker b() {
    return provide();
  }

  public MixpanelTracker provide() {
    // mixpanelProvider is passed on wrapped and is not read here. lifecycleProvider supplies the
    // AuthToken stream and is read once per call.
    MixpanelTracker provided = delegate.createTracker(a.a.a_2.a(mixpanelProvider), lifecycleProvider.b());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static a.a.b_2<MixpanelTracker> create(
      ActivityDelegate delegate,
      javax.a.a_2<com.mixpanel.android.mpmetrics.j> mixpanelProvider,
      javax.a.a_2<e.a_2<AuthToken>> lifecycleProvider) {
    return new TrackerProvider(delegate, mixpanelProvider, lifecycleProvider);
  }
}
