/*
 * Supplies the Imoji SDK from ImojiModule, which returns ImojiSDK.getInstance().
 */
package cool.peach.inject;

import io.imoji.sdk.ImojiSDK;
import dagger.internal.Factory;

/**
 * Provides the Imoji SDK.
 */
public final class ImojiSdkFactory implements Factory<ImojiSDK> {
  private final ImojiModule module;

  public ImojiSdkFactory(ImojiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ImojiSDK get() {
    // Every get returns what getInstance gives at that moment; a null throws here.
    ImojiSDK provided = module.provideImojiSdk();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ImojiSDK> create(ImojiModule module) {
    return new ImojiSdkFactory(module);
  }
}
