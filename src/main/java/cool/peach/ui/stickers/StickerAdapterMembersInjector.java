/*
 * Injects a StickerAdapter: after rejecting null it runs the injector for its RecyclerView.Adapter
 * supertype, then sets glide from glideProvider. The adapter passes glide into each
 * StickerImageHolder it creates, so this has to run before the adapter builds any holder.
 * Otherwise those holders keep a null RequestManager.
 */
package cool.peach.ui.stickers;

import android.support.v7.widget.RecyclerView;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.bumptech.glide.RequestManager;

public final class StickerAdapterMembersInjector implements MembersInjector<StickerPickerView.StickerAdapter> {

  private final MembersInjector<RecyclerView.Adapter<StickerPickerView.StickerImageHolder>> adapterInjector;

  private final Provider<RequestManager> glideProvider;

  public StickerAdapterMembersInjector(
      MembersInjector<RecyclerView.Adapter<StickerPickerView.StickerImageHolder>> adapterInjector,
      Provider<RequestManager> glideProvider) {
    // These asserts only check when assertions are enabled; otherwise a null provider fails at the
    // first injectMembers call.
    assert adapterInjector != null;
    this.adapterInjector = adapterInjector;
    assert glideProvider != null;
    this.glideProvider = glideProvider;
  }

  @Override
  public void injectMembers(StickerPickerView.StickerAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    adapterInjector.injectMembers(instance);
    // A fresh get() for each injected adapter; whether adapters share one RequestManager depends
    // on the provider.
    instance.glide = glideProvider.get();
  }

  public static MembersInjector<StickerPickerView.StickerAdapter> create(
      MembersInjector<RecyclerView.Adapter<StickerPickerView.StickerImageHolder>> adapterInjector,
      Provider<RequestManager> glideProvider) {
    return new StickerAdapterMembersInjector(adapterInjector, glideProvider);
  }
}
