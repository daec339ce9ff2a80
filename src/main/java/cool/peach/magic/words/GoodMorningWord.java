/*
 * Builds a greeting text part from the formatted current weather and the current time, filled into
 * a two-argument string resource.
 */
package cool.peach.magic.words;

import android.content.Context;

import cool.peach.R;
import cool.peach.magic.MagicWordRegistry;
import cool.peach.model.MessagePart;

/**
 * Greets with the current weather and time.
 */
public class GoodMorningWord extends WeatherMagic {

    public GoodMorningWord(MagicWordRegistry magicRegistry) {
        super("goodmorning", magicRegistry);
    }

    @Override
    public MessagePart buildPart() {
        // fetchWeather and formatWeather come from the superclass; the time is taken at the moment
        // the part is built.
        String temp = formatWeather(fetchWeather());
        String time = TimeMagic.formatTime(System.currentTimeMillis());
        String str = context.getString(R.string.magic_goodmorning_text, temp, time);
        return new MessagePart.Text(str);
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_goodmorning_desc);
    }
}
