package cool.peach.feat.comments;

/**
 * Each call creates a new CommentsPresenter and passes it to the injector before returning it.
 */
@SuppressWarnings("all")
public final class CommentsPresenterFactory implements a.a.b_2<CommentsPresenter> {
  private final a.b_2<CommentsPresenter> injector;

  public CommentsPresenterFactory(a.b_2<CommentsPresenter> injector) {
    assert injector != null;
    this.injector = injector;
  }

  @Override
  public CommentsPresenter b() {
    CommentsPresenter result = new CommentsPresenter();
    injector.a(result);
    return result;
  }

  public static a.a.b_2<CommentsPresenter> create(a.b_2<CommentsPresenter> injector) {
    return new CommentsPresenterFactory(injector);
  }
}
