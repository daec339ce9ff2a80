/*
 * Holds a weather reply and turns its raw values into display strings. Weather.getIconEmoji maps
 * the icon name to a short fixed string, and Section.getMoonPhase maps the first data entry's
 * moonPhase to one of a fixed set of strings through moonPhaseEmoji.
 */
package cool.peach.model.magic;

import android.content.Context;

import cool.peach.model.AnyResponse;
import cool.peach.model.ResourceIds;

import java.util.List;

public class WeatherResponse extends AnyResponse {

    public Weather currently;
    public Section daily;

    public static class Weather {
        public String icon;
        public float temperature;

        public String getIconEmoji(Context context) {
            // A null or empty icon gives an empty string, which is also the result for any icon
            // not matched below.
            if (icon == null || icon.length() == 0) {
                return "";
            }
            final String lc = icon.toLowerCase();
            // Lowercasing makes the match case-insensitive; the first character only picks a
            // group, and each group then needs an exact name, so an unknown name falls through to
            // the empty string.
            switch (lc.charAt(0)) {
                case 'c':
                    if ("clear-day".equals(lc)) return "\u2600\ufe0f";
                    if ("clear-night".equals(lc)) return "\uD83C\uDF19";
                    if ("cloudy".equals(lc)) return "\u2601\ufe0f";
                    break;
                case 'f':
                    if ("fog".equals(lc)) {
                        // Fog and wind go through a string resource, passing the escape string as
                        // its format argument, so the resource text decides where it appears.
                        return context.getString(ResourceIds.StringIds.weather_fog, "\uD83C\uDF01");
                    }
                    break;
                case 'p':
                    // Any icon starting with p is matched by suffix only, so "p…day" and "p…night"
                    // give different strings and other p names give none.
                    if (lc.endsWith("day")) return "\u26c5\ufe0f";
                    if (lc.endsWith("night")) return "\uD83C\uDF19\u2601\ufe0f";
                    break;
                case 'r':
                    if ("rain".equals(lc)) return "\u2614\ufe0f";
                    break;
                case 's':
                    if ("sleet".equals(lc)) return "\u2614\ufe0f";
                    if ("snow".equals(lc)) return "\u2744\ufe0f";
                    break;
                case 'w':
                    if ("wind".equals(lc)) {
                        return context.getString(ResourceIds.StringIds.weather_wind, "\uD83C\uDF01");
                    }
                    break;
            }
            return "";
        }
    }

    public static class Section {
        List<DetailedWeather> data;

        public String getMoonPhase() {
            // Returns null, not an empty string, when there are no data entries; only the first
            // entry is used.
            if (data == null || data.isEmpty()) {
                return null;
            }
            return moonPhaseEmoji(data.get(0).moonPhase);
        }

        static String moonPhaseEmoji(float phase) {
            // The bins are 0.125 wide and centred on multiples of 0.125. For example, 0.5 lands in
            // the >= 0.4375 branch, while exactly 0.6875 is not above 0.6875 and falls to the >=
            // 0.5625 branch. Values above 0.9375 and below 0.0625 return the same literal, so the
            // scale wraps around. NaN fails every comparison and reaches the final empty string.
            if (phase > 0.9375) {
                return "\uD83C\uDF11";
            } else if (phase > 0.8125) {
                return "\uD83C\uDF18";
            } else if (phase > 0.6875) {
                return "\uD83C\uDF17";
            } else if (phase >= 0.5625) {
                return "\uD83C\uDF16";
            } else if (phase >= 0.4375) {
                return "\uD83C\uDF15";
            } else if (phase >= 0.3125) {
                return "\uD83C\uDF14";
            } else if (phase >= 0.1875) {
                return "\uD83C\uDF13";
            } else if (phase >= 0.0625) {
                return "\uD83C\uDF12";
            } else if (phase < 0.0625) {
                return "\uD83C\uDF11";
            } else {
                return "";
            }
        }
    }

    static class DetailedWeather {
        public float moonPhase;
    }
}
