/*
 * Injects a LocationMagicWord's context, API service and location source, running the
 * MessageMagicWord injector first. The parent injector and the three providers are captured at
 * construction, and each injectMembers call pulls fresh values from the providers; create is a
 * static shortcut.
 */
package cool.peach.magic.words;

import android.content.Context;
import android.location.Location;

import cool.peach.magic.MagicApi;
import cool.peach.magic.MessageMagicWord;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Observable;

public final class LocationMagicWordMembersInjector implements MembersInjector<LocationMagicWord> {

    private final MembersInjector<MessageMagicWord> parentInjector;
    private final Provider<Context> contextProvider;
    private final Provider<MagicApi> serviceProvider;
    private final Provider<Observable<Location>> locationProvider;

    public LocationMagicWordMembersInjector(MembersInjector<MessageMagicWord> parentInjector,
                                            Provider<Context> contextProvider,
                                            Provider<MagicApi> serviceProvider,
                                            Provider<Observable<Location>> locationProvider) {
        // Assert statements are skipped unless the JVM runs with assertions enabled.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert locationProvider != null;
        this.locationProvider = locationProvider;
    }

    @Override
    public void injectMembers(LocationMagicWord instance) {
        // Throws rather than ignoring a null target.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Parent first, so the MessageMagicWord part of the object is set before the subclass
        // fields.
        parentInjector.injectMembers(instance);
        instance.context = contextProvider.get();
        // LocationMagicWord uses a null service as its unbound marker, so setting it here keeps
        // createMessagePart2 from asking the registry to bind again.
        instance.service = serviceProvider.get();
        instance.locationSource = locationProvider.get();
    }

    public static MembersInjector<LocationMagicWord> create(MembersInjector<MessageMagicWord>
                                                                    parentInjector,
                                                            Provider<Context> contextProvider,
                                                            Provider<MagicApi> serviceProvider,
                                                            Provider<Observable<Location>>
                                                                    locationProvider) {
        // Arguments pass through in the constructor's order.
        return new LocationMagicWordMembersInjector(parentInjector,
                contextProvider, serviceProvider, locationProvider);
    }
}
