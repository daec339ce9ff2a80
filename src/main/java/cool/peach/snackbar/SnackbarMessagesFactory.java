/*
 * snackbarMessages attaches a new main-thread subscription every time it runs. As a result, each
 * get() yields an independent subject whose messages reach only the delegate given at that call.
 */
package cool.peach.snackbar;

import cool.peach.core.ActivityDelegate;
import dagger.internal.Factory;
import javax.inject.Provider;
import rx.subjects.PublishSubject;

/**
 * Calls SnackbarMessages.snackbarMessages on every get() call, taking the ActivityDelegate freshly
 * from contextProvider each time.
 */
public final class SnackbarMessagesFactory implements Factory<PublishSubject<CharSequence>> {
  private final SnackbarMessages presenter;
  private final Provider<ActivityDelegate> contextProvider;

  public SnackbarMessagesFactory(final SnackbarMessages presenter,
      final Provider<ActivityDelegate> contextProvider) {
    // These null checks run only when Java assertions are enabled.
    assert presenter != null;
    this.presenter = presenter;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PublishSubject<CharSequence> get() {
    final PublishSubject<CharSequence>
    result =
        presenter.snackbarMessages(contextProvider.get());
    // A null subject is refused here rather than handed on to whatever injects it.
    if (result == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Passes its arguments to the constructor unchanged.
   */
  public static Factory<PublishSubject<CharSequence>> create(SnackbarMessages presenter,
      Provider<ActivityDelegate> contextProvider) {
    return new SnackbarMessagesFactory(presenter, contextProvider);
  }
}
