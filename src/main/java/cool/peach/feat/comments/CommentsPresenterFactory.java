/*
 * Builds a CommentsPresenter with its no-argument constructor and fills its fields through the
 * members injector, so the presenter is returned with every injected field already set.
 */
package cool.peach.feat.comments;

import dagger.MembersInjector;
import dagger.internal.Factory;

@SuppressWarnings("all")
public final class CommentsPresenterFactory implements Factory<CommentsPresenter> {
  private final MembersInjector<CommentsPresenter> injector;

  public CommentsPresenterFactory(MembersInjector<CommentsPresenter> injector) {
    assert injector != null;
    this.injector = injector;
  }

  @Override
  public CommentsPresenter get() {
    CommentsPresenter result = new CommentsPresenter();
    injector.injectMembers(result);
    return result;
  }

  public static Factory<CommentsPresenter> create(MembersInjector<CommentsPresenter> injector) {
    return new CommentsPresenterFactory(injector);
  }
}
