package cool.peach.feat.onboard.passreset;

public final class PassResetPresenterFactory implements a.a.b_2<PassResetPresenter> {
    private final a.b_2<PassResetPresenter> presenterInjector;

    public PassResetPresenterFactory(a.b_2<PassResetPresenter> presenterInjector) {
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
    }

    /**
     * Each call creates a new presenter and runs the members injector on it, so every field is set
     * before it is returned.
     */
    @Override
    public PassResetPresenter b() {
        PassResetPresenter result = new PassResetPresenter();
        presenterInjector.a(result);
        return result;
    }

    public static a.a.b_2<PassResetPresenter> create(a.b_2<PassResetPresenter> presenterInjector) {
        return new PassResetPresenterFactory(presenterInjector);
    }
}
