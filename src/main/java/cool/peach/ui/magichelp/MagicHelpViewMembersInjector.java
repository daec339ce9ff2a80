/*
 * Fills a MagicHelpView's injected members: after the null check it runs the LinearLayout parent
 * injector on the instance, then sets adapter to a value from adapterProvider.
 * MagicHelpView.onFinishInflate calls setAdapter right after injection, so adapter must be set by
 * then.
 */
package cool.peach.ui.magichelp;

import android.widget.LinearLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MagicHelpViewMembersInjector implements MembersInjector<MagicHelpView> {

  private final MembersInjector<LinearLayout> parentInjector;

  private final Provider<MagicHelpView.MagicHelpAdapter> adapterProvider;

  public MagicHelpViewMembersInjector(
      MembersInjector<LinearLayout> parentInjector,
      Provider<MagicHelpView.MagicHelpAdapter> adapterProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(MagicHelpView instance) {
    // A null instance fails at once, with an explicit message, instead of failing inside the
    // parent injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.adapter = adapterProvider.get();
  }

  public static MembersInjector<MagicHelpView> create(
      MembersInjector<LinearLayout> parentInjector,
      Provider<MagicHelpView.MagicHelpAdapter> adapterProvider) {
    return new MagicHelpViewMembersInjector(parentInjector, adapterProvider);
  }
}
