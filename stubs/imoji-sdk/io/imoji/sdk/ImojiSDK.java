// Stands in for the Imoji SDK's io.imoji.sdk.ImojiSDK (not served by Maven Central): the entry
// point that hands out sessions. No network is reached here; see Session.
package io.imoji.sdk;

import android.content.Context;

public class ImojiSDK {
    private static final ImojiSDK INSTANCE = new ImojiSDK();

    private ImojiSDK() {
    }

    public static ImojiSDK getInstance() {
        return INSTANCE;
    }

    public Session createSession(Context context) {
        return new Session(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
