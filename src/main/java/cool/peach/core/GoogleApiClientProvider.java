/*
 * Supplies the location API client through ActivityDelegate.getGoogleApiClient, passing it the
 * request code from another provider.
 */
package cool.peach.core;

import com.google.android.gms.common.api.GoogleApiClient;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GoogleApiClientProvider implements Factory<GoogleApiClient> {
  private final ActivityDelegate delegate;

  private final Provider<Integer> requestCodeProvider;

  public GoogleApiClientProvider(ActivityDelegate delegate, Provider<Integer> requestCodeProvider) {
    assert delegate != null;
    this.delegate = delegate;
    assert requestCodeProvider != null;
    this.requestCodeProvider = requestCodeProvider;
  }

  @Override
  public GoogleApiClient get() {
    return provide();
  }

  public GoogleApiClient provide() {
    // No null check is made here. With a non-zero code and no client built yet, the delegate
    // returns null and that null is passed on. A code of 0 builds the client on first use.
    return delegate.getGoogleApiClient(requestCodeProvider.get());
  }

  public static Factory<GoogleApiClient> create(ActivityDelegate delegate,
      Provider<Integer> requestCodeProvider) {
    return new GoogleApiClientProvider(delegate, requestCodeProvider);
  }
}
