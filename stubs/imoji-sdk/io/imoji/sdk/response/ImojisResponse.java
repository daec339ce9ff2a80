// Stands in for the Imoji SDK's io.imoji.sdk.response.ImojisResponse (not served by Maven
// Central): the stickers a search found.
package io.imoji.sdk.response;

import io.imoji.sdk.objects.Imoji;

import java.util.List;

public class ImojisResponse {
    private final List<Imoji> imojis;

    public ImojisResponse(List<Imoji> imojis) {
        this.imojis = imojis;
    }

    public List<Imoji> getImojis() {
        return imojis;
    }
}
