/*
 * Dagger factory that supplies an Observable of Location by calling LocationSource.observeLocation
 * with an Activity, a PermissionRequester and a GoogleApiClient taken from their providers on each
 * get().
 */
package cool.peach.inject;

import android.app.Activity;
import android.location.Location;

import dagger.internal.Factory;

import com.google.android.gms.common.api.GoogleApiClient;

import cool.peach.permission.PermissionRequester;

import javax.inject.Provider;
import rx.Observable;

public final class LocationSourceFactory implements Factory<Observable<Location>> {
  private final LocationSource module;

  private final Provider<Activity> activityProvider;

  private final Provider<PermissionRequester> permissionsProvider;

  private final Provider<GoogleApiClient> playServicesClientProvider;

  public LocationSourceFactory(
      LocationSource module,
      Provider<Activity> activityProvider,
      Provider<PermissionRequester> permissionsProvider,
      Provider<GoogleApiClient> playServicesClientProvider) {
    // These assert statements run only when assertions are enabled; otherwise null arguments are
    // stored as given.
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;
    assert playServicesClientProvider != null;
    this.playServicesClientProvider = playServicesClientProvider;
  }

  @Override
  public Observable<Location> get() {
    return provideLocation();
  }

  public Observable<Location> provideLocation() {
    // A null GoogleApiClient from its provider selects the LocationManager path inside
    // observeLocation.
    Observable<Location> observable = module.observeLocation(activityProvider.get(), permissionsProvider.get(), playServicesClientProvider.get());
    // Enforces the non-null contract of a provides method; observeLocation as shown returns a
    // deferred observable in both branches.
    if (observable == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return observable;
  }

  public static Factory<Observable<Location>> create(
      LocationSource module,
      Provider<Activity> activityProvider,
      Provider<PermissionRequester> permissionsProvider,
      Provider<GoogleApiClient> playServicesClientProvider) {
    return new LocationSourceFactory(module, activityProvider, permissionsProvider, playServicesClientProvider);
  }
}
