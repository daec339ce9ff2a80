/*
 * Produces a text part holding a fixed symbol followed by the current time, formatted with a
 * weekday, month, day and year pattern.
 */
package cool.peach.magic.words;

import android.content.Context;

import cool.peach.R;
import cool.peach.magic.MessageMagicWord;
import cool.peach.model.MessagePart;
import cool.peach.util.RelativeTimes;

/**
 * Shows the current date.
 */
public class DateWord extends MessageMagicWord {

    public DateWord() {
        super("date");
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_date_desc);
    }

    @Override
    public MessagePart createMessagePart2() {
        // The clock is read on each call, so every part reflects the date at the moment it is
        // built.
        String str = String.format("%s %s", "\uD83D\uDCF0",
                RelativeTimes.formatTime(System.currentTimeMillis(), "EEEE, MMMM dd, yyyy"));
        return new MessagePart.Text(str);
    }
}
