package cool.peach.util;

import android.content.Context;

import cool.peach.permission.PermissionRequester;

/**
 * An injector for {@link MediaLoader} instances.
 */
public final class MediaLoaderMembersInjector implements a.b_2<MediaLoader> {
    /**
     * Queried on each injection, so each instance gets whatever the providers return at that
     * moment.
     */
    private final javax.a.a_2<Context> contextProvider;
    private final javax.a.a_2<PermissionRequester> permissionsProvider;

    public MediaLoaderMembersInjector(
            javax.a.a_2<Context> contextProvider,
            javax.a.a_2<PermissionRequester> permissionsProvider) {
        // Checked only when assertions are enabled. A null provider otherwise fails at the first
        // injection.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert permissionsProvider != null;
        this.permissionsProvider = permissionsProvider;
    }

    @Override
    public void a(MediaLoader instance) {
        // A null instance fails here with a clear message instead of at the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both fields are package-private so this injector can set them directly.
        instance.context = contextProvider.b();
        instance.permissions = permissionsProvider.b();
    }

    public static a.b_2<MediaLoader> create(
            javax.a.a_2<Context> contextProvider,
            javax.a.a_2<PermissionRequester> permissionsProvider) {
        return new MediaLoaderMembersInjector(contextProvider, permissionsProvider);
    }
}
