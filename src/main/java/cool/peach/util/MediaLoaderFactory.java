package cool.peach.util;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * This is a factory class for {@link MediaLoader}
 * instances. It delegates to the constructor and performs
 * member injection.
 */
public final class MediaLoaderFactory implements Factory<MediaLoader> {
    /**
     * Fills in context and permissions after the no-arg constructor runs.
     */
    private final MembersInjector<MediaLoader> membersInjector;

    @Override
    public MediaLoader get() {
        return createInstance();
    }

    /**
     * Creates a new factory for {@link MediaLoader}.
     *
     * @param membersInjector injects members after construction
     */
    public MediaLoaderFactory(MembersInjector<MediaLoader> membersInjector) {
        // These null checks only run when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    /**
     * Every call builds a new MediaLoader. It is unusable until injection sets context and
     * permissions.
     */
    public MediaLoader createInstance() {
        MediaLoader instance = new MediaLoader();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<MediaLoader> create(
            MembersInjector<MediaLoader> membersInjector) {
        return new MediaLoaderFactory(membersInjector);
    }
}
