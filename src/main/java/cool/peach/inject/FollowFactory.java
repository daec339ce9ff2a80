package cool.peach.inject;

import dagger.internal.Factory;

/**
 * Provides getFollow, a new withTimeout chain on every get() over the shared follow field.
 */
public final class FollowFactory implements Factory<e.a_2<Void>> {
  private final SubjectHub hub;

  public FollowFactory(SubjectHub hub) {
    assert hub != null;
    this.hub = hub;
  }

  @Override
  public e.a_2<Void> get() {
    return provide();
  }

  public e.a_2<Void> provide() {
    e.a_2<Void> observable = hub.getFollow();
    // A null result fails here rather than reaching the dependent.
    if (observable == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return observable;
  }

  public static Factory<e.a_2<Void>> create(SubjectHub hub) {
    return new FollowFactory(hub);
  }
}
