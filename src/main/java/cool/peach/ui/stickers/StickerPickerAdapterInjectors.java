/*
 * Groups two public, mutable members injectors, one for CategoryAdapter and one for
 * StickerAdapter.
 */
package cool.peach.ui.stickers;

import dagger.MembersInjector;

public final class StickerPickerAdapterInjectors {

    public MembersInjector<StickerPickerView.CategoryAdapter> categoryAdapterInjector;
    public MembersInjector<StickerPickerView.StickerAdapter> stickerAdapterInjector;
}
