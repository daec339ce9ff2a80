package cool.peach.feat.change;

/**
 * Creates a new ChangeDisplayNamePresenter per call and injects it before returning. The
 * package-private constructor keeps this class in this package.
 */
public final class ChangeDisplayNamePresenterFactory implements a.a.b_2<ChangeDisplayNamePresenter> {
  private final a.b_2<ChangeDisplayNamePresenter> injector;

  public ChangeDisplayNamePresenterFactory(a.b_2<ChangeDisplayNamePresenter> injector) {  
    assert injector != null;
    this.injector = injector;
  }

  @Override
  public ChangeDisplayNamePresenter b() {  
    ChangeDisplayNamePresenter presenter = new ChangeDisplayNamePresenter();
    injector.a(presenter);
    return presenter;
  }

  public static a.a.b_2<ChangeDisplayNamePresenter> create(a.b_2<ChangeDisplayNamePresenter> injector) {  
    return new ChangeDisplayNamePresenterFactory(injector);
  }
}
