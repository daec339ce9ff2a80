package cool.peach.feat.change;

/**
 * Builds a new ChangeBioPresenter on each call and runs the injector on it before returning it.
 */
public final class ChangeBioPresenterFactory implements a.a.b_2<ChangeBioPresenter> {
  private final a.b_2<ChangeBioPresenter> injector;

  public ChangeBioPresenterFactory(a.b_2<ChangeBioPresenter> injector) {  
    assert injector != null;
    this.injector = injector;
  }

  @Override
  public ChangeBioPresenter b() {  
    ChangeBioPresenter presenter = new ChangeBioPresenter();
    injector.a(presenter);
    return presenter;
  }

  public static a.a.b_2<ChangeBioPresenter> create(a.b_2<ChangeBioPresenter> injector) {  
    return new ChangeBioPresenterFactory(injector);
  }
}
