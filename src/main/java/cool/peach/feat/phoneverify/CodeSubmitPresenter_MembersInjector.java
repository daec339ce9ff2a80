/*
 * Fills the package-private fields of a CodeSubmitPresenter. The base Presenter injector runs
 * first; then the verification, service, two schedulers, toast relay and verified flag are each
 * taken from their own provider. Every call to injectMembers fetches from every provider anew.
 */
package cool.peach.feat.phoneverify;

import cool.peach.core.Presenter;
import cool.peach.media.PrefValue;
import cool.peach.model.FlaggedText;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Scheduler;
import rx.subjects.PublishSubject;

public final class CodeSubmitPresenter_MembersInjector implements MembersInjector<CodeSubmitPresenter> {
    private final MembersInjector<Presenter<CodeSubmitView>> baseInjector;
    private final Provider<FlaggedText> verificationProvider;
    private final Provider<PhoneVerifyService> apiProvider;
    /**
     * workScheduler and timerScheduler have the same type, so only constructor argument order
     * decides which one runs network work and which one times the resend throttle. Swapping the
     * two arguments still compiles but mixes the roles up.
     */
    private final Provider<Scheduler> workScheduler;
    private final Provider<Scheduler> timerScheduler;
    /**
     * Goes into the presenter's toastRelay field, despite the provider's name.
     */
    private final Provider<PublishSubject<CharSequence>> relayProvider;
    /**
     * Goes into verifiedSignal, which the presenter sets to true after a successful code check.
     */
    private final Provider<PrefValue<Boolean>> verifiedProvider;

    public CodeSubmitPresenter_MembersInjector(MembersInjector<Presenter<CodeSubmitView>> baseInjector, Provider<FlaggedText> verificationProvider, Provider<PhoneVerifyService> apiProvider, Provider<Scheduler> workScheduler, Provider<Scheduler> timerScheduler, Provider<PublishSubject<CharSequence>> relayProvider, Provider<PrefValue<Boolean>> verifiedProvider) {
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert verificationProvider != null;
        this.verificationProvider = verificationProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert workScheduler != null;
        this.workScheduler = workScheduler;
        assert timerScheduler != null;
        this.timerScheduler = timerScheduler;
        assert relayProvider != null;
        this.relayProvider = relayProvider;
        assert verifiedProvider != null;
        this.verifiedProvider = verifiedProvider;
    }

    @Override
    public void injectMembers(CodeSubmitPresenter instance) {
        // A null target is rejected before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base injection comes first, so Presenter's own fields are set before the subclass
        // fields.
        baseInjector.injectMembers(instance);
        instance.verification = verificationProvider.get();
        instance.api = apiProvider.get();
        instance.workScheduler = workScheduler.get();
        instance.timerScheduler = timerScheduler.get();
        instance.toastRelay = relayProvider.get();
        instance.verifiedSignal = verifiedProvider.get();
    }

    /**
     * Static factory that takes the same arguments in the same order as the constructor.
     */
    public static MembersInjector<CodeSubmitPresenter> create(MembersInjector<Presenter<CodeSubmitView>> baseInjector, Provider<FlaggedText> verificationProvider, Provider<PhoneVerifyService> apiProvider, Provider<Scheduler> workScheduler, Provider<Scheduler> timerScheduler, Provider<PublishSubject<CharSequence>> relayProvider, Provider<PrefValue<Boolean>> verifiedProvider) {
        return new CodeSubmitPresenter_MembersInjector(baseInjector, verificationProvider, apiProvider, workScheduler, timerScheduler, relayProvider, verifiedProvider);
    }
}
