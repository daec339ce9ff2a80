/*
 * Holds two public members-injector fields, for CategoryAdapter and StickerAdapter, which start
 * null.
 */
package cool.peach.ui.stickers;

import dagger.MembersInjector;

public final class StickerPickerProvidersW {

    public MembersInjector<StickerPickerView.CategoryAdapter> categoryListProvider;

    public MembersInjector<StickerPickerView.StickerAdapter> stickerListProvider;

}
