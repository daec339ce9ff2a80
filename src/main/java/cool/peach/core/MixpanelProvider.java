/*
 * Supplies the analytics instance by asking the delegate, which looks it up for the activity.
 */
package cool.peach.core;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import dagger.internal.Factory;

public final class MixpanelProvider implements Factory<MixpanelAPI> {
  private final ActivityDelegate delegate;

  public MixpanelProvider(ActivityDelegate delegate) {
    assert delegate != null;
    this.delegate = delegate;
  }

  @Override
  public MixpanelAPI get() {
    return provide();
  }

  public MixpanelAPI provide() {
    // Each call goes back to the delegate. TrackerProvider wraps this provider in a lazy, so that
    // lookup happens at most once per tracker, on first use.
    MixpanelAPI provided = delegate.createMixpanel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MixpanelAPI> create(ActivityDelegate delegate) {
    return new MixpanelProvider(delegate);
  }
}
