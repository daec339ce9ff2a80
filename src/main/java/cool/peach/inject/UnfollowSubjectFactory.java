/*
 * Supplies the Observer side of the hub's unfollow subject so callers can emit unfollow events; a
 * null from the hub throws NullPointerException.
 */
package cool.peach.inject;

import dagger.internal.Factory;
import rx.Observer;

public final class UnfollowSubjectFactory implements Factory<Observer<Void>> {
  private final SubjectHub hub;

  public UnfollowSubjectFactory(SubjectHub hub) {
    assert hub != null;
    this.hub = hub;
  }

  @Override
  public Observer<Void> get() {
    return provide();
  }

  public Observer<Void> provide() {
    // Emits go to the raw subject; throttling applies only on UnfollowFactory's side.
    Observer<Void> subject = hub.getUnfollowSubject();
    if (subject == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return subject;
  }

  public static Factory<Observer<Void>> create(SubjectHub hub) {
    return new UnfollowSubjectFactory(hub);
  }
}
