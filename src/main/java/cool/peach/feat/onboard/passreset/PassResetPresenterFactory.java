/*
 * Builds a PassResetPresenter for Dagger by calling its package-private constructor and then
 * running the members injector. Each get call therefore returns a new, fully injected instance.
 */
package cool.peach.feat.onboard.passreset;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PassResetPresenterFactory implements Factory<PassResetPresenter> {
    private final MembersInjector<PassResetPresenter> presenterInjector;

    public PassResetPresenterFactory(MembersInjector<PassResetPresenter> presenterInjector) {
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
    }

    @Override
    public PassResetPresenter get() {
        // Injection has to follow construction, because the presenter's fields stay null until
        // injectMembers returns.
        PassResetPresenter result = new PassResetPresenter();
        presenterInjector.injectMembers(result);
        return result;
    }

    public static Factory<PassResetPresenter> create(MembersInjector<PassResetPresenter> presenterInjector) {
        return new PassResetPresenterFactory(presenterInjector);
    }
}
