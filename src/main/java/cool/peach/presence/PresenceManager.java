package cool.peach.presence;

import com.c.a.f_2;
import com.c.a.p;
import com.c.a.w;

import e.h.e_2;
import e.i.c_2;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracks presence on one channel. Changing the channel resubscribes only if the manager is
 * subscribed.
 */
public class PresenceManager {
    private final p pubnub;

    private String channel;
    private String activeChannel;
    final c_2<PresenceUpdate> presenceSubject =
            c_2.f(500, TimeUnit.MILLISECONDS, e_2.c());
    private boolean subscribed;

    public PresenceManager(p pubnub, String channel) {
        this.pubnub = pubnub;
        this.channel = channel;
    }

    public e.a_2<PresenceUpdate> observePresence() {
        f.a.a_2.b("%s -> Returning presence %s", this, presenceSubject);
        return presenceSubject;
    }

    public void setChannel(String channel) {
        this.channel = channel;
        if (subscribed) {
            subscribe();
        }
    }

    public void subscribe() {
        f.a.a_2.a("%s.subscribe(%s)", this, channel);
        // The previous channel is dropped first, so at most one message listener is active.
        // unsubscribe() clears subscribed, which is why it is set again here.
        unsubscribe();
        subscribed = true;
        // With a null channel the manager still counts as subscribed, so a later setChannel
        // subscribes to the new channel.
        if (channel == null) {
            return;
        }
        // Records the channel actually joined, so unsubscribe() leaves that one even after
        // setChannel has changed channel.
        activeChannel = channel;
        f.a.a_2.a("PubNub:PushChannel(%s): Subscribe to %s", this, channel);
        try {
            pubnub.c(channel, messageListener);
            // The here-now reply lists every member with its state. Each member's true flags are
            // emitted as online updates.
            pubnub.a(channel,
                    true,
                    true,
                    new f_2() {
                        @Override
                        public void a(String channel, Object message) {
                            final JSONObject state = (JSONObject) message;
                            f.a.a_2.a("HereNow(%s)=%s", channel, message);
                            try {
                                final JSONArray arr = state.getJSONArray("uuids");
                                for (int i = 0, m = arr.length(); i < m; i++) {
                                    PresenceUpdate.emitFromState(arr.getJSONObject(i), presenceSubject);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (w pe) {
            f.a.a_2.b(pe, "Pubnub Exception");
        }
    }

    public void unsubscribe(){
        subscribed = false;
        if (activeChannel != null) {
            f.a.a_2.a("PubNub:PushChannel(%s): Unsubscribe from %s", this, channel);
            pubnub.b(activeChannel, messageListener);
        }
        activeChannel = null;
    }

    private final f_2 messageListener = new f_2() {
        @Override
        public void a(String channel, Object message) {
            f.a.a_2.a("PubNub: Received (%s) %s", channel, message);
            // Plain strings are skipped. Only JSON objects carrying an action are parsed.
            if (message instanceof String) {
                return;
            }
            final JSONObject json = (JSONObject) message;
            try {
                final String action = json.getString("action");
                // Only state-change messages produce an update.
                if ("state-change".equals(action)) {
                    presenceSubject.a(PresenceUpdate.fromJson(json));
                } else if ("timeout".equals(action)) {
                }
            } catch (JSONException e) {
                f.a.a_2.b(e, "Error parsing presence on %s", channel);
            }
        }
    };
}
