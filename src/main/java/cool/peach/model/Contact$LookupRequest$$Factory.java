/*
 * Reads and writes Contact.LookupRequest, a wrapper around a list of contacts, as JSON. read walks
 * the object's keys and lets readValue fill contacts by key hash through BlasterUtil.readInto,
 * skipping any other key. toJsonValues writes the list under the name "entries", each contact
 * through blaster.toJson, or writes null when the list is unset.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;
import java.util.ArrayList;

public class Contact$LookupRequest$$Factory implements BlasterFactory<Contact.LookupRequest> {
  @Override
  public Contact.LookupRequest read(Blaster blaster, JsonTokener jsonReader) {
    final Contact.LookupRequest result = new Contact.LookupRequest();
    jsonReader.pushContext(result);
    try {
      jsonReader.beginObject();
      while (!jsonReader.finishObject()) {
        final int keyHash = jsonReader.nextKeyHash();
        // Keys other than the one readValue matches are skipped, leaving contacts untouched.
        if (!readValue(blaster, jsonReader, result, keyHash)) {
          jsonReader.skipValue();
        }
      }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    jsonReader.popContext();
    return result;
  }

  public static boolean readValue(Blaster blaster, JsonTokener jsonReader, Contact.LookupRequest instance,
      int keyHash) {
    switch (keyHash) {
    case -1591573360:
        // Reuses the existing contacts list when one is set, or a new ArrayList otherwise, and
        // keeps what readInto returns.
        instance.contacts = BlasterUtil.readInto(blaster, instance.contacts == null ? new ArrayList<Contact>() : instance.contacts, Contact.class, jsonReader);
        return true;

    default:
      return false;
    }
  }

  @Override
  public void toJson(Blaster blaster, Contact.LookupRequest instance, JsonWriter jsonWriter) throws IOException {
    if (instance == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    toJsonValues(blaster, instance, jsonWriter);
    jsonWriter.endObject();
  }

  public static void toJsonValues(Blaster blaster, Contact.LookupRequest instance, JsonWriter jsonWriter) throws IOException {
    // The JSON name written here is "entries", not the Java field name contacts.
    jsonWriter.name("entries");
    if (instance.contacts == null) {
      jsonWriter.nullValue();
    } else {
      jsonWriter.beginArray();
      for (Contact _val : instance.contacts) {
        // Each contact is written by blaster.toJson in list order.
        blaster.toJson(_val, jsonWriter);
      }
      jsonWriter.endArray();
    }
  }
}
