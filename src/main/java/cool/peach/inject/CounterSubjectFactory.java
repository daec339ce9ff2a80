package cool.peach.inject;

import dagger.internal.Factory;

/**
 * Provides PubNubManager.visibilitySubject, which takes no inputs. Whether repeated get() calls
 * share one instance depends on that method.
 */
public final class CounterSubjectFactory implements Factory<e.i.b_2<Integer>> {
  private final PubNubManager module;

  public CounterSubjectFactory(PubNubManager module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public e.i.b_2<Integer> get() {
    return provide();
  }

  public e.i.b_2<Integer> provide() {
    e.i.b_2<Integer> subject = module.visibilitySubject();
    // A null subject fails here rather than reaching the dependent.
    if (subject == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return subject;
  }

  public static Factory<e.i.b_2<Integer>> create(PubNubManager module) {
    return new CounterSubjectFactory(module);
  }
}
