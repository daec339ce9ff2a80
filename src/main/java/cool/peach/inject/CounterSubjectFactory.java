/*
 * Supplies a PublishSubject<Integer> obtained from the PubNubManager's visibilitySubject, throwing
 * NullPointerException if that returns null.
 */
package cool.peach.inject;

import dagger.internal.Factory;
import rx.subjects.PublishSubject;

public final class CounterSubjectFactory implements Factory<PublishSubject<Integer>> {
  private final PubNubManager module;

  public CounterSubjectFactory(PubNubManager module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PublishSubject<Integer> get() {
    return provide();
  }

  public PublishSubject<Integer> provide() {
    // The full subject is returned, so the receiver can both emit and subscribe; ClientFactory's
    // first Provider expects exactly this type.
    PublishSubject<Integer> subject = module.visibilitySubject();
    if (subject == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return subject;
  }

  public static Factory<PublishSubject<Integer>> create(PubNubManager module) {
    return new CounterSubjectFactory(module);
  }
}
