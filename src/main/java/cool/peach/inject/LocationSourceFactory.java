package cool.peach.inject;

import android.app.Activity;
import android.location.Location;

import a.a.b_2;

import com.google.android.gms.common.api.c_2;

import cool.peach.permission.PermissionRequester;

import javax.a.a_2;

public final class LocationSourceFactory implements b_2<e.a_2<Location>> {
  private final LocationSource module;

  private final a_2<Activity> activityProvider;

  private final a_2<PermissionRequester> permissionsProvider;

  private final a_2<c_2> playServicesClientProvider;

  public LocationSourceFactory(
      LocationSource module,
      a_2<Activity> activityProvider,
      a_2<PermissionRequester> permissionsProvider,
      a_2<c_2> playServicesClientProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is accepted and
    // fails later.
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
  public e.a_2<Location> b() {
    return provideLocation();
  }

  public e.a_2<Location> provideLocation() {
    // Each call reads all three providers and builds a new location source.
    e.a_2<Location> observable = module.observeLocation(activityProvider.b(), permissionsProvider.b(), playServicesClientProvider.b());
    // Rejects a null result here, so callers never receive null.
    if (observable == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return observable;
  }

  public static b_2<e.a_2<Location>> create(
      LocationSource module,
      a_2<Activity> activityProvider,
      a_2<PermissionRequester> permissionsProvider,
      a_2<c_2> playServicesClientProvider) {
    return new LocationSourceFactory(module, activityProvider, permissionsProvider, playServicesClientProvider);
  }
}
