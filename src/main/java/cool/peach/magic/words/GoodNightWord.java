/*
 * Builds a night greeting text part from a fixed symbol, the daily moon phase taken from a weather
 * fetch, and the current time.
 */
package cool.peach.magic.words;

import android.content.Context;

import cool.peach.R;
import cool.peach.magic.MagicWordRegistry;
import cool.peach.model.MessagePart;
import cool.peach.model.magic.WeatherResponse;

/**
 * Compute a nice night time message
 */
public class GoodNightWord extends WeatherMagic {

    public GoodNightWord(MagicWordRegistry magicRegistry) {
        super("goodnight", magicRegistry);
    }

    @Override
    public MessagePart buildPart() {
        WeatherResponse weather = fetchWeather();
        // Summary stays empty when either the daily block or its moon phase is missing, so the
        // template still gets three non-null arguments.
        String summary = "";
        if (weather.daily != null) {
            summary = weather.daily.getMoonPhase() == null ? "" : weather.daily.getMoonPhase();
        }
        String time = TimeMagic.formatTime(System.currentTimeMillis());
        String str = context.getString(R.string.magic_goodnight_text, "\uD83D\uDE34", summary, time);
        return new MessagePart.Text(str);
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_goodnight_desc);
    }
}
