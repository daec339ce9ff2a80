package cool.peach.feat.register;

import android.content.Context;

import cool.peach.core.Presenter;
import cool.peach.model.onboard.Creds;
import cool.peach.util.AuthToken;
import cool.peach.util.MixpanelTracker;

/**
 * Injects RegistrationPresenter's package fields. The validator steps are not injected; the
 * presenter builds them in onAttachView.
 */
public final class RegistrationPresenterMembersInjector implements a.b_2<RegistrationPresenter> {
    private final a.b_2<Presenter<RegistrationCoreView>> parentInjector;
    private final javax.a.a_2<Context> contextProvider;
    private final javax.a.a_2<RegistrationApi> authApiProvider;
    /**
     * The io and main scheduler providers share a type and differ only by position. Swapping them
     * in create would run network work on the main scheduler.
     */
    private final javax.a.a_2<e.d_2> ioSchedulerProvider;
    private final javax.a.a_2<e.d_2> mainSchedulerProvider;
    private final javax.a.a_2<Creds.RegistrationCreds> credentialsProvider;
    private final javax.a.a_2<e.b_2<AuthToken>> sessionRelayProvider;
    private final javax.a.a_2<e.i.b_2<CharSequence>> errorRelayProvider;
    private final javax.a.a_2<e.b_2<Integer>> resultCodeRelayProvider;
    private final javax.a.a_2<MixpanelTracker> sessionStoreProvider;

    /**
     * Every provider is required. The asserts catch a null only when assertions are enabled.
     */
    public RegistrationPresenterMembersInjector(a.b_2<Presenter<RegistrationCoreView>> parentInjector, javax.a.a_2<Context> contextProvider, javax.a.a_2<RegistrationApi> authApiProvider, javax.a.a_2<e.d_2> ioSchedulerProvider, javax.a.a_2<e.d_2> mainSchedulerProvider, javax.a.a_2<Creds.RegistrationCreds> credentialsProvider, javax.a.a_2<e.b_2<AuthToken>> sessionRelayProvider, javax.a.a_2<e.i.b_2<CharSequence>> errorRelayProvider, javax.a.a_2<e.b_2<Integer>> resultCodeRelayProvider, javax.a.a_2<MixpanelTracker> sessionStoreProvider) {  
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert authApiProvider != null;
        this.authApiProvider = authApiProvider;
        assert ioSchedulerProvider != null;
        this.ioSchedulerProvider = ioSchedulerProvider;
        assert mainSchedulerProvider != null;
        this.mainSchedulerProvider = mainSchedulerProvider;
        assert credentialsProvider != null;
        this.credentialsProvider = credentialsProvider;
        assert sessionRelayProvider != null;
        this.sessionRelayProvider = sessionRelayProvider;
        assert errorRelayProvider != null;
        this.errorRelayProvider = errorRelayProvider;
        assert resultCodeRelayProvider != null;
        this.resultCodeRelayProvider = resultCodeRelayProvider;
        assert sessionStoreProvider != null;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public void a(RegistrationPresenter instance) {  
        // Fails fast instead of leaving a half-injected presenter.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Parent injection first so the base Presenter fields are ready before these.
        parentInjector.a(instance);
        instance.context = contextProvider.b();
        instance.authApi = authApiProvider.b();
        instance.ioScheduler = ioSchedulerProvider.b();
        instance.mainScheduler = mainSchedulerProvider.b();
        instance.credentials = credentialsProvider.b();
        instance.sessionRelay = sessionRelayProvider.b();
        instance.errorRelay = errorRelayProvider.b();
        instance.resultCodeRelay = resultCodeRelayProvider.b();
        instance.sessionStore = sessionStoreProvider.b();
    }

    public static a.b_2<RegistrationPresenter> create(a.b_2<Presenter<RegistrationCoreView>> parentInjector, javax.a.a_2<Context> contextProvider, javax.a.a_2<RegistrationApi> authApiProvider, javax.a.a_2<e.d_2> ioSchedulerProvider, javax.a.a_2<e.d_2> mainSchedulerProvider, javax.a.a_2<Creds.RegistrationCreds> credentialsProvider, javax.a.a_2<e.b_2<AuthToken>> sessionRelayProvider, javax.a.a_2<e.i.b_2<CharSequence>> errorRelayProvider, javax.a.a_2<e.b_2<Integer>> resultCodeRelayProvider, javax.a.a_2<MixpanelTracker> sessionStoreProvider) {  
        return new RegistrationPresenterMembersInjector(parentInjector, contextProvider, authApiProvider, ioSchedulerProvider, mainSchedulerProvider, credentialsProvider, sessionRelayProvider, errorRelayProvider, resultCodeRelayProvider, sessionStoreProvider);
    }
}
