/*
 * Dagger factory for CategoryAdapter: each get call builds a new adapter with its no-argument
 * constructor and runs the supplied members injector on it, so the adapter comes back with its
 * injected fields already set.
 */
package cool.peach.ui.stickers;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StickerListFactory implements Factory<StickerPickerView.CategoryAdapter> {
    private final MembersInjector<StickerPickerView.CategoryAdapter> membersInjector;

    public StickerListFactory(MembersInjector<StickerPickerView.CategoryAdapter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public StickerPickerView.CategoryAdapter get() {
        return createStickerList();
    }

    public StickerPickerView.CategoryAdapter createStickerList() {
        StickerPickerView.CategoryAdapter instance = new StickerPickerView.CategoryAdapter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static entry point equivalent to calling the constructor.
     */
    public static Factory<StickerPickerView.CategoryAdapter> create(MembersInjector<StickerPickerView.CategoryAdapter> membersInjector) {
        return new cool.peach.ui.stickers.StickerListFactory(membersInjector);
    }
}
