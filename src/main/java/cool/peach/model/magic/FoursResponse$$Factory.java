/*
 * Converts a FoursResponse to and from JSON through the Blaster library. read opens an object,
 * passes each key's hash to readValue, and skips the value whenever readValue returns false, so
 * unknown keys are ignored. Nested Venues and Error objects are parsed with blaster.read and
 * written with blaster.toJson, each given its class or value. toJson writes a JSON null for a null
 * instance; otherwise it wraps toJsonValues between beginObject and endObject.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.BaseResponse;

import java.io.IOException;

public class FoursResponse$$Factory implements BlasterFactory<FoursResponse> {
    @Override
    public FoursResponse read(Blaster blaster, JsonTokener tokener) {
        FoursResponse instance = new FoursResponse();
        // The instance is pushed as the tokener context before any value is parsed and popped only
        // after the loop. popContext sits after the catch, so it is reached only if
        // handleParseException returns.
        tokener.pushContext(instance);
        try {
            tokener.beginObject();
            while (!tokener.finishObject()) {
                if (!readValue(blaster, tokener, instance, tokener.nextKeyHash())) {
                    tokener.skipValue();
                }
            }
        } catch (JsonException e) {
            BlasterUtil.handleParseException(e);
        }
        tokener.popContext();
        return instance;
    }

    public static boolean readValue(Blaster blaster, JsonTokener tokener, FoursResponse instance, int hash) {
        // Each branch fills one field and returns true, and a hash matching no branch falls
        // through to false. This branch and the next both parse a Venues object, into response and
        // data respectively.
        if (hash == -340323263) {
          instance.response = blaster.read(FoursResponse.Venues.class, tokener);
          return true;
        }
        
        if (hash == 3076010) {
          instance.data = blaster.read(FoursResponse.Venues.class, tokener);
          return true;
        }
        
        if (hash == 2120213657) {
          instance.newStreamToken = tokener.nextString();
          return true;
        }
        
        if (hash == -1867169789) {
          instance.success = tokener.nextInt();
          return true;
        }
        
        if (hash == 633655086) {
          instance.newUserToken = tokener.nextString();
          return true;
        }
        
        if (hash == 96784904) {
          instance.error = blaster.read(BaseResponse.Error.class, tokener);
          return true;
        }
        
        return false;
    }

    @Override
    public void toJson(Blaster blaster, FoursResponse instance, JsonWriter writer) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        toJsonValues(blaster, instance, writer);
        writer.endObject();
    }

    /**
     * Writes name/value pairs into an object the caller has already opened, in a fixed order that
     * need not match the input order; null nested objects are passed to blaster.toJson unchanged.
     */
    public static void toJsonValues(Blaster blaster, FoursResponse instance, JsonWriter writer) throws IOException {
      writer.name("response");
      blaster.toJson(instance.response, writer);
      writer.name("data");
      blaster.toJson(instance.data, writer);
      writer.name("success").value(instance.success);
      writer.name("error");
      blaster.toJson(instance.error, writer);
      writer.name("newUserToken").value(instance.newUserToken);
      writer.name("newStreamToken").value(instance.newStreamToken);
    }

}
