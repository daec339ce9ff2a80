/*
 * Builds a CodeSubmitPresenter for Dagger by calling its package-private constructor and then
 * running the members injector. Each get call therefore returns a new, fully injected instance.
 */
package cool.peach.feat.phoneverify;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CodeSubmitPresenterFactory implements Factory<CodeSubmitPresenter> {
    private final MembersInjector<CodeSubmitPresenter> presenterInjector;

    public CodeSubmitPresenterFactory(MembersInjector<CodeSubmitPresenter> presenterInjector) {
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
    }

    @Override
    public CodeSubmitPresenter get() {
        // Injection has to follow construction, because the presenter's fields stay null until
        // injectMembers returns.
        CodeSubmitPresenter result = new CodeSubmitPresenter();
        presenterInjector.injectMembers(result);
        return result;
    }

    public static Factory<CodeSubmitPresenter> create(MembersInjector<CodeSubmitPresenter> presenterInjector) {
        return new CodeSubmitPresenterFactory(presenterInjector);
    }
}
