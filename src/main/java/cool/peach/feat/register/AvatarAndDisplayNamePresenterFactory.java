/*
 * Creates AvatarAndDisplayNamePresenter instances for the dependency graph. Each get() builds a
 * new presenter and runs the members injector on it before returning, so a caller never receives a
 * presenter with its fields unset. create() wraps a given injector.
 */
package cool.peach.feat.register;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AvatarAndDisplayNamePresenterFactory implements Factory {
    private final MembersInjector<AvatarAndDisplayNamePresenter> presenterInjector;

    @Override
    public Object get() {
        return newPresenter();
    }

    public AvatarAndDisplayNamePresenterFactory(MembersInjector<AvatarAndDisplayNamePresenter> presenterInjector) {  
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
    }

    public AvatarAndDisplayNamePresenter newPresenter() {  
        AvatarAndDisplayNamePresenter presenter = new AvatarAndDisplayNamePresenter();
        presenterInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<AvatarAndDisplayNamePresenter> create(MembersInjector<AvatarAndDisplayNamePresenter> presenterInjector) {  
        return new AvatarAndDisplayNamePresenterFactory(presenterInjector);
    }
}
