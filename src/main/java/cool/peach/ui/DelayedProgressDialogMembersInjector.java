/*
 * Sets a DelayedProgressDialog's view field from a provider, asking the provider on each
 * injection. A null target throws NullPointerException. The constructor's null check is an assert
 * that runs only with assertions enabled.
 */
package cool.peach.ui;

import android.view.View;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DelayedProgressDialogMembersInjector
    implements MembersInjector<DelayedProgressDialog> {
  private final Provider<View> viewProvider;

  public DelayedProgressDialogMembersInjector(Provider<View> viewProvider) {
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public void injectMembers(DelayedProgressDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.view = viewProvider.get();
  }

  public static MembersInjector<DelayedProgressDialog> create(
      Provider<View> viewProvider) {
    return new DelayedProgressDialogMembersInjector(viewProvider);
  }
}
