package cool.peach.feat.onboard.passreset;

import cool.peach.core.Presenter;
import cool.peach.feat.register.PromptView;

/**
 * Sets the presenter's package-private fields from their providers.
 */
public final class PassResetPresenter_MembersInjector implements a.b_2<PassResetPresenter> {
    private final a.b_2<Presenter<PromptView>> baseInjector;
    private final javax.a.a_2<PassResetApi> api;
    private final javax.a.a_2<e.d_2> scheduler;
    private final javax.a.a_2<e.i.b_2<CharSequence>> relay;
    private final javax.a.a_2<String> initialValue;

    public PassResetPresenter_MembersInjector(a.b_2<Presenter<PromptView>> baseInjector, javax.a.a_2<PassResetApi> api, javax.a.a_2<e.d_2> scheduler, javax.a.a_2<e.i.b_2<CharSequence>> relay, javax.a.a_2<String> initialValue) {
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
    public void a(PassResetPresenter instance) {
        // A null target fails at once, before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base Presenter fields are set first, then this class's own fields. Each provider is
        // queried once per injection.
        baseInjector.a(instance);
        instance.api = api.b();
        instance.scheduler = scheduler.b();
        instance.relay = relay.b();
        instance.initialValue = initialValue.b();
    }

    public static a.b_2<PassResetPresenter> create(a.b_2<Presenter<PromptView>> baseInjector, javax.a.a_2<PassResetApi> api, javax.a.a_2<e.d_2> scheduler, javax.a.a_2<e.i.b_2<CharSequence>> relay, javax.a.a_2<String> initialValue) {
        return new PassResetPresenter_MembersInjector(baseInjector, api, scheduler, relay, initialValue);
    }
}
