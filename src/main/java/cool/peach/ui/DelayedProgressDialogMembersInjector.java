package cool.peach.ui;

import android.view.View;

/**
 * Supplies the view that DelayedProgressDialog posts to and takes its dialog context from.
 */
public final class DelayedProgressDialogMembersInjector
    implements a.b_2<DelayedProgressDialog> {
  private final javax.a.a_2<View> viewProvider;

  public DelayedProgressDialogMembersInjector(javax.a.a_2<View> viewProvider) {
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public void a(DelayedProgressDialog instance) {
    // A null instance is rejected before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.view = viewProvider.b();
  }

  public static a.b_2<DelayedProgressDialog> create(
      javax.a.a_2<View> viewProvider) {
    return new DelayedProgressDialogMembersInjector(viewProvider);
  }
}
