package cool.peach.inject;

import io.imoji.sdk.ImojiSDK;

/**
 * Provides the Imoji SDK that the sticker picker opens its sessions on.
 */
public class ImojiModule {

    ImojiSDK provideImojiSdk() {
        return ImojiSDK.getInstance();
    }
}
