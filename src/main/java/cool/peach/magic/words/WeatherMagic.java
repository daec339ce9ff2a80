package cool.peach.magic.words;

import android.content.Context;
import android.location.Location;

import cool.peach.R;
import cool.peach.magic.MagicWordRegistry;
import cool.peach.model.MessagePart;
import cool.peach.model.magic.WeatherResponse;
import cool.peach.util.LocationFetcher;
import cool.peach.util.error.ResourceException;

import java.util.concurrent.TimeUnit;
import rx.Observable;
import timber.log.Timber;

/**
 * Shows the current weather where the user is. The greetings build on it.
 */
public class WeatherMagic extends LocationMagicWord {

    /** 1 picks metric units (as the move word's km), anything else imperial. */
    Observable<Integer> unitPreference;
    private final MagicWordRegistry registry;

    public WeatherMagic(MagicWordRegistry registry) {
        this("weather", registry);
    }

    protected WeatherMagic(String name, MagicWordRegistry registry) {
        super(name, registry);
        this.registry = registry;
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_weather_desc);
    }

    @Override
    MessagePart buildPart() {
        return new MessagePart.Text(formatWeather(fetchWeather()));
    }

    /**
     * Waits up to two seconds for a location, then asks the forecast service for the weather
     * there. Injects this word first, the first time it is called.
     */
    WeatherResponse fetchWeather() {
        if (unitPreference == null) {
            registry.bindWeatherWord(this);
        }

        Location location = LocationFetcher.awaitLocationWithTimeout(locationSource, 2,
                TimeUnit.SECONDS);
        Timber.v("Got location; querying weather");

        WeatherResponse weather = service.getWeather(location.getLatitude(),
                location.getLongitude()).toBlocking().first();
        if (weather == null) {
            throw new ResourceException(context, R.string.magic_weather_error);
        }
        return weather;
    }

    /**
     * The icon's symbol and the current temperature, e.g. "\u2600\ufe0f 72\u00b0F". The service
     * answers in Fahrenheit; with the metric preference it is shown in Celsius.
     */
    String formatWeather(WeatherResponse weather) {
        WeatherResponse.Weather currently = weather.currently;
        if (currently == null) {
            throw new ResourceException(context, R.string.magic_weather_error);
        }
        float temperature = currently.temperature;
        String unit = "F";
        Integer unitPref = unitPreference == null ? null : unitPreference.toBlocking().first();
        if (unitPref != null && unitPref == 1) {
            temperature = (temperature - 32f) * 5f / 9f;
            unit = "C";
        }
        return context.getString(R.string.magic_weather_format, currently.getIconEmoji(context),
                Math.round(temperature), unit).trim();
    }
}
