/*
 * Converts MessagePart.LocationPart to and from JSON. readValue lets MessagePart$$Factory claim
 * each key first. It then fills two doubles, several strings and a string array. The array is read
 * into an ArrayList and copied, and unknown keys are skipped by read. toJsonValues writes the base
 * fields, then lat, long, name, foursquareId, iconSrc, and finally formattedAddress as an array or
 * null. Because formattedAddress comes last, its early return for a null array leaves nothing
 * unwritten before toJson closes the object.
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
import java.util.Collection;

public class MessagePart$LocationPart$$Factory implements BlasterFactory<MessagePart.LocationPart> {
    @Override
    public MessagePart.LocationPart read(Blaster blaster, JsonTokener jsonTokener) {
        MessagePart.LocationPart locationPart = new MessagePart.LocationPart();
        jsonTokener.pushContext(locationPart);
        try {
            jsonTokener.beginObject();
            while (!jsonTokener.finishObject()) {
                if (!readValue(blaster, jsonTokener, locationPart, jsonTokener.nextKeyHash())) {
                    jsonTokener.skipValue();
                }
            }
        } catch (JsonException e) {
            BlasterUtil.handleParseException(e);
        }
        jsonTokener.popContext();
        return locationPart;
    }

    public static boolean readValue(Blaster blaster, JsonTokener jsonTokener, MessagePart.LocationPart locationPart, int i) {
        if (MessagePart$$Factory.readValue(blaster, jsonTokener, locationPart, i)) {
            return true;
        }
        // keys are matched by the hashCode() of their JSON name
        switch (i) {
            case 3327612:
                // Coordinates are read with nextDouble, so numeric JSON values keep their
                // fractional part.
                locationPart.longitude = jsonTokener.nextDouble();
                return true;
            case 106911:
                locationPart.latitude = jsonTokener.nextDouble();
                return true;
            case 3373707:
                locationPart.address = jsonTokener.nextString();
                return true;
            case 485889598:
                locationPart.region = jsonTokener.nextString();
                return true;
            case 1036810136:
                // BlasterUtil.readInto fills a new list with String elements. It may return null,
                // and the next line maps that to a null categories array.
                Collection<String> lines = BlasterUtil.readInto(blaster, new ArrayList<>(), String.class, jsonTokener);
                // The list is copied into an array of exactly its size. For example, two address
                // lines ["a","b"] become a String[2], and an empty JSON array becomes a String[0].
                locationPart.categories = lines == null ? null : (String[]) lines.toArray(new String[lines.size()]);
                return true;
            case 1638763179:
                locationPart.title = jsonTokener.nextString();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void toJson(Blaster blaster, MessagePart.LocationPart locationPart, JsonWriter jsonWriter) throws IOException {
        if (locationPart == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        toJsonValues(blaster, locationPart, jsonWriter);
        jsonWriter.endObject();
    }

    public static void toJsonValues(Blaster blaster, MessagePart.LocationPart value, JsonWriter writer) throws IOException {
        MessagePart$$Factory.toJsonValues(blaster, value, writer);
        // The keys are written in a fixed order, each followed by its value. The JSON names differ
        // from the Java field names: address goes under "name", region under "foursquareId" and
        // title under "iconSrc".
        writer.name("lat");
        writer.value(value.latitude);
        writer.name("long");
        writer.value(value.longitude);
        writer.name("name");
        writer.value(value.address);
        writer.name("foursquareId");
        writer.value(value.region);
        writer.name("iconSrc");
        writer.value(value.title);
        writer.name("formattedAddress");
        // A null categories array is written as JSON null. Returning here is correct only because
        // this is the last field; toJson then writes endObject.
        if (value.categories == null) {
            writer.nullValue();
            return;
        }
        writer.beginArray();
        // Each string is written as one array element, in array order.
        for (String line : value.categories) {
            writer.value(line);
        }
        writer.endArray();
    }
}
