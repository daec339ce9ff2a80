/*
 * Maps the JSON value of an activity type to an ActivityBody.Type constant by hash, and writes a
 * constant back as a single JSON value.
 */
package cool.peach.model.activity;

import blaster.Blaster;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;

import java.io.IOException;

/*
    Generated code from Blaster. Do not modify!
 */
public class ActivityBody$Type$$Factory implements BlasterFactory<ActivityBody.Type> {

    @Override
    public ActivityBody.Type read(Blaster blaster, JsonTokener tokener) {
        // JSON null gives a null type, which ActivityBody$$Factory rejects with a syntax error
        // when it is the enclosing item's type.
        if (tokener.readNullValue()) return null;
        switch (tokener.nextEnumHash(blaster)) {
            case 82810: return ActivityBody.Type.TAG;
            case 2657017: return ActivityBody.Type.WAVE;
            case 2336663: return ActivityBody.Type.LIKE;
            case 1668381247: return ActivityBody.Type.COMMENT;
            case 1668327882: return ActivityBody.Type.MENTION;
            // Hashes that match none of the cases give UNSUPPORTED instead of an error.
            default: return ActivityBody.Type.UNSUPPORTED;
        }
    }

    @Override
    public void toJson(Blaster blaster, ActivityBody.Type object, JsonWriter writer) throws IOException {
        if (object == null) {
            writer.nullValue();
        } else {
            writer.value(blaster.toJson(object));
        }
    }

}
