// Stands in for the Imoji SDK's io.imoji.sdk.Session (not served by Maven Central). The sticker
// service can't be reached from here, so a session answers from the small sticker set below: a
// listing gives the categories of the classification asked for, each with its first sticker as
// preview, and a search gives the stickers with a tag that starts with a word of the term. The
// pictures are served by the server stand-in (stubs/server) when the app is pointed at it.
package io.imoji.sdk;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import io.imoji.sdk.objects.Category;
import io.imoji.sdk.objects.Imoji;
import io.imoji.sdk.objects.RenderingOptions;
import io.imoji.sdk.response.CategoriesResponse;
import io.imoji.sdk.response.ImojisResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Session {
    /** classification, identifier (its search term), title */
    private static final String[][] CATEGORIES = {
        {"Trending", "happy", "Happy"},
        {"Trending", "love", "Love"},
        {"Trending", "food", "Food"},
        {"Generic", "animal", "Animals"},
    };

    /** id, tags */
    private static final String[][] STICKERS = {
        {"big-smile", "happy smile joy grin"},
        {"party-hat", "happy party celebrate birthday"},
        {"red-heart", "love heart valentine"},
        {"hug", "love hug friends"},
        {"taco", "food taco lunch hungry"},
        {"donut", "food donut sweet snack"},
        {"cat-face", "animal cat kitten cute"},
        {"dog-face", "animal dog puppy happy"},
    };

    private static final int SIZE = 160;
    private static final String HOST = "https://media.imoji.example/";

    private final Context context;

    Session(Context context) {
        this.context = context;
    }

    public ApiTask<CategoriesResponse> getImojiCategories(Category.Classification classification) {
        return new ApiTask<>(() -> {
            List<Category> categories = new ArrayList<>();
            for (String[] c : CATEGORIES) {
                if (!c[0].equals(classification.name())) continue;
                List<Imoji> preview = search(c[1]);
                categories.add(new Category(c[1], c[2], preview.isEmpty() ? null : preview.get(0)));
            }
            return new CategoriesResponse(categories);
        });
    }

    public ApiTask<ImojisResponse> searchImojis(String searchTerm) {
        return new ApiTask<>(() -> new ImojisResponse(search(searchTerm)));
    }

    private List<Imoji> search(String term) {
        List<Imoji> found = new ArrayList<>();
        String[] words = term == null ? new String[0] : term.toLowerCase(Locale.US).trim().split("\\s+");
        for (String[] s : STICKERS) {
            boolean hit = false;
            for (String tag : s[1].split(" ")) {
                for (String w : words) hit |= !w.isEmpty() && tag.startsWith(w);
            }
            if (hit) found.add(sticker(s[0]));
        }
        return found;
    }

    /**
     * A sticker with its picture. With the {@code peach.server} setting (the one that points the
     * app's outside hosts at this machine's server stand-in) the picture is served there, under
     * /media/; without it, it names the placeholder host {@link #HOST}.
     */
    private Imoji sticker(String id) {
        String server = System.getProperty("peach.server");
        String base = server == null || server.trim().isEmpty() ? HOST : server.trim().replaceFirst("/*$", "/") + "media/";
        Uri uri = Uri.parse(base + "sticker/" + id + ".png?w=" + SIZE + "&h=" + SIZE);
        RenderingOptions still = new RenderingOptions(RenderingOptions.BorderStyle.Sticker,
                RenderingOptions.ImageFormat.Png, RenderingOptions.Size.Resolution320);
        return new Imoji(false, uri, Collections.singletonMap(still, uri),
                Collections.singletonMap(still, new Pair<>(SIZE, SIZE)));
    }
}
