/*
 * Compile-time int constants grouped into two nested holder classes, one for text keys and one for
 * item kinds. Being static final primitives, they are inlined into every class that uses them, so
 * a changed value only reaches callers once those callers are recompiled. The label_ and verb_
 * constants form two parallel blocks over the same 36 suffixes in the same alphabetical order, and
 * within each block the values rise by exactly one per line. Nothing here computes or checks them;
 * they are plain lookup keys.
 */
package cool.peach.model;

/**
 * Holds nothing itself and is final, so it serves only as a namespace for the nested classes.
 */
public final class ResourceIds {

    /**
     * Every value in this class is distinct, so any of them can appear as a case label in a single
     * switch without a duplicate-label compile error.
     */
    public static final class StringIds {

        /**
         * Label block runs from 2131689696 to 2131689731, one value per suffix; adding an entry
         * here without a matching verb_ entry breaks the one-to-one pairing with the block below.
         */
        public static final int label_awkwardlystare = 2131689696;
        public static final int label_beep = 2131689697;
        public static final int label_boop = 2131689698;
        public static final int label_cake = 2131689699;
        public static final int label_coldshower = 2131689700;
        public static final int label_confetti = 2131689701;
        public static final int label_congratulate = 2131689702;
        public static final int label_cookie = 2131689703;
        public static final int label_coronate = 2131689704;
        public static final int label_duel = 2131689705;
        public static final int label_eye = 2131689706;
        public static final int label_fancy = 2131689707;
        public static final int label_fire = 2131689708;
        public static final int label_flex = 2131689709;
        public static final int label_highfive = 2131689710;
        public static final int label_hiss = 2131689711;
        public static final int label_hug = 2131689712;
        public static final int label_hundred = 2131689713;
        public static final int label_kiss = 2131689714;
        public static final int label_moon = 2131689715;
        public static final int label_praise = 2131689716;
        public static final int label_promote = 2131689717;
        public static final int label_quarantine = 2131689718;
        public static final int label_quit = 2131689719;
        public static final int label_ring = 2131689720;
        public static final int label_smooch = 2131689721;
        public static final int label_snooze = 2131689722;
        public static final int label_spook = 2131689723;
        public static final int label_throwshade = 2131689724;
        public static final int label_toast = 2131689725;
        public static final int label_unplug = 2131689726;
        public static final int label_verify = 2131689727;
        public static final int label_wave = 2131689728;
        public static final int label_wetwilly = 2131689729;
        public static final int label_wink = 2131689730;
        public static final int label_zap = 2131689731;
        /**
         * Verb block runs from 2131689955 to 2131689990, and each verb_ value sits exactly 259
         * above its label_ partner, for example label_beep 2131689697 and verb_beep 2131689956;
         * code that maps one to the other should go by name, not by this gap.
         */
        public static final int verb_awkwardlystare = 2131689955;
        public static final int verb_beep = 2131689956;
        public static final int verb_boop = 2131689957;
        public static final int verb_cake = 2131689958;
        public static final int verb_coldshower = 2131689959;
        public static final int verb_confetti = 2131689960;
        public static final int verb_congratulate = 2131689961;
        public static final int verb_cookie = 2131689962;
        public static final int verb_coronate = 2131689963;
        public static final int verb_duel = 2131689964;
        public static final int verb_eye = 2131689965;
        public static final int verb_fancy = 2131689966;
        public static final int verb_fire = 2131689967;
        public static final int verb_flex = 2131689968;
        public static final int verb_highfive = 2131689969;
        public static final int verb_hiss = 2131689970;
        public static final int verb_hug = 2131689971;
        public static final int verb_hundred = 2131689972;
        public static final int verb_kiss = 2131689973;
        public static final int verb_moon = 2131689974;
        public static final int verb_praise = 2131689975;
        public static final int verb_promote = 2131689976;
        public static final int verb_quarantine = 2131689977;
        public static final int verb_quit = 2131689978;
        public static final int verb_ring = 2131689979;
        public static final int verb_smooch = 2131689980;
        public static final int verb_snooze = 2131689981;
        public static final int verb_spook = 2131689982;
        public static final int verb_throwshade = 2131689983;
        public static final int verb_toast = 2131689984;
        public static final int verb_unplug = 2131689985;
        public static final int verb_verify = 2131689986;
        public static final int verb_wave = 2131689987;
        public static final int verb_wetwilly = 2131689988;
        public static final int verb_wink = 2131689989;
        public static final int verb_zap = 2131689990;
        /**
         * These two follow on from neither block above, so they stand apart from the label/verb
         * pairing.
         */
        public static final int weather_fog = 2131690009;
        public static final int weather_wind = 2131690010;
    }

    /**
     * Eight consecutive values from 2131558407 to 2131558414 in alphabetical order of suffix, with
     * type_unsupported sitting between type_text and type_video rather than at an end.
     */
    public static final class ItemTypeIds {

        public static final int type_gif = 2131558407;
        public static final int type_image = 2131558408;
        public static final int type_link = 2131558409;
        public static final int type_location = 2131558410;
        public static final int type_music = 2131558411;
        public static final int type_text = 2131558412;
        public static final int type_unsupported = 2131558413;
        public static final int type_video = 2131558414;
    }
}
