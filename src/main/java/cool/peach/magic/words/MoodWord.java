/*
 * Offers a fixed list of mood lines, each a resource string with its emoji filled in. The first
 * query pairs each entry of the mood string array with the emoji at the same index and stores the
 * result in a static cache shared by every instance. Later queries reuse that cache, and every
 * query wraps each mood in a new text part.
 */
package cool.peach.magic.words;

import android.content.Context;

import cool.peach.R;
import cool.peach.magic.MessagePartMagicWord;
import cool.peach.model.MessagePart;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers a list of moods, each with an emoji.
 */
public class MoodWord extends MessagePartMagicWord<MessagePart.Text> {

    /**
     * Order matters: entry i is placed into mood string i, so the resource array must not be
     * longer than these 33 entries.
     */
    private static final String[] EMOJIS = new String[]{
            "\uD83D\uDE00",
            "\uD83D\uDE07",
            "\uD83D\uDE0D",
            "\uD83D\uDE18",
            "\uD83D\uDE02",
            "\uD83D\uDE34",
            "\uD83D\uDE0F",
            "\uD83D\uDE22",
            "\uD83D\uDE37",
            "\uD83D\uDE22",
            "\uD83D\uDE2D",
            "\uD83D\uDE13",
            "\uD83D\uDE12",
            "\uD83D\uDE21",
            "\uD83D\uDE94",
            "\uD83C\uDF1E",
            "\uD83D\uDC3B",
            "\uD83C\uDF40",
            "\uD83D\uDC14",
            "\uD83D\uDE45",
            "\uD83D\uDE08",
            "\uD83D\uDC11",
            "\uD83D\uDC80",
            "\uD83D\uDC81",
            "\uD83D\uDD25",
            "\uD83C\uDF34",
            "\uD83D\uDC1D",
            "\u2615\uFE0F",
            "\uD83D\uDE12",
            "\uD83D\uDE2C",
            "\uD83D\uDE11",
            "\uD83C\uDF73",
            "\uD83D\uDE24"};
    /**
     * Moods with their emojis filled in, built once.
     */
    static volatile String[] moodCache;

    private final Context context;

    public MoodWord(Context context) {
        super("mood", 2);
        // The application context is kept so the word does not hold on to a shorter-lived context.
        this.context = context.getApplicationContext();
    }

    @Override
    public List<MessagePart.Text> parseParts(String query) {
        // grab the moods from the cache or resources
        String[] moods = moodCache;
        // Two threads may both see null and build the array; both read the same resources, and the
        // volatile write publishes a fully filled array.
        if (moods == null) {
            String[] emojis = EMOJIS;
            String[] moodsNoEmojis = context.getResources().getStringArray(R.array.magic_moods);
            moods = new String[moodsNoEmojis.length];
            for (int i = 0, count = moods.length; i < count; i++) {
                // replace swaps every "%s" in the mood for its emoji; a mood without "%s" is kept
                // unchanged.
                moods[i] = moodsNoEmojis[i].replace("%s", emojis[i]);
            }
            moodCache = moods;
        }

        // convert those into parts
        List<MessagePart.Text> textParts = new ArrayList<MessagePart.Text>(moods.length);
        for (String mood : moods) {
            textParts.add(new MessagePart.Text(mood));
        }
        return textParts;
    }

    @Override
    public int getMessageCount() {
        return 0;
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_mood_desc);
    }
}
