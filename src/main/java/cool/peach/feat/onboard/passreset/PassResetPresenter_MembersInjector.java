/*
 * Fills the package-private fields of a PassResetPresenter from providers. The base Presenter
 * injector runs first; then the API, scheduler, relay and initial value are each fetched from
 * their own provider. Every injectMembers call asks each provider again, so whether instances are
 * shared depends on how those providers are scoped.
 */
package cool.peach.feat.onboard.passreset;

import cool.peach.core.Presenter;
import cool.peach.feat.register.PromptView;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Scheduler;
import rx.subjects.PublishSubject;

public final class PassResetPresenter_MembersInjector implements MembersInjector<PassResetPresenter> {
    private final MembersInjector<Presenter<PromptView>> baseInjector;
    private final Provider<PassResetApi> api;
    private final Provider<Scheduler> scheduler;
    private final Provider<PublishSubject<CharSequence>> relay;
    private final Provider<String> initialValue;

    /**
     * These null checks run only when Java assertions are enabled.
     */
    public PassResetPresenter_MembersInjector(MembersInjector<Presenter<PromptView>> baseInjector, Provider<PassResetApi> api, Provider<Scheduler> scheduler, Provider<PublishSubject<CharSequence>> relay, Provider<String> initialValue) {
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert api != null;
        this.api = api;
        assert scheduler != null;
        this.scheduler = scheduler;
        assert relay != null;
        this.relay = relay;
        assert initialValue != null;
        this.initialValue = initialValue;
    }

    @Override
    public void injectMembers(PassResetPresenter instance) {
        // A null target fails at once with NullPointerException, before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base fields are injected before this class's own, so superclass state is ready by the
        // time the subclass fields are set.
        baseInjector.injectMembers(instance);
        instance.api = api.get();
        instance.scheduler = scheduler.get();
        instance.relay = relay.get();
        instance.initialValue = initialValue.get();
    }

    public static MembersInjector<PassResetPresenter> create(MembersInjector<Presenter<PromptView>> baseInjector, Provider<PassResetApi> api, Provider<Scheduler> scheduler, Provider<PublishSubject<CharSequence>> relay, Provider<String> initialValue) {
        return new PassResetPresenter_MembersInjector(baseInjector, api, scheduler, relay, initialValue);
    }
}
