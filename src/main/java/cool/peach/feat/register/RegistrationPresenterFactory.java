/*
 * Creates RegistrationPresenter instances for the dependency graph. Each get() builds a new
 * presenter and runs the members injector on it before returning it. create() wraps a given
 * injector.
 */
package cool.peach.feat.register;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RegistrationPresenterFactory implements Factory {
    private final MembersInjector<RegistrationPresenter> presenterInjector;

    @Override
    public Object get() {
        return newPresenter();
    }

    public RegistrationPresenterFactory(MembersInjector<RegistrationPresenter> presenterInjector) {  
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
    }

    public RegistrationPresenter newPresenter() {  
        RegistrationPresenter presenter = new RegistrationPresenter();
        presenterInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<RegistrationPresenter> create(MembersInjector<RegistrationPresenter> presenterInjector) {  
        return new RegistrationPresenterFactory(presenterInjector);
    }
}
