/*
 * Bundles public, mutable fields for both of the sticker picker's adapters, CategoryAdapter and
 * StickerAdapter: a provider and a members injector for each.
 */
package cool.peach.ui.stickers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StickerPickerAdapterProviders {

  public Provider<StickerPickerView.CategoryAdapter> categoryProvider;
  public MembersInjector<StickerPickerView.CategoryAdapter> categoryInjector;
  public Provider<StickerPickerView.StickerAdapter> stickerProvider;
  public MembersInjector<StickerPickerView.StickerAdapter> stickerInjector;
}
