package cool.peach.core;

/**
 * Each call goes back to the delegate's createMixpanel, which uses the activity and a fixed token
 * string. A null result throws NullPointerException.
 */
public final class MixpanelProvider implements a.a.b_2<com.mixpanel.android.mpmetrics.j> {
  private final ActivityDelegate delegate;

  public MixpanelProvider(ActivityDelegate delegate) {
    assert delegate != null;
    this.delegate = delegate;
  }

  @Override
  public com.mixpanel.android.mpmetrics.j b() {
    return provide();
  }

  public com.mixpanel.android.mpmetrics.j provide() {
    com.mixpanel.android.mpmetrics.j provided = delegate.createMixpanel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static a.a.b_2<com.mixpanel.android.mpmetrics.j> create(ActivityDelegate delegate) {
    return new MixpanelProvider(delegate);
  }
}
