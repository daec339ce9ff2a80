/*
 * Turns login credentials into JSON and back. email and password are read in any order and written
 * in that order.
 */
package cool.peach.model.onboard;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

/**
 * Reads and writes the login body; subclass factories call readValue and toJsonValues for these keys.
 */
public class Creds$PasswordCreds$$Factory implements BlasterFactory<Creds.PasswordCreds> {
  public Creds.PasswordCreds read(Blaster blaster, JsonTokener tokener) {
    final Creds.PasswordCreds target = new Creds.PasswordCreds();
    tokener.pushContext(target);
    try {
      tokener.beginObject();
      while (!tokener.finishObject()) {
        // Any other key is skipped, so a body that also carries username still parses here,
        // leaving username out.
        if (readValue(blaster, tokener, target, tokener.nextKeyHash())) continue;
        tokener.skipValue();
      }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    tokener.popContext();
    return target;
  }

  /**
   * Takes any PasswordCreds, so the registration factory can hand it a RegistrationCreds. True
   * means the value was consumed.
   */
  public static boolean readValue(Blaster blaster, JsonTokener tokener, Creds.PasswordCreds object, int nextKeyHash) {
    switch (nextKeyHash) {
      case /* email */ 96619420: {
        object.email = tokener.nextString();
        return true;
      }
      case /* password */ 1216985755: {
        object.password = tokener.nextString();
        return true;
      }
      default:
        // False leaves the value unread, so the caller can try its own keys or skip it.
        return false;
    }
  }

  public void toJson(Blaster blaster, Creds.PasswordCreds object, JsonWriter writer) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    toJsonValues(blaster, object, writer);
    writer.endObject();
  }

  /**
   * Writes the two pairs without opening an object, so a subclass can add keys inside the same
   * object.
   */
  public static void toJsonValues(Blaster blaster, Creds.PasswordCreds object, JsonWriter writer) throws IOException {
    writer.name("email").value(object.email);
    writer.name("password").value(object.password);
  }
}
