package cool.peach.inject;

import dagger.internal.Factory;

/**
 * Provides the hub's name field, which is created through e.i.a_2.e with a null String argument.
 */
public final class NameSubjectFactory implements Factory<e.b_2<String>> {
  private final SubjectHub hub;

  public NameSubjectFactory(SubjectHub hub) {
    assert hub != null;
    this.hub = hub;
  }

  @Override
  public e.b_2<String> get() {
    return provide();
  }

  public e.b_2<String> provide() {
    e.b_2<String> subject = hub.getNameSubject();
    // A null subject fails here rather than reaching the dependent.
    if (subject == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return subject;
  }

  public static Factory<e.b_2<String>> create(SubjectHub hub) {
    return new NameSubjectFactory(hub);
  }
}
