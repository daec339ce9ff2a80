/*
 * Fills a WeatherMagic's fields: the LocationMagicWord injector runs first, then the unit
 * preference observable is stored. WeatherMagic.fetchWeather asks the registry to bind the word
 * while unitPreference is still null, and formatWeather treats a null preference as Fahrenheit.
 */
package cool.peach.magic.words;

import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Observable;

/**
 * Injects the LocationMagicWord members of a {@link WeatherMagic} first, then its unit
 * preference.
 */
public final class WeatherMagicInjector implements MembersInjector<WeatherMagic> {
    private final MembersInjector<LocationMagicWord> parentInjector;
    private final Provider<Observable<Integer>> unitPreferenceProvider;

    public WeatherMagicInjector(MembersInjector<LocationMagicWord> parentInjector,
                                Provider<Observable<Integer>> unitPreferenceProvider) {
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert unitPreferenceProvider != null;
        this.unitPreferenceProvider = unitPreferenceProvider;
    }

    @Override
    public void injectMembers(WeatherMagic instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        parentInjector.injectMembers(instance);
        // Stores the Observable rather than a unit. formatWeather blocks for its first item on
        // each call, and a value of 1 switches the output to Celsius.
        instance.unitPreference = unitPreferenceProvider.get();
    }

    public static MembersInjector<WeatherMagic> create(
            MembersInjector<LocationMagicWord> parentInjector,
            Provider<Observable<Integer>> unitPreferenceProvider) {
        return new WeatherMagicInjector(parentInjector, unitPreferenceProvider);
    }
}
