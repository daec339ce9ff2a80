/*
 * Supplies the delegate's stream of activity results, a replay subject that re-emits results from
 * the last five seconds to new subscribers.
 */
package cool.peach.core;

import cool.peach.core.contract.ActivityResult;
import dagger.internal.Factory;
import rx.Observable;

public final class FetchSubjectProvider implements Factory<Observable<ActivityResult>> {
  private final ActivityDelegate delegate;

  public FetchSubjectProvider(ActivityDelegate delegate) {
    assert delegate != null;
    this.delegate = delegate;
  }

  @Override
  public Observable<ActivityResult> get() {
    return provide();
  }

  public Observable<ActivityResult> provide() {
    // The same subject is returned on each call, so all consumers within one activity share one
    // results stream.
    Observable<ActivityResult> provided = delegate.getResults();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Observable<ActivityResult>> create(ActivityDelegate delegate) {
    return new FetchSubjectProvider(delegate);
  }
}
