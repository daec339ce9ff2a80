/*
 * Describes one presence event for one user: whether it is about being here or typing, and the on
 * or off flag. fromJson reads a live state-change message, and emitFromState reads one entry from
 * a hereNow reply, emitting only flags that are true.
 */
package cool.peach.presence;

import org.json.JSONException;
import org.json.JSONObject;
import rx.Observer;

public class PresenceUpdate {
    public static final int TYPE_HERE = 0;
    public static final int TYPE_TYPING = 1;

    public final String uuid;
    public final int type;
    public final boolean online;

    public PresenceUpdate(String uuid, int type, boolean online) {
        this.uuid = uuid;
        this.type = type;
        this.online = online;
    }

    public static PresenceUpdate fromJson(JSONObject json) throws JSONException {
        final JSONObject data = json.getJSONObject("data");
        final String uuid = json.getString("uuid");
        // Only the first key from keys() is used. For example, data {"presence:typing": false}
        // gives TYPE_TYPING with online false. Any other keys are ignored, and an unknown first
        // key throws.
        final String firstType = data.keys().next();
        final int type = parseType(firstType);
        final boolean online = data.getBoolean(firstType);
        return new PresenceUpdate(uuid, type, online);
    }

    private static int parseType(String typeName) throws JSONException {
        if ("presence:here".equals(typeName)) {
            return TYPE_HERE;
        } else if ("presence:typing".equals(typeName)) {
            return TYPE_TYPING;
        }
        throw new JSONException("Unknown presence type: " + typeName);
    }

    public static void emitFromState(JSONObject json,
                                     Observer<PresenceUpdate> subject)
            throws JSONException {

        // Occupants without a state object produce no updates.
        if (!json.has("state")) {
            return;
        }

        final JSONObject state = json.getJSONObject("state");
        final String uuid = json.getString("uuid");

        // A false flag emits nothing, so this path only reports users being here or typing, never
        // leaving.
        if (state.has("presence:here") && state.getBoolean("presence:here")) {
            subject.onNext(new PresenceUpdate(uuid, TYPE_HERE, true));
        }
        if (state.has("presence:typing")&& state.getBoolean("presence:typing")) {
            subject.onNext(new PresenceUpdate(uuid, TYPE_TYPING, true));
        }
    }
}
