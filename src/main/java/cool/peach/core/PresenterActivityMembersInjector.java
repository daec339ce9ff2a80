/*
 * Fills the injectable fields of a PresenterActivity through Dagger's MembersInjector contract.
 * injectMembers first lets the CoreActivity injector fill the inherited fields, then assigns five
 * fields from their providers. Each provider's get() is called once per injection, so any scoping
 * is decided by the providers. The static create method builds the same injector as the
 * constructor.
 */
package cool.peach.core;

import cool.peach.media.UserStatusSync;
import cool.peach.util.AuthToken;
import cool.peach.util.MixpanelTracker;
import cool.peach.util.error.LoggedOutException;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Observable;
import rx.Observer;

public final class PresenterActivityMembersInjector implements MembersInjector<PresenterActivity> {
    /**
     * Handles the fields declared on CoreActivity.
     */
    private final MembersInjector<CoreActivity> baseInjector;
    private final Provider<Observer<LoggedOutException>> componentProvider;
    private final Provider<Observable<LoggedOutException>> dataProvider;
    private final Provider<Observable<AuthToken>> factoryProvider;
    private final Provider<UserStatusSync> presenterProvider;
    private final Provider<MixpanelTracker> cacheProvider;

    public PresenterActivityMembersInjector(MembersInjector<CoreActivity> baseInjector,
                                            Provider<Observer<LoggedOutException>> componentProvider,
                                            Provider<Observable<LoggedOutException>> dataProvider,
                                            Provider<Observable<AuthToken>> factoryProvider,
                                            Provider<UserStatusSync> presenterProvider,
                                            Provider<MixpanelTracker> cacheProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider surfaces
        // as a NullPointerException inside injectMembers.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert componentProvider != null;
        this.componentProvider = componentProvider;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert factoryProvider != null;
        this.factoryProvider = factoryProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public void injectMembers(PresenterActivity instance) {
        if (instance == null) {
            // A null instance is rejected with an explicit message before any provider is touched.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The superclass fields are set before the subclass fields.
        baseInjector.injectMembers(instance);
        // The fields are assigned as wired: componentProvider to loggedOutObserver, dataProvider
        // to loggedOutEvents, factoryProvider to registrationEvents, presenterProvider to cache
        // and cacheProvider to sessionManager.
        instance.loggedOutObserver = componentProvider.get();
        instance.loggedOutEvents = dataProvider.get();
        instance.registrationEvents = factoryProvider.get();
        instance.cache = presenterProvider.get();
        instance.sessionManager = cacheProvider.get();
    }

    public static MembersInjector<PresenterActivity> create(MembersInjector<CoreActivity> baseInjector,
                                                  Provider<Observer<LoggedOutException>> componentProvider,
                                                  Provider<Observable<LoggedOutException>> dataProvider,
                                                  Provider<Observable<AuthToken>> factoryProvider,
                                                  Provider<UserStatusSync> presenterProvider,
                                                  Provider<MixpanelTracker> cacheProvider) {
        return new PresenterActivityMembersInjector(baseInjector, componentProvider, dataProvider, factoryProvider, presenterProvider, cacheProvider);
    }
}
