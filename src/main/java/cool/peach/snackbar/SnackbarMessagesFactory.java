package cool.peach.snackbar;

import cool.peach.core.ActivityDelegate;

/**
 * Calls SnackbarMessages.snackbarMessages on every b() call, taking the ActivityDelegate freshly
 * from contextProvider each time.
 */
public final class SnackbarMessagesFactory implements a.a.b_2<e.i.b_2<CharSequence>> {
  private final SnackbarMessages presenter;
  private final javax.a.a_2<ActivityDelegate> contextProvider;

  public SnackbarMessagesFactory(final SnackbarMessages presenter,
      final javax.a.a_2<ActivityDelegate> contextProvider) {
    assert presenter != null;
    this.presenter = presenter;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public e.i.b_2<CharSequence> b() {
    final e.i.b_2<CharSequence>
    result =
        presenter.snackbarMessages(contextProvider.b());
    // A null result is turned into an exception here, so callers never receive null from this
    // provider.
    if (result == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static creator. It behaves the same as the constructor.
   */
  public static a.a.b_2<e.i.b_2<CharSequence>> create(SnackbarMessages presenter,
      javax.a.a_2<ActivityDelegate> contextProvider) {
    return new SnackbarMessagesFactory(presenter, contextProvider);
  }
}
