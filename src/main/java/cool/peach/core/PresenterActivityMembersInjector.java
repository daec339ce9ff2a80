package cool.peach.core;

import cool.peach.media.UserStatusSync;
import cool.peach.util.AuthToken;
import cool.peach.util.MixpanelTracker;
import cool.peach.util.error.LoggedOutException;

/**
 * Fills PresenterActivity fields from the providers after the CoreActivity injector has run.
 */
public final class PresenterActivityMembersInjector implements a.b_2<PresenterActivity> {
    private final a.b_2<CoreActivity> baseInjector;
    private final javax.a.a_2<e.b_2<LoggedOutException>> componentProvider;
    private final javax.a.a_2<e.a_2<LoggedOutException>> dataProvider;
    private final javax.a.a_2<e.a_2<AuthToken>> factoryProvider;
    private final javax.a.a_2<UserStatusSync> presenterProvider;
    private final javax.a.a_2<MixpanelTracker> cacheProvider;

    public PresenterActivityMembersInjector(a.b_2<CoreActivity> baseInjector,
                                            javax.a.a_2<e.b_2<LoggedOutException>> componentProvider,
                                            javax.a.a_2<e.a_2<LoggedOutException>> dataProvider,
                                            javax.a.a_2<e.a_2<AuthToken>> factoryProvider,
                                            javax.a.a_2<UserStatusSync> presenterProvider,
                                            javax.a.a_2<MixpanelTracker> cacheProvider) {
        // These checks only run when assertions are enabled. Otherwise a null argument is stored
        // without complaint.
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
    public void a(PresenterActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base injector runs first, so CoreActivity fields are set before this class's fields.
        baseInjector.a(instance);
        // Field and provider names differ: componentProvider fills loggedOutObserver, and
        // cacheProvider fills sessionManager.
        instance.loggedOutObserver = componentProvider.b();
        instance.loggedOutEvents = dataProvider.b();
        instance.registrationEvents = factoryProvider.b();
        instance.cache = presenterProvider.b();
        instance.sessionManager = cacheProvider.b();
    }

    public static a.b_2<PresenterActivity> create(a.b_2<CoreActivity> baseInjector,
                                                  javax.a.a_2<e.b_2<LoggedOutException>> componentProvider,
                                                  javax.a.a_2<e.a_2<LoggedOutException>> dataProvider,
                                                  javax.a.a_2<e.a_2<AuthToken>> factoryProvider,
                                                  javax.a.a_2<UserStatusSync> presenterProvider,
                                                  javax.a.a_2<MixpanelTracker> cacheProvider) {
        return new PresenterActivityMembersInjector(baseInjector, componentProvider, dataProvider, factoryProvider, presenterProvider, cacheProvider);
    }
}
