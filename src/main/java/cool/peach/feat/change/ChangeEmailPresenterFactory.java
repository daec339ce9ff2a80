package cool.peach.feat.change;

/**
 * Creates a new ChangeEmailPresenter per call and runs the injector on it before returning it.
 */
public final class ChangeEmailPresenterFactory implements a.a.b_2<ChangeEmailPresenter> {
  private final a.b_2<ChangeEmailPresenter> injector;

  public ChangeEmailPresenterFactory(a.b_2<ChangeEmailPresenter> injector) {  
    assert injector != null;
    this.injector = injector;
  }

  @Override
  public ChangeEmailPresenter b() {  
    ChangeEmailPresenter presenter = new ChangeEmailPresenter();
    injector.a(presenter);
    return presenter;
  }

  public static a.a.b_2<ChangeEmailPresenter> create(a.b_2<ChangeEmailPresenter> injector) {  
    return new ChangeEmailPresenterFactory(injector);
  }
}
