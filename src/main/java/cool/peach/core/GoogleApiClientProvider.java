package cool.peach.core;

public final class GoogleApiClientProvider implements a.a.b_2<com.google.android.gms.common.api.c_2> {
  private final ActivityDelegate delegate;

  private final javax.a.a_2<Integer> requestCodeProvider;

  public GoogleApiClientProvider(ActivityDelegate delegate, javax.a.a_2<Integer> requestCodeProvider) {
    assert delegate != null;
    this.delegate = delegate;
    assert requestCodeProvider != null;
    this.requestCodeProvider = requestCodeProvider;
  }

  @Override
  public com.google.android.gms.common.api.c_2 b() {
    return provide();
  }

  /**
   * There is no null check. The delegate returns null when no client exists yet and the code is
   * not 0, and that null goes to the caller.
   */
  public com.google.android.gms.common.api.c_2 provide() {
    com.google.android.gms.common.api.c_2 provided = delegate.getGoogleApiClient(requestCodeProvider.b());
    return provided;
  }

  public static a.a.b_2<com.google.android.gms.common.api.c_2> create(ActivityDelegate delegate,
      javax.a.a_2<Integer> requestCodeProvider) {
    return new GoogleApiClientProvider(delegate, requestCodeProvider);
  }
}
