/*
 * Turns signup credentials into JSON and back. readValue hands each key to the login factory first
 * and only then checks username. toJsonValues writes the login pairs before username, so the email
 * and password handling lives only in the login factory.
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
 * Reads and writes the registration and precheck body: the login keys, then username.
 */
public class Creds$RegistrationCreds$$Factory implements BlasterFactory<Creds.RegistrationCreds> {
  public Creds.RegistrationCreds read(Blaster blaster, JsonTokener tokener) {
    final Creds.RegistrationCreds target = new Creds.RegistrationCreds();
    tokener.pushContext(target);
    try {
      tokener.beginObject();
      while (!tokener.finishObject()) {
        // A key that neither factory knows is skipped.
        if (readValue(blaster, tokener, target, tokener.nextKeyHash())) continue;
        tokener.skipValue();
      }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    tokener.popContext();
    return target;
  }

  public static boolean readValue(Blaster blaster, JsonTokener tokener, Creds.RegistrationCreds object, int nextKeyHash) {
    // Keys of the parent class are tried first.
    if (Creds$PasswordCreds$$Factory.readValue(blaster, tokener, object, nextKeyHash)) {
      // The parent already consumed the value, so the username case must not be tried on it.
      return true;
    }
    switch (nextKeyHash) {
      case /* username */ -265713450: {
        object.username = tokener.nextString();
        return true;
      }
      default:
        // False sends the key back to read, which skips its value.
        return false;
    }
  }

  public void toJson(Blaster blaster, Creds.RegistrationCreds object, JsonWriter writer) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    // The object is opened here once, and both toJsonValues calls write into it.
    toJsonValues(blaster, object, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, Creds.RegistrationCreds object, JsonWriter writer) throws IOException {
    Creds$PasswordCreds$$Factory.toJsonValues(blaster, object, writer);
    writer.name("username").value(object.username);
  }
}
