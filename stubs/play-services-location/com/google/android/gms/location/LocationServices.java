// Stands in for Google Play services' com.google.android.gms.location.LocationServices (not served
// by Maven Central): the location API to build a GoogleApiClient with, and the fused provider,
// which here hands on to android.location.LocationManager.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
