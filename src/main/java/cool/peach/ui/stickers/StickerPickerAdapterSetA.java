/*
 * Holds two public, mutable members injectors: one for CategoryAdapter, one for StickerAdapter.
 */
package cool.peach.ui.stickers;

import dagger.MembersInjector;

public final class StickerPickerAdapterSetA {

  public MembersInjector<StickerPickerView.CategoryAdapter> categoryAdapterInjector;
  public MembersInjector<StickerPickerView.StickerAdapter> stickerAdapterInjector;
}
