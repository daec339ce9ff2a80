/*
 * Fills the package-private fields of RegistrationPresenter from providers. The constructor keeps
 * one provider per field and asserts each is non-null. injectMembers runs the base Presenter
 * injector before assigning each field from its provider. The presenter's validators and
 * subscriptions read these fields, so injection must finish before a view attaches.
 */
package cool.peach.feat.register;

import android.content.Context;

import cool.peach.core.Presenter;
import cool.peach.model.onboard.Creds;
import cool.peach.util.AuthToken;
import cool.peach.util.MixpanelTracker;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Observer;
import rx.Scheduler;
import rx.subjects.PublishSubject;

public final class RegistrationPresenterMembersInjector implements MembersInjector<RegistrationPresenter> {
    private final MembersInjector<Presenter<RegistrationCoreView>> parentInjector;
    private final Provider<Context> contextProvider;
    private final Provider<RegistrationApi> authApiProvider;
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<Scheduler> mainSchedulerProvider;
    private final Provider<Creds.RegistrationCreds> credentialsProvider;
    private final Provider<Observer<AuthToken>> sessionRelayProvider;
    private final Provider<PublishSubject<CharSequence>> errorRelayProvider;
    private final Provider<Observer<Integer>> resultCodeRelayProvider;
    private final Provider<MixpanelTracker> sessionStoreProvider;

    public RegistrationPresenterMembersInjector(MembersInjector<Presenter<RegistrationCoreView>> parentInjector, Provider<Context> contextProvider, Provider<RegistrationApi> authApiProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Creds.RegistrationCreds> credentialsProvider, Provider<Observer<AuthToken>> sessionRelayProvider, Provider<PublishSubject<CharSequence>> errorRelayProvider, Provider<Observer<Integer>> resultCodeRelayProvider, Provider<MixpanelTracker> sessionStoreProvider) {  
        // These asserts run only with JVM assertions enabled; otherwise a null provider fails
        // later inside injectMembers.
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
    public void injectMembers(RegistrationPresenter instance) {  
        // A null instance is rejected before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base Presenter fields are injected before this class's fields.
        parentInjector.injectMembers(instance);
        instance.context = contextProvider.get();
        instance.authApi = authApiProvider.get();
        // ioScheduler and mainScheduler come from providers of the same Scheduler type, so
        // swapping their providers would run network work on the wrong thread without any type
        // error.
        instance.ioScheduler = ioSchedulerProvider.get();
        instance.mainScheduler = mainSchedulerProvider.get();
        // The single credentials object assigned here is handed to all three validators in
        // onAttachView.
        instance.credentials = credentialsProvider.get();
        instance.sessionRelay = sessionRelayProvider.get();
        instance.errorRelay = errorRelayProvider.get();
        instance.resultCodeRelay = resultCodeRelayProvider.get();
        // handleRegistrationResult uses sessionStore to identify the newly registered user.
        instance.sessionStore = sessionStoreProvider.get();
    }

    /**
     * Static entry point; its argument order must match the constructor's, because several
     * providers share the same type.
     */
    public static MembersInjector<RegistrationPresenter> create(MembersInjector<Presenter<RegistrationCoreView>> parentInjector, Provider<Context> contextProvider, Provider<RegistrationApi> authApiProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Creds.RegistrationCreds> credentialsProvider, Provider<Observer<AuthToken>> sessionRelayProvider, Provider<PublishSubject<CharSequence>> errorRelayProvider, Provider<Observer<Integer>> resultCodeRelayProvider, Provider<MixpanelTracker> sessionStoreProvider) {  
        return new RegistrationPresenterMembersInjector(parentInjector, contextProvider, authApiProvider, ioSchedulerProvider, mainSchedulerProvider, credentialsProvider, sessionRelayProvider, errorRelayProvider, resultCodeRelayProvider, sessionStoreProvider);
    }
}
