package cool.peach.ui.stickers;

/**
 * Nothing in this class assigns these public fields, so both start null.
 */
public final class StickerPickerProvidersL {

    public a.b_2<StickerPickerView.CategoryAdapter> categoryListProvider;
    public a.b_2<StickerPickerView.StickerAdapter> stickerListProvider;
}
