/*
 * Fills MediaLoader's package-private context and permissions fields from two providers.
 * MediaLoaderFactory runs it right after constructing each instance, before getMediaItem can be
 * used.
 */
package cool.peach.util;

import android.content.Context;

import cool.peach.permission.PermissionRequester;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * An injector for {@link MediaLoader} instances.
 */
public final class MediaLoaderMembersInjector implements MembersInjector<MediaLoader> {
    private final Provider<Context> contextProvider;
    private final Provider<PermissionRequester> permissionsProvider;

    public MediaLoaderMembersInjector(
            Provider<Context> contextProvider,
            Provider<PermissionRequester> permissionsProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert permissionsProvider != null;
        this.permissionsProvider = permissionsProvider;
    }

    @Override
    public void injectMembers(MediaLoader instance) {
        // A null instance is rejected up front with a descriptive message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the providers again, so whether instances share a Context or a
        // PermissionRequester depends on how the providers are scoped.
        instance.context = contextProvider.get();
        instance.permissions = permissionsProvider.get();
    }

    public static MembersInjector<MediaLoader> create(
            Provider<Context> contextProvider,
            Provider<PermissionRequester> permissionsProvider) {
        return new MediaLoaderMembersInjector(contextProvider, permissionsProvider);
    }
}
