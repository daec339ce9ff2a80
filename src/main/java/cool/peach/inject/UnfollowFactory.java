package cool.peach.inject;

import dagger.internal.Factory;

/**
 * Provides getUnfollow, a new withTimeout chain on every get() over the shared unfollow field.
 */
public final class UnfollowFactory implements Factory<e.a_2<Void>> {
  private final SubjectHub hub;

  public UnfollowFactory(SubjectHub hub) {
    assert hub != null;
    this.hub = hub;
  }

  @Override
  public e.a_2<Void> get() {
    return provide();
  }

  public e.a_2<Void> provide() {
    e.a_2<Void> observable = hub.getUnfollow();
    // A null result fails here rather than reaching the dependent.
    if (observable == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return observable;
  }

  public static Factory<e.a_2<Void>> create(SubjectHub hub) {
    return new UnfollowFactory(hub);
  }
}
