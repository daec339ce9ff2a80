/*
 * Models a boop sent to a stream: its Type, the target stream id that travels in JSON, and the
 * Stream object that is kept only in memory. Type lists every boop kind with its emoji and its
 * label and verb string resources. getLabels and getType share one layout: the first six constants
 * come first, followed by three entries per Daily. Daily, Response and Items are the JSON shapes
 * read by the matching factories.
 */
package cool.peach.model;

import android.content.Context;

import cool.peach.R;

import java.util.Arrays;
import java.util.List;

/*
 * Boop external model
 */
public class Boop {

    Boop() {} // Allows blaster to construct it.
    
    /**
     * stream must be non-null, because its id is read here. The Stream object is never written by
     * Boop$$Factory, so only Boops made through this constructor carry it.
     */
    public Boop(Type type, Stream stream) {
        this.type = type;

        this.targetStreamId = stream.id;
        this.stream = stream;
    }

    public static Type getType(CharSequence[] labels, List<Boop.Daily> dailyBoops, int position) {
        // The first six types are always offered; each daily entry adds three more.
        if (position < 6) {
            return Boop.Type.ALL[position];
        }

        // Example: position 10 gives daily index (10 - 6) / 3 = 1 and 10 % 3 = 1, which is the
        // neutral type of the second daily. Because 6 is a multiple of 3, position % 3 matches the
        // slot within each group. A position past the end of the list throws from dailyBoops.get.
        Boop.Daily dailyType = dailyBoops.get((position - 6) / 3);

        switch (position % 3) {
            case 0:
                return dailyType.positive;
            case 1:
                return dailyType.neutral;
            case 2:
                return dailyType.negative;
        }

        throw new IllegalStateException("Trying to get Boop.Type `" + position + "` given " + Arrays.asList(labels) + " and " + dailyBoops);
    }

    public Type type;

	/**
	 * Package-private so that Boop$$Factory, in the same package, can set it while parsing.
	 */
	String targetStreamId;

	private Stream stream;


    public enum Type {
        WAVE("\ud83d\udc4b", R.string.label_wave, R.string.verb_wave),
        CAKE("\ud83c\udf70", R.string.label_cake, R.string.verb_cake),
        HUNDRED("\ud83d\udcaf", R.string.label_hundred, R.string.verb_hundred),
        BOOP("\ud83d\udc49 \ud83d\udc43", R.string.label_boop, R.string.verb_boop),
        KISS("\ud83d\ude18", R.string.label_kiss, R.string.verb_kiss),
        HISS("\ud83d\ude3e", R.string.label_hiss, R.string.verb_hiss),

        AWKWARDLYSTARE("\ud83d\udc40", R.string.label_awkwardlystare, R.string.verb_awkwardlystare),
        BEEP("\ud83d\udcdf", R.string.label_beep, R.string.verb_beep),
        COLDSHOWER("\ud83d\udebf", R.string.label_coldshower, R.string.verb_coldshower),
        CONFETTI("\ud83c\udf89", R.string.label_confetti, R.string.verb_confetti),
        CONGRATULATE("\ud83c\udfc6", R.string.label_congratulate, R.string.verb_congratulate),
        COOKIE("\ud83c\udf6a", R.string.label_cookie, R.string.verb_cookie),
        CORONATE("\ud83d\udc51", R.string.label_coronate, R.string.verb_coronate),
        DUEL("\u2694", R.string.label_duel, R.string.verb_duel),
        EYE("\ud83d\udc40", R.string.label_eye, R.string.verb_eye),
        FANCY("\ud83d\udc8c", R.string.label_fancy, R.string.verb_fancy),
        FLEX("\ud83d\udcaa", R.string.label_flex, R.string.verb_flex),
        FIRE("\ud83d\udcc9", R.string.label_fire, R.string.verb_fire),
        HIGHFIVE("\u270b", R.string.label_highfive, R.string.verb_highfive),
        HUG("\ud83d\ude0a \ud83d\udc50", R.string.label_hug, R.string.verb_hug),
        MOON("\ud83c\udf1a", R.string.label_moon, R.string.verb_moon),
        PRAISE("\ud83d\ude4c", R.string.label_praise, R.string.verb_praise),
        PROMOTE("\ud83d\udcc8", R.string.label_promote, R.string.verb_promote),
        QUARANTINE("\ud83d\ude37", R.string.label_quarantine, R.string.verb_quarantine),
        QUIT("\ud83d\udeac", R.string.label_quit, R.string.verb_quit),
        RING("\ud83d\udc8d", R.string.label_ring, R.string.verb_ring),
        SMOOCH("\ud83d\udc8b", R.string.label_smooch, R.string.verb_smooch),
        SNOOZE("\ud83d\udca4", R.string.label_snooze, R.string.verb_snooze),
        SPOOK("\ud83d\udc7b", R.string.label_spook, R.string.verb_spook),
        THROWSHADE("\ud83d\ude0e", R.string.label_throwshade, R.string.verb_throwshade),
        TOAST("\ud83c\udf7b", R.string.label_toast, R.string.verb_toast),
        UNPLUG("\ud83d\udd0c", R.string.label_unplug, R.string.verb_unplug),
        VERIFY("\u2705", R.string.label_verify, R.string.verb_verify),
        WETWILLY("\ud83d\udc49 \ud83d\udc42", R.string.label_wetwilly, R.string.verb_wetwilly),
        WINK("\ud83d\ude09", R.string.label_wink, R.string.verb_wink),
        ZAP("\u26a1", R.string.label_zap, R.string.verb_zap);

        Type(String e, int l, int v) {
            emoji = e;
            labelRes = l;
            verbRes = v;
        }

        /**
         * Cached copy of values() in declaration order. The first six constants, WAVE through
         * HISS, are the ones always offered by getLabels and getType, so reordering the constants
         * changes that set.
         */
        public static final Type[] ALL = values();
        public final String emoji;
        private final int labelRes;
        private final int verbRes;

        String getLabel(Context context) {
            // The label resource is formatted with the emoji as its argument.
            return context.getString(labelRes, emoji);
        }

        public CharSequence formatVerb(Context context, String name) {
            return context.getString(verbRes, name);
        }

        public static CharSequence[] getLabels(Context context, List<Daily> dailys) {
            // Six fixed labels plus three per daily; for two dailies the array holds 12 entries,
            // indexed the same way that getType reads positions.
            CharSequence[] labels = new CharSequence[6 + (dailys.size() * 3)];

            int i = 0;
            while (i < 6) {
                labels[i] = ALL[i].getLabel(context);
                i++;
            }

            for (int k = 0; k < dailys.size(); k++) {
                // Each daily's three types must be non-null, because getLabel is called on each of
                // them.
                labels[i++] = dailys.get(k).positive.getLabel(context);
                labels[i++] = dailys.get(k).neutral.getLabel(context);
                labels[i++] = dailys.get(k).negative.getLabel(context);
            }
            
            return labels;
        }
    }

    public static class Daily {
        public String date;
        public Type positive;
        public Type neutral;
        public Type negative;
    }

    public static class Response extends BaseResponse<Boop> {

        public static Response create(Boop boop, AnyResponse r) {
            // The cast succeeds only when mergeFrom returns a Response.
            return (Response) new Response().mergeFrom(boop, r);
        }

        public Stream getStream() {
            // For a response read by Boop$Response$$Factory, data is a parsed Boop whose stream
            // was never set, so this returns null; a null data throws.
            return data.stream;
        }

    }

    public static class Items {

        public List<Boop.Daily> waves;
    }
}
