/*
 * Adapts SubjectHub.getName to Dagger's Factory. With no inputs, get() only forwards to the hub
 * and checks the result for null, so any caching or sharing is the hub's.
 */
package cool.peach.inject;

import rx.Observable;
import dagger.internal.Factory;

/**
 * Provides the hub's name subject through getName.
 */
public final class StringProvideFactory implements Factory<Observable<String>> {
  private final SubjectHub module;

  public StringProvideFactory(SubjectHub module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Observable<String> get() {
    Observable<String> provided = module.getName();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Observable<String>> create(SubjectHub module) {
    return new StringProvideFactory(module);
  }
}
