/*
 * Creates a StickerAdapter with its no-argument constructor and runs the members injector on it
 * right away, so injected fields are set before the instance is returned. create() is the static
 * entry that wires in the injector.
 */
package cool.peach.ui.stickers;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StickerAdapterFactory implements Factory<StickerPickerView.StickerAdapter> {

  private final MembersInjector<StickerPickerView.StickerAdapter> injector;

  public StickerAdapterFactory(MembersInjector<StickerPickerView.StickerAdapter> injector) {
    assert injector != null;
    this.injector = injector;
  }

  @Override
  public StickerPickerView.StickerAdapter get() {
    StickerPickerView.StickerAdapter stickerAdapter = new StickerPickerView.StickerAdapter();
    injector.injectMembers(stickerAdapter);
    return stickerAdapter;
  }

  public static Factory<StickerPickerView.StickerAdapter> create(
      MembersInjector<StickerPickerView.StickerAdapter> injector) {
    return new StickerAdapterFactory(injector);
  }
}
