/*
 * Fills a CategoryAdapter's injected fields for Dagger: the members of its RecyclerView.Adapter
 * supertype go through the delegated injector first, then its glide field is set from the
 * provider. create is a static factory that passes both dependencies to the constructor.
 */
package cool.peach.ui.stickers;

import android.support.v7.widget.RecyclerView;
import com.bumptech.glide.RequestManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class StickerPickerMembersInjector implements MembersInjector<StickerPickerView.CategoryAdapter> {
    private final MembersInjector<RecyclerView.Adapter<StickerPickerView.CategoryHolder>> adapter$MembersInjector;
    private final Provider<RequestManager> glideProvider;

    public StickerPickerMembersInjector(MembersInjector<RecyclerView.Adapter<StickerPickerView.CategoryHolder>> adapter$MembersInjector, Provider<RequestManager> glideProvider) {
        assert adapter$MembersInjector != null;
        this.adapter$MembersInjector = adapter$MembersInjector;
        assert glideProvider != null;
        this.glideProvider = glideProvider;
    }

    @Override
    public void injectMembers(StickerPickerView.CategoryAdapter instance) {
        // A null target fails with a NullPointerException before either injector runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        adapter$MembersInjector.injectMembers(instance);
        // The provider is asked once per injected adapter.
        instance.glide = glideProvider.get();
    }

    public static MembersInjector<StickerPickerView.CategoryAdapter> create(MembersInjector<RecyclerView.Adapter<StickerPickerView.CategoryHolder>> adapter$MembersInjector, Provider<RequestManager> glideProvider) {
        return new cool.peach.ui.stickers.StickerPickerMembersInjector(adapter$MembersInjector, glideProvider);
    }
}
