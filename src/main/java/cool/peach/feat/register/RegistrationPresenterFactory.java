package cool.peach.feat.register;

/**
 * Builds a new RegistrationPresenter on each call and injects it before returning it.
 */
public final class RegistrationPresenterFactory implements a.a.b_2 {
    private final a.b_2<RegistrationPresenter> presenterInjector;

    @Override
    public Object b() {
        return newPresenter();
    }

    public RegistrationPresenterFactory(a.b_2<RegistrationPresenter> presenterInjector) {  
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
    }

    public RegistrationPresenter newPresenter() {  
        RegistrationPresenter presenter = new RegistrationPresenter();
        // Dependencies are set here, not in the constructor, so they are unset until this call
        // returns.
        presenterInjector.a(presenter);
        return presenter;
    }

    public static a.a.b_2<RegistrationPresenter> create(a.b_2<RegistrationPresenter> presenterInjector) {  
        return new RegistrationPresenterFactory(presenterInjector);
    }
}
