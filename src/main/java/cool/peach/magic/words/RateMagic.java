/*
 * Builds the rating choices for a subject: parseParts trims it and returns one text part per star
 * count, from MAX_STARS down to one, each formatted from a string resource.
 */
package cool.peach.magic.words;

import android.content.Context;

import cool.peach.R;
import cool.peach.magic.MessagePartMagicWord;
import cool.peach.model.MessagePart;

import java.util.ArrayList;
import java.util.List;

/**
 * Rates the typed thing: offers the five star ratings for it to pick from.
 */
public class RateMagic extends MessagePartMagicWord<MessagePart.Text> {

    private static final int MAX_STARS = 5;

    private final Context context;

    public RateMagic(Context context) {
        super("rate");
        // Keeps the application context rather than the caller's, since it is held for every later
        // parseParts call.
        this.context = context.getApplicationContext();
    }

    /**
     * Five text parts from five stars down to one, e.g. "pizza: \u2b50\u2b50\u2b50 (3/5)".
     */
    @Override
    public List<MessagePart.Text> parseParts(String subject) {
        // Trimming makes " pizza " and "pizza" give the same parts; an empty subject still yields
        // all five.
        String what = subject.trim();
        List<MessagePart.Text> ratings = new ArrayList<>(MAX_STARS);
        // Counting down puts the five-star part first in the list.
        for (int stars = MAX_STARS; stars > 0; stars--) {
            StringBuilder symbols = new StringBuilder();
            for (int i = 0; i < stars; i++) {
                symbols.append("\u2b50");
            }
            ratings.add(new MessagePart.Text(context.getString(R.string.magic_rate_text, what,
                    symbols, stars, MAX_STARS)));
        }
        return ratings;
    }

    @Override
    public int getMessageCount() {
        return 0;
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_rate_desc);
    }

    @Override
    public int getEmptyTextResId() {
        return R.string.magic_rate_hint;
    }
}
