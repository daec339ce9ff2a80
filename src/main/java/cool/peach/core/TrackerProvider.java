/*
 * Builds a MixpanelTracker through the delegate from an analytics instance and an auth-token
 * stream. The analytics instance is wrapped in a lazy, so it is fetched only when the tracker
 * first needs it.
 */
package cool.peach.core;

import cool.peach.util.AuthToken;
import cool.peach.util.MixpanelTracker;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import dagger.internal.DoubleCheckLazy;
import dagger.internal.Factory;
import javax.inject.Provider;
import rx.Observable;

public final class TrackerProvider implements Factory<MixpanelTracker> {
  private final ActivityDelegate delegate;

  private final Provider<MixpanelAPI> mixpanelProvider;

  /**
   * Yields the observable of auth tokens that is handed to each tracker.
   */
  private final Provider<Observable<AuthToken>> lifecycleProvider;

  public TrackerProvider(
      ActivityDelegate delegate,
      Provider<MixpanelAPI> mixpanelProvider,
      Provider<Observable<AuthToken>> lifecycleProvider) {
    assert delegate != null;
    this.delegate = delegate;
    assert mixpanelProvider != null;
    this.mixpanelProvider = mixpanelProvider;
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public MixpanelTracker get() {
    return provide();
  }

  public MixpanelTracker provide() {
    // A new lazy wraps the analytics provider on every call, so each tracker made here looks up
    // its own analytics instance at most once, on its first get. The token observable, by
    // contrast, is taken immediately.
    MixpanelTracker provided = delegate.createTracker(DoubleCheckLazy.create(mixpanelProvider), lifecycleProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MixpanelTracker> create(
      ActivityDelegate delegate,
      Provider<MixpanelAPI> mixpanelProvider,
      Provider<Observable<AuthToken>> lifecycleProvider) {
    return new TrackerProvider(delegate, mixpanelProvider, lifecycleProvider);
  }
}
