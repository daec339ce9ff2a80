package cool.peach.feat.register;

/**
 * Builds a new, fully injected presenter on every request. The presenter's constructor is
 * package-private, so creation goes through here.
 */
public final class AvatarAndDisplayNamePresenterFactory implements a.a.b_2 {
    private final a.b_2<AvatarAndDisplayNamePresenter> presenterInjector;

    @Override
    public Object b() {
        return newPresenter();
    }

    public AvatarAndDisplayNamePresenterFactory(a.b_2<AvatarAndDisplayNamePresenter> presenterInjector) {  
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
    }

    public AvatarAndDisplayNamePresenter newPresenter() {  
        AvatarAndDisplayNamePresenter presenter = new AvatarAndDisplayNamePresenter();
        // Injection finishes before the presenter is returned, so callers never see unset
        // dependencies.
        presenterInjector.a(presenter);
        return presenter;
    }

    public static a.a.b_2<AvatarAndDisplayNamePresenter> create(a.b_2<AvatarAndDisplayNamePresenter> presenterInjector) {  
        return new AvatarAndDisplayNamePresenterFactory(presenterInjector);
    }
}
