// Stands in for the Imoji SDK's io.imoji.sdk.Session (not served by Maven Central). The sticker
// service can't be reached from here and no stickers ship with the app, so every listing and
// search answers, at once, with no categories and no stickers.
package io.imoji.sdk;

import android.content.Context;

import io.imoji.sdk.objects.Category;
import io.imoji.sdk.objects.Imoji;
import io.imoji.sdk.response.CategoriesResponse;
import io.imoji.sdk.response.ImojisResponse;

import java.util.Collections;

public class Session {
    private final Context context;

    Session(Context context) {
        this.context = context;
    }

    public ApiTask<CategoriesResponse> getImojiCategories(Category.Classification classification) {
        return new ApiTask<>(() -> new CategoriesResponse(Collections.<Category>emptyList()));
    }

    public ApiTask<ImojisResponse> searchImojis(String searchTerm) {
        return new ApiTask<>(() -> new ImojisResponse(Collections.<Imoji>emptyList()));
    }
}
