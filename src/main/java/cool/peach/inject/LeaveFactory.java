package cool.peach.inject;

import dagger.internal.Factory;

/**
 * Provides getLeave, a new withTimeout chain on every get() over the shared leave field.
 */
public final class LeaveFactory implements Factory<e.a_2<Void>> {
  private final SubjectHub hub;

  public LeaveFactory(SubjectHub hub) {
    assert hub != null;
    this.hub = hub;
  }

  @Override
  public e.a_2<Void> get() {
    return provide();
  }

  public e.a_2<Void> provide() {
    e.a_2<Void> observable = hub.getLeave();
    // A null result fails here rather than reaching the dependent.
    if (observable == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return observable;
  }

  public static Factory<e.a_2<Void>> create(SubjectHub hub) {
    return new LeaveFactory(hub);
  }
}
