package cool.peach.feat.phoneverify;

import cool.peach.core.Presenter;
import cool.peach.media.PrefValue;
import cool.peach.model.FlaggedText;

/**
 * Fills the presenter's package-private fields from providers. Work and timer schedulers come from
 * separate providers, so each pipeline can be given its own.
 */
public final class CodeSubmitPresenter_MembersInjector implements a.b_2<CodeSubmitPresenter> {
    private final a.b_2<Presenter<CodeSubmitView>> baseInjector;
    private final javax.a.a_2<FlaggedText> verificationProvider;
    private final javax.a.a_2<PhoneVerifyService> apiProvider;
    private final javax.a.a_2<e.d_2> workScheduler;
    private final javax.a.a_2<e.d_2> timerScheduler;
    private final javax.a.a_2<e.i.b_2<CharSequence>> relayProvider;
    private final javax.a.a_2<PrefValue<Boolean>> verifiedProvider;

    public CodeSubmitPresenter_MembersInjector(a.b_2<Presenter<CodeSubmitView>> baseInjector, javax.a.a_2<FlaggedText> verificationProvider, javax.a.a_2<PhoneVerifyService> apiProvider, javax.a.a_2<e.d_2> workScheduler, javax.a.a_2<e.d_2> timerScheduler, javax.a.a_2<e.i.b_2<CharSequence>> relayProvider, javax.a.a_2<PrefValue<Boolean>> verifiedProvider) {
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
    public void a(CodeSubmitPresenter instance) {
        // A null target fails at once, before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base Presenter fields are injected first. After that, each provider is read exactly
        // once per call, in field order, so later edits to the presenter's fields must be mirrored
        // here.
        baseInjector.a(instance);
        instance.verification = verificationProvider.b();
        instance.api = apiProvider.b();
        instance.workScheduler = workScheduler.b();
        instance.timerScheduler = timerScheduler.b();
        instance.toastRelay = relayProvider.b();
        instance.verifiedSignal = verifiedProvider.b();
    }

    public static a.b_2<CodeSubmitPresenter> create(a.b_2<Presenter<CodeSubmitView>> baseInjector, javax.a.a_2<FlaggedText> verificationProvider, javax.a.a_2<PhoneVerifyService> apiProvider, javax.a.a_2<e.d_2> workScheduler, javax.a.a_2<e.d_2> timerScheduler, javax.a.a_2<e.i.b_2<CharSequence>> relayProvider, javax.a.a_2<PrefValue<Boolean>> verifiedProvider) {
        return new CodeSubmitPresenter_MembersInjector(baseInjector, verificationProvider, apiProvider, workScheduler, timerScheduler, relayProvider, verifiedProvider);
    }
}
