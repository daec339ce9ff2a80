/*
 * Sets ItemListDialog's package-private context field from a Provider, asking it once per injected
 * instance; a null instance throws NullPointerException instead of leaving the field unset.
 */
package cool.peach.ui.dialog;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemListDialogMembersInjector implements MembersInjector<ItemListDialog>
{
  private final Provider<Context> contextProvider;

  public ItemListDialogMembersInjector(Provider<Context> contextProvider)
  {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public void injectMembers(ItemListDialog instance)
  {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  public static MembersInjector<ItemListDialog> newInstance(Provider<Context> contextProvider)
  {
    return new ItemListDialogMembersInjector(contextProvider);
  }
}
