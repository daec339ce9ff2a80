package cool.peach.core;

import cool.peach.core.contract.ActivityResult;

/**
 * Every call returns the delegate's single pendingResults stream, so each result from
 * onActivityResult reaches everyone who was given that stream.
 */
public final class FetchSubjectProvider implements a.a.b_2<e.a_2<ActivityResult>> {
  private final ActivityDelegate delegate;

  public FetchSubjectProvider(ActivityDelegate delegate) {
    assert delegate != null;
    this.delegate = delegate;
  }

  @Override
  public e.a_2<ActivityResult> b() {
    return provide();
  }

  public e.a_2<ActivityResult> provide() {
    e.a_2<ActivityResult> provided = delegate.getResults();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static a.a.b_2<e.a_2<ActivityResult>> create(ActivityDelegate delegate) {
    return new FetchSubjectProvider(delegate);
  }
}
