package cool.peach.feat.addfriend;

/**
 * Builds a new presenter on every call and fills its fields through the members injector before
 * returning it.
 */
public final class AddFriendPresenterProvider implements a.a.b_2<AddFriendPresenter> {
  private final a.b_2<AddFriendPresenter> membersInjector;

  public AddFriendPresenterProvider(a.b_2<AddFriendPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AddFriendPresenter b() {
    AddFriendPresenter instance = new AddFriendPresenter();
    membersInjector.a(instance);
    return instance;
  }

  public static a.a.b_2<AddFriendPresenter> create(a.b_2<AddFriendPresenter> membersInjector) {
    return new AddFriendPresenterProvider(membersInjector);
  }
}
