/*
 * Lists places near the device. A query first makes sure the places service and location source
 * are bound, waits briefly for a location, formats it as a latitude,longitude string and searches
 * the places API with it. It returns the response's location parts, or null when the API reports
 * an error.
 */
package cool.peach.magic.words;

import android.content.Context;
import android.location.Location;

import cool.peach.R;
import cool.peach.magic.MagicApi;
import cool.peach.magic.MagicWordRegistry;
import cool.peach.magic.MessagePartMagicWord;
import cool.peach.model.MessagePart;
import cool.peach.model.magic.FoursResponse;
import cool.peach.util.LocationFetcher;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import rx.Observable;
import timber.log.Timber;

/**
 * Find nearby locations.
 */
public class HereWord extends MessagePartMagicWord<MessagePart.LocationPart> {

    private final MagicWordRegistry injector;
    Observable<Location> locationSource;
    MagicApi placesService;

    public HereWord(MagicWordRegistry injector) {
        super("here", 2);
        this.injector = injector;
    }

    @Override
    public List<MessagePart.LocationPart> parseParts(String query) {
        // A null service is treated as unbound, so the registry is asked to bind this word before
        // either injected field is used.
        if (placesService == null) {
            injector.bindHereWord(this);
        }

        // wait up to two seconds for a location
        Location location = LocationFetcher.awaitLocationWithTimeout(locationSource, 2, TimeUnit
                .SECONDS);

        Timber.v("Got location; querying service");

        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        // Locale.US keeps the decimal separator a dot, so 37.5 and -122.25 become
        // "37.500000,-122.250000".
        FoursResponse response = placesService.searchFoursquare(
                String.format(Locale.US, "%f,%f", latitude, longitude)).toBlocking().first();
        // Any non-null error discards the response and returns null.
        if (response.error != null) {
            return null;
        }

        return response.toLocationParts();
    }

    @Override
    public int getMessageCount() {
        return 0;
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_here_desc);
    }

}
