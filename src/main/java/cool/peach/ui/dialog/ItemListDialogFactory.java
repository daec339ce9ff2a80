/*
 * Dagger factory for ItemListDialog: get and create each build a new ItemListDialog and let the
 * members injector set its context field before it is returned, so a caller never sees it without
 * a Context.
 */
package cool.peach.ui.dialog;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ItemListDialogFactory implements Factory<ItemListDialog>
{
  private final MembersInjector<ItemListDialog> memberInjector;

  @Override public ItemListDialog get()
  {
    return create();
  }

  public ItemListDialogFactory(MembersInjector<ItemListDialog> memberInjector) {
    assert memberInjector != null;
    this.memberInjector = memberInjector;
  }

  public ItemListDialog create() {
    ItemListDialog instance = new ItemListDialog();
    memberInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ItemListDialog> newFactory(MembersInjector<ItemListDialog> memberInjector)
  {
    return new ItemListDialogFactory(memberInjector);
  }
}
