package cool.peach.feat.phoneverify;

public final class CodeSubmitPresenterFactory implements a.a.b_2<CodeSubmitPresenter> {
    private final a.b_2<CodeSubmitPresenter> presenterInjector;

    public CodeSubmitPresenterFactory(a.b_2<CodeSubmitPresenter> presenterInjector) {
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
    }

    @Override
    public CodeSubmitPresenter b() {
        CodeSubmitPresenter result = new CodeSubmitPresenter();
        presenterInjector.a(result);
        return result;
    }

    public static a.a.b_2<CodeSubmitPresenter> create(a.b_2<CodeSubmitPresenter> presenterInjector) {
        return new CodeSubmitPresenterFactory(presenterInjector);
    }
}
