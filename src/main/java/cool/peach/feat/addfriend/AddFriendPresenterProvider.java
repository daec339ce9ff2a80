/*
 * Creates AddFriendPresenter instances for the injection graph: each get() builds a new presenter
 * through its package-private constructor and fills its fields through the members injector before
 * returning it.
 */
package cool.peach.feat.addfriend;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AddFriendPresenterProvider implements Factory<AddFriendPresenter> {
  private final MembersInjector<AddFriendPresenter> membersInjector;

  public AddFriendPresenterProvider(MembersInjector<AddFriendPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AddFriendPresenter get() {
    AddFriendPresenter instance = new AddFriendPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AddFriendPresenter> create(MembersInjector<AddFriendPresenter> membersInjector) {
    return new AddFriendPresenterProvider(membersInjector);
  }
}
