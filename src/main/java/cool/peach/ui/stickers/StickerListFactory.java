package cool.peach.ui.stickers;

public final class StickerListFactory implements a.a.b_2<StickerPickerView.CategoryAdapter> {
    private final a.b_2<StickerPickerView.CategoryAdapter> membersInjector;

    public StickerListFactory(a.b_2<StickerPickerView.CategoryAdapter> membersInjector) {
        // The assert only runs with assertions enabled; otherwise a null is stored unchecked.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public StickerPickerView.CategoryAdapter b() {
        return createStickerList();
    }

    /**
     * Every call builds a fresh adapter and passes it to membersInjector before returning it.
     */
    public StickerPickerView.CategoryAdapter createStickerList() {
        StickerPickerView.CategoryAdapter instance = new StickerPickerView.CategoryAdapter();
        membersInjector.a(instance);
        return instance;
    }

    public static a.a.b_2<StickerPickerView.CategoryAdapter> create(a.b_2<StickerPickerView.CategoryAdapter> membersInjector) {
        return new cool.peach.ui.stickers.StickerListFactory(membersInjector);
    }
}
