/*
 * Fills the injectable fields of a ThrowbackMagic in two stages. The MessageMagicWord injector
 * handles the inherited fields, then the context and permission requester are taken from their
 * providers. ThrowbackMagicFactory runs it on each instance it builds.
 */
package cool.peach.magic.words;

import android.content.Context;

import cool.peach.magic.MessageMagicWord;
import cool.peach.permission.PermissionRequester;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets ThrowbackMagic's context and permissions after the parent injector has filled the
 * MessageMagicWord members.
 */
public final class ThrowbackMagicInjector implements MembersInjector<ThrowbackMagic> {

    private final MembersInjector<MessageMagicWord> parentInjector;
    private final Provider<Context> contextProvider;
    private final Provider<PermissionRequester> permissionsProvider;

    public ThrowbackMagicInjector(MembersInjector<MessageMagicWord> parentInjector,
                                  Provider<Context> contextProvider,
                                  Provider<PermissionRequester> permissionsProvider) {
        // The asserts fire only when assertions are enabled. Otherwise a null here shows up later,
        // as a NullPointerException during injection.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert permissionsProvider != null;
        this.permissionsProvider = permissionsProvider;
    }

    @Override
    public void injectMembers(ThrowbackMagic instance) {
        // Fails with a message before any injector or provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent runs first, so the two fields below are set after anything it writes. Each
        // provider's get() is called once per injection.
        parentInjector.injectMembers(instance);
        instance.context = contextProvider.get();
        instance.permissions = permissionsProvider.get();
    }

    public static MembersInjector<ThrowbackMagic> create(MembersInjector<MessageMagicWord> parentInjector,
                                                         Provider<Context> contextProvider,
                                                         Provider<PermissionRequester> permissionsProvider) {
        return new ThrowbackMagicInjector(parentInjector, contextProvider, permissionsProvider);
    }
}
