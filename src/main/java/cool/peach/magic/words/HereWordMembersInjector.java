/*
 * Sets the places service and location source on a HereWord after running the injector for its
 * MessagePartMagicWord superclass. Providers are held from construction and queried on every
 * injection; create is a static shortcut to the constructor.
 */
package cool.peach.magic.words;

import android.location.Location;

import cool.peach.magic.MagicApi;
import cool.peach.magic.MessagePartMagicWord;
import cool.peach.model.MessagePart;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Observable;

public final class HereWordMembersInjector implements MembersInjector<HereWord> {

    private final MembersInjector<MessagePartMagicWord<MessagePart.LocationPart>> parentInjector;
    private final Provider<MagicApi> serviceProvider;
    private final Provider<Observable<Location>> locationProvider;

    public HereWordMembersInjector(MembersInjector<MessagePartMagicWord<MessagePart.LocationPart>>
                                           parentInjector, Provider<MagicApi> serviceProvider,
                                   Provider<Observable<Location>> locationProvider) {
        // Checked only with assertions enabled, so a null provider may otherwise pass until
        // injectMembers calls it.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert locationProvider != null;
        this.locationProvider = locationProvider;
    }

    @Override
    public void injectMembers(HereWord instance) {
        // A null word is rejected outright rather than silently skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        parentInjector.injectMembers(instance);
        // HereWord treats a non-null placesService as bound, so this write is what keeps it from
        // calling its registry again.
        instance.placesService = serviceProvider.get();
        instance.locationSource = locationProvider.get();
    }

    public static MembersInjector<HereWord> create(
            MembersInjector<MessagePartMagicWord<MessagePart.LocationPart>> parentInjector,
            Provider<MagicApi> serviceProvider,
            Provider<Observable<Location>> locationProvider) {
        return new HereWordMembersInjector(parentInjector, serviceProvider, locationProvider);
    }
}
