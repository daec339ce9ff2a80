/*
 * Fills SongMagic's package-private fields directly, so it must stay in SongMagic's package.
 * SongMagicFactory calls injectMembers on each new instance. That call first runs the
 * MessageMagicWord injector and then sets the three fields from their providers. Each call
 * resolves the providers afresh, so the injected objects are only as shared as the providers make
 * them.
 */
package cool.peach.magic.words;

import android.content.Context;

import blaster.Blaster;
import cool.peach.magic.MessageMagicWord;
import cool.peach.permission.PermissionRequester;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets SongMagic's context, blaster and permissions after the parent injector has filled the
 * MessageMagicWord members.
 */
public final class SongMagicInjector implements MembersInjector<SongMagic> {

    private final MembersInjector<MessageMagicWord> parentInjector;
    private final Provider<Context> contextProvider;
    private final Provider<Blaster> blasterProvider;
    private final Provider<PermissionRequester> permissionsProvider;

    public SongMagicInjector(MembersInjector<MessageMagicWord> parentInjector,
                             Provider<Context> contextProvider,
                             Provider<Blaster> blasterProvider,
                             Provider<PermissionRequester> permissionsProvider) {
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert blasterProvider != null;
        this.blasterProvider = blasterProvider;
        assert permissionsProvider != null;
        this.permissionsProvider = permissionsProvider;
    }

    @Override
    public void injectMembers(SongMagic instance) {
        // A null instance fails here, before the parent injector or any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent runs first, so the inherited members are in place before SongMagic's own
        // fields are set; the three field assignments that follow do not depend on each other.
        parentInjector.injectMembers(instance);
        instance.context = contextProvider.get();
        instance.blaster = blasterProvider.get();
        instance.permissions = permissionsProvider.get();
    }

    public static MembersInjector<SongMagic> create(MembersInjector<MessageMagicWord> parentInjector,
                                                    Provider<Context> contextProvider,
                                                    Provider<Blaster> blasterProvider,
                                                    Provider<PermissionRequester> permissionsProvider) {
        return new SongMagicInjector(parentInjector, contextProvider, blasterProvider, permissionsProvider);
    }
}
