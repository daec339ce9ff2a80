/*
 * Fills in an EventsWord's injectable fields. The superclass's injector runs first, then the
 * context and permission requester are pulled from their providers and written to the word's
 * package-private fields; create is a static shortcut to the constructor.
 */
package cool.peach.magic.words;

import android.content.Context;

import cool.peach.magic.MessageMagicWord;
import cool.peach.permission.PermissionRequester;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class EventsWordMembersInjector implements MembersInjector<EventsWord> {

    private final MembersInjector<MessageMagicWord> parentInjector;
    private final Provider<Context> contextProvider;
    private final Provider<PermissionRequester> permissionsProvider;

    public EventsWordMembersInjector(MembersInjector<MessageMagicWord> parentInjector,
                                     Provider<Context> contextProvider,
                                     Provider<PermissionRequester> permissionsProvider) {
        // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
        // accepted here and fails later, at injection.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert permissionsProvider != null;
        this.permissionsProvider = permissionsProvider;
    }

    @Override
    public void injectMembers(EventsWord instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Parent first, so fields declared on MessageMagicWord are set before this class's own.
        parentInjector.injectMembers(instance);
        // Each injection calls get() again, so whether two words share a value depends on the
        // provider's scope.
        instance.context = contextProvider.get();
        instance.permissions = permissionsProvider.get();
    }

    public static MembersInjector<EventsWord> create(MembersInjector<MessageMagicWord>
                                                             parentInjector,
                                                     Provider<Context> contextProvider,
                                                     Provider<PermissionRequester>
                                                             permissionsProvider) {
        return new EventsWordMembersInjector(parentInjector, contextProvider, permissionsProvider);
    }
}
