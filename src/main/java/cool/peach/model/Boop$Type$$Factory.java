/*
 * Maps Boop.Type constants to and from JSON string values. read returns null for a JSON null;
 * otherwise it asks the tokener for the hash of the next enum value and switches on it, with one
 * case for each Boop.Type constant. toJson writes null, or the string that blaster produces for
 * the constant.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;

import java.io.IOException;

/**
 * Parses Boop.Type objects from JSON.
 */
public class Boop$Type$$Factory implements BlasterFactory<Boop.Type> {
  @Override public Boop.Type read(Blaster blaster, JsonTokener input) {
    // Checked before hashing, so a JSON null yields a null Type instead of reaching the switch and
    // its error branch.
    if (input.readNullValue()) return null;
    // Cases are ordered by hash value, not by enum order. A new constant added to Boop.Type needs
    // a matching case here, or every occurrence of its name in the input ends in the syntax error
    // below.
    switch (input.nextEnumHash(blaster)) {
      case -1926897284: // "PRAISE"
        return Boop.Type.PRAISE;
      case -1845205089: // "SMOOCH"
        return Boop.Type.SMOOCH;
      case -1844280858: // "SNOOZE"
        return Boop.Type.SNOOZE;
      case -1786995801: // "UNPLUG"
        return Boop.Type.UNPLUG;
      case -1766622087: // "VERIFY"
        return Boop.Type.VERIFY;
      case -1343324459: // "AWKWARDLYSTARE"
        return Boop.Type.AWKWARDLYSTARE;
      case -902093996: // "HIGHFIVE"
        return Boop.Type.HIGHFIVE;
      case -869627461: // "CONGRATULATE"
        return Boop.Type.CONGRATULATE;
      case 69137: // "EYE"
        return Boop.Type.EYE;
      case 71898: // "HUG"
        return Boop.Type.HUG;
      case 88585: // "ZAP"
        return Boop.Type.ZAP;
      case 2034734: // "BEEP"
        return Boop.Type.BEEP;
      case 2044654: // "BOOP"
        return Boop.Type.BOOP;
      case 2060856: // "CAKE"
        return Boop.Type.CAKE;
      case 2109688: // "DUEL"
        return Boop.Type.DUEL;
      case 2158134: // "FIRE"
        return Boop.Type.FIRE;
      case 2160633: // "FLEX"
        return Boop.Type.FLEX;
      case 2217761: // "HISS"
        return Boop.Type.HISS;
      case 2307134: // "KISS"
        return Boop.Type.KISS;
      case 2372353: // "MOON"
        return Boop.Type.MOON;
      case 2497103: // "QUIT"
        return Boop.Type.QUIT;
      case 2515504: // "RING"
        return Boop.Type.RING;
      case 2657017: // "WAVE"
        return Boop.Type.WAVE;
      case 2664463: // "WINK"
        return Boop.Type.WINK;
      case 66660009: // "FANCY"
        return Boop.Type.FANCY;
      case 79113966: // "SPOOK"
        return Boop.Type.SPOOK;
      case 79994375: // "TOAST"
        return Boop.Type.TOAST;
      case 202381448: // "CONFETTI"
        return Boop.Type.CONFETTI;
      case 229503751: // "THROWSHADE"
        return Boop.Type.THROWSHADE;
      case 325459597: // "CORONATE"
        return Boop.Type.CORONATE;
      case 408771488: // "PROMOTE"
        return Boop.Type.PROMOTE;
      case 601333569: // "WETWILLY"
        return Boop.Type.WETWILLY;
      case 638975054: // "COLDSHOWER"
        return Boop.Type.COLDSHOWER;
      case 1262385710: // "QUARANTINE"
        return Boop.Type.QUARANTINE;
      case 1983374862: // "HUNDRED"
        return Boop.Type.HUNDRED;
      case 1993539172: // "COOKIE"
        return Boop.Type.COOKIE;
      default:
        // An unmatched name throws rather than returning null or a default constant.
        throw input.syntaxError("Invalid Boop.Type");
    }
  }

  @Override public void toJson(Blaster blaster, Boop.Type value, JsonWriter output) throws
      IOException {
    if (value == null) {
      output.nullValue();
    } else {
      // The constant is written as a JSON string value through output.value, not as a nested
      // object.
      output.value(blaster.toJson(value));
    }
  }
}
