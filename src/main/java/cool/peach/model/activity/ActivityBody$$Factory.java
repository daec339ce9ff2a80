/*
 * Picks the concrete ActivityBody subtype to parse from the type of the enclosing ActivityItem,
 * found on the tokener's context stack, then hands off to that subtype's factory. It also holds
 * the author-field reading and writing that every subtype factory chains into.
 */
package cool.peach.model.activity;

import blaster.Blaster;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;

import cool.peach.model.Stream;

import java.io.IOException;

/*
    Generated code from Blaster. Do not modify!
 */
public class ActivityBody$$Factory implements BlasterFactory<ActivityBody> {

    @Override
    public ActivityBody read(Blaster blaster, JsonTokener tokener) {
        ActivityItem activityItem = tokener.findContext(ActivityItem.class);
        // Without an ActivityItem in context the type falls back to UNSUPPORTED, so a body parsed
        // on its own becomes an UnsupportedBody.
        ActivityBody.Type alternative = activityItem != null ? activityItem.type : ActivityBody.Type.UNSUPPORTED;
        // Reached only when an item is present but its type stayed null.
        if (alternative == null) {
            throw tokener.syntaxError("Could not find `type` in `ActivityItem` context:" + activityItem);
        }
        switch (alternative) {
            case WAVE: return blaster.read(ActivityBody.WaveBody.class, tokener);
            case TAG: return blaster.read(ActivityBody.TagBody.class, tokener);
            case MENTION: return blaster.read(ActivityBody.MentionBody.class, tokener);
            case COMMENT: return blaster.read(ActivityBody.CommentBody.class, tokener);
            case LIKE: return blaster.read(ActivityBody.LikeBody.class, tokener);
            default: return blaster.read(ActivityBody.UnsupportedBody.class, tokener);
        }
    }

    /**
     * Returns true when the hash selects author and the value has been consumed; false lets the
     * calling subtype factory try its own keys.
     */
    public static boolean readValue(Blaster blaster, JsonTokener tokener, ActivityBody object, int hash) {
        switch (hash) {
            case 290244843: object.author = blaster.read(Stream.class, tokener); return true;
            default: return false;
        }
    }

    @Override
    public void toJson(Blaster blaster, ActivityBody object, JsonWriter writer) throws IOException {
        // the abstract body writes nothing; subtype factories write the concrete bodies
    }

    /**
     * Subtype factories call this first, so author comes before their own fields in the output.
     */
    public static void toJsonValues(Blaster blaster, ActivityBody object, JsonWriter writer) throws IOException {
        writer.name("authorStream"); blaster.toJson(object.author, writer);
    }

}
