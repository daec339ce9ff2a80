package cool.peach.magic.words;

import android.content.Context;

import cool.peach.R;
import cool.peach.magic.MessageMagicWord;
import cool.peach.model.MessagePart;
import cool.peach.util.RelativeTimes;

/**
 * Shows the current time.
 */
public class TimeMagic extends MessageMagicWord {

    public TimeMagic() {
        super("time");
    }

    /**
     * Formats the given time of day as hours, minutes and AM/PM, e.g. "9:05 PM". The greetings use
     * it too.
     */
    public static String formatTime(long time) {
        return RelativeTimes.formatTime(time, "h:mm aa");
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_time_desc);
    }

    /**
     * Text is a clock symbol, a space, then the current time.
     */
    @Override
    public MessagePart createMessagePart2() {
        String str = String.format("%s %s", "\u231A", formatTime(System.currentTimeMillis()));
        return new MessagePart.Text(str);
    }
}
