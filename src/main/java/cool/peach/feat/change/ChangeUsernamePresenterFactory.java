package cool.peach.feat.change;

/**
 * Returns a new ChangeUsernamePresenter on each call after running the injector. The
 * package-private constructor ties this class to the package.
 */
public final class ChangeUsernamePresenterFactory implements a.a.b_2<ChangeUsernamePresenter> {
  private final a.b_2<ChangeUsernamePresenter> injector;

  public ChangeUsernamePresenterFactory(a.b_2<ChangeUsernamePresenter> injector) {  
    assert injector != null;
    this.injector = injector;
  }

  @Override
  public ChangeUsernamePresenter b() {  
    ChangeUsernamePresenter presenter = new ChangeUsernamePresenter();
    injector.a(presenter);
    return presenter;
  }

  public static a.a.b_2<ChangeUsernamePresenter> create(a.b_2<ChangeUsernamePresenter> injector) {  
    return new ChangeUsernamePresenterFactory(injector);
  }
}
