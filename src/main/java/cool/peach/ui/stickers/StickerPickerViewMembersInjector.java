/*
 * Fills StickerPickerView's injected members: after a null check it runs the FrameLayout supertype
 * injector. It then sets presenter, imojiClient, categoryAdapter and stickerAdapter from their
 * providers, in that order. onFinishInflate reads all four of these right after injection, so each
 * provider must yield a usable value at that point. create() is the static entry that builds the
 * injector from its five dependencies.
 */
package cool.peach.ui.stickers;

import android.widget.FrameLayout;

import dagger.MembersInjector;

import javax.inject.Provider;
import io.imoji.sdk.ImojiSDK;
import rx.Scheduler;

public final class StickerPickerViewMembersInjector implements MembersInjector<StickerPickerView> {

  private final MembersInjector<FrameLayout> frameLayoutInjector;

  private final Provider<Scheduler> presenterProvider;

  private final Provider<ImojiSDK> imojiClientProvider;

  private final Provider<StickerPickerView.CategoryAdapter> categoryAdapterProvider;

  private final Provider<StickerPickerView.StickerAdapter> stickerAdapterProvider;

  public StickerPickerViewMembersInjector(
      MembersInjector<FrameLayout> frameLayoutInjector,
      Provider<Scheduler> presenterProvider,
      Provider<ImojiSDK> imojiClientProvider,
      Provider<StickerPickerView.CategoryAdapter> categoryAdapterProvider,
      Provider<StickerPickerView.StickerAdapter> stickerAdapterProvider) {
    // These asserts only check when assertions are enabled; otherwise a null provider fails at the
    // first injectMembers call.
    assert frameLayoutInjector != null;
    this.frameLayoutInjector = frameLayoutInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert imojiClientProvider != null;
    this.imojiClientProvider = imojiClientProvider;
    assert categoryAdapterProvider != null;
    this.categoryAdapterProvider = categoryAdapterProvider;
    assert stickerAdapterProvider != null;
    this.stickerAdapterProvider = stickerAdapterProvider;
  }

  @Override
  public void injectMembers(StickerPickerView instance) {
    // A null instance fails here with an explicit message instead of inside the supertype
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    frameLayoutInjector.injectMembers(instance);
    // Each provider's get() runs once per injected view; the view keeps whatever instances it
    // receives, whether they are shared depends on each provider.
    instance.presenter = presenterProvider.get();
    instance.imojiClient = imojiClientProvider.get();
    instance.categoryAdapter = categoryAdapterProvider.get();
    instance.stickerAdapter = stickerAdapterProvider.get();
  }

  public static MembersInjector<StickerPickerView> create(
      MembersInjector<FrameLayout> frameLayoutInjector,
      Provider<Scheduler> presenterProvider,
      Provider<ImojiSDK> imojiClientProvider,
      Provider<StickerPickerView.CategoryAdapter> categoryAdapterProvider,
      Provider<StickerPickerView.StickerAdapter> stickerAdapterProvider) {
    return new StickerPickerViewMembersInjector(frameLayoutInjector, presenterProvider, imojiClientProvider, categoryAdapterProvider, stickerAdapterProvider);
  }
}
