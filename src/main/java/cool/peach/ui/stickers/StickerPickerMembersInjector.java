package cool.peach.ui.stickers;

import android.support.v7.widget.RecyclerView;

public final class StickerPickerMembersInjector implements a.b_2<StickerPickerView.CategoryAdapter> {
    private final a.b_2<RecyclerView.a_2<StickerPickerView.CategoryHolder>> adapter$MembersInjector;
    private final javax.a.a_2<com.bumptech.glide.j> glideProvider;

    public StickerPickerMembersInjector(a.b_2<RecyclerView.a_2<StickerPickerView.CategoryHolder>> adapter$MembersInjector, javax.a.a_2<com.bumptech.glide.j> glideProvider) {
        // These asserts only run with assertions enabled; nulls are otherwise accepted here.
        assert adapter$MembersInjector != null;
        this.adapter$MembersInjector = adapter$MembersInjector;
        assert glideProvider != null;
        this.glideProvider = glideProvider;
    }

    @Override
    public void a(StickerPickerView.CategoryAdapter instance) {
        // A null instance fails fast with an explicit message rather than at a later field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base adapter's members go first, then this class's own glide field.
        adapter$MembersInjector.a(instance);
        instance.glide = glideProvider.b();
    }

    public static a.b_2<StickerPickerView.CategoryAdapter> create(a.b_2<RecyclerView.a_2<StickerPickerView.CategoryHolder>> adapter$MembersInjector, javax.a.a_2<com.bumptech.glide.j> glideProvider) {
        return new cool.peach.ui.stickers.StickerPickerMembersInjector(adapter$MembersInjector, glideProvider);
    }
}
