/*
 * Reads and writes Contact as JSON. read walks the keys of an object and, through readValue, sets
 * the tag string or fills the emails and phones lists by key hash, skipping any key it does not
 * know. toJson writes null for a null instance, and otherwise an object holding emails, phones and
 * tag, with a null list written as JSON null.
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

/**
 * Only tag, emails and phones go through JSON. contactId and mobileNumber are neither read nor
 * written, so a Contact read this way has contactId -1 and a null mobileNumber.
 */
public class Contact$$Factory implements BlasterFactory<Contact> {
  @Override
  public Contact read(Blaster blaster, JsonTokener jsonReader) {
    final Contact result = new Contact();
    // The new contact is the tokener's context while its members are parsed, and is popped once
    // the object has been walked.
    jsonReader.pushContext(result);
    try {
      jsonReader.beginObject();
      while (!jsonReader.finishObject()) {
        final int keyHash = jsonReader.nextKeyHash();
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

  public static boolean readValue(Blaster blaster, JsonTokener jsonReader, Contact instance,
      int keyHash) {
    switch (keyHash) {
    case 114586:
        instance.tag = jsonReader.nextString();
        return true;

    case -1299765161:
        // An existing emails list is passed to readInto, or a new ArrayList otherwise, and the
        // field takes what readInto returns.
        instance.emails = BlasterUtil.readInto(blaster, instance.emails == null ? new ArrayList<String>() : instance.emails, String.class, jsonReader);
        return true;

    case -989040443:
        instance.phones = BlasterUtil.readInto(blaster, instance.phones == null ? new ArrayList<String>() : instance.phones, String.class, jsonReader);
        return true;

    default:
      // Returning false sends read to skipValue.
      return false;
    }
  }

  @Override
  public void toJson(Blaster blaster, Contact instance, JsonWriter jsonWriter) throws IOException {
    if (instance == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    toJsonValues(blaster, instance, jsonWriter);
    jsonWriter.endObject();
  }

  public static void toJsonValues(Blaster blaster, Contact instance, JsonWriter jsonWriter) throws IOException {
    // The lists hold Strings, so each element is written directly as a string value rather than
    // through the blaster.
    jsonWriter.name("emails");
    if (instance.emails == null) {
      jsonWriter.nullValue();
    } else {
      jsonWriter.beginArray();
      for (String _val : instance.emails) {
        jsonWriter.value(_val);
      }
      jsonWriter.endArray();
    }
    jsonWriter.name("phones");
    if (instance.phones == null) {
      jsonWriter.nullValue();
    } else {
      jsonWriter.beginArray();
      for (String _val : instance.phones) {
        jsonWriter.value(_val);
      }
      jsonWriter.endArray();
    }
    jsonWriter.name("tag");
    // tag is written last, after both lists, and its name appears even when it is unset.
    jsonWriter.value(instance.tag);
  }
}
