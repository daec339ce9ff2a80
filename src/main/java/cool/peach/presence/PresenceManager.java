/*
 * Tracks who is here or typing on one PubNub channel and republishes those events as
 * PresenceUpdate items. subscribe attaches messageListener to the channel's presence events and
 * asks hereNow for the current occupants, turning each occupant's state into updates. unsubscribe
 * detaches the listener from the channel that was actually subscribed. All updates go into one
 * ReplaySubject that keeps items for 500 ms, so an observer arriving shortly after the hereNow
 * reply still sees it.
 */
package cool.peach.presence;

import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubException;

import rx.schedulers.Schedulers;
import rx.subjects.ReplaySubject;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import rx.Observable;
import timber.log.Timber;

public class PresenceManager {
    private final Pubnub pubnub;

    private String channel;
    /**
     * The channel the listener is really attached to; it stays behind when setChannel changes
     * channel while not subscribed.
     */
    private String activeChannel;
    final ReplaySubject<PresenceUpdate> presenceSubject =
            ReplaySubject.createWithTime(500, TimeUnit.MILLISECONDS, Schedulers.computation());
    /**
     * Records that the caller wants to be subscribed, so setChannel can move a live subscription
     * to the new channel.
     */
    private boolean subscribed;

    public PresenceManager(Pubnub pubnub, String channel) {
        this.pubnub = pubnub;
        this.channel = channel;
    }

    public Observable<PresenceUpdate> observePresence() {
        Timber.w("%s -> Returning presence %s", this, presenceSubject);
        return presenceSubject;
    }

    public void setChannel(String channel) {
        this.channel = channel;
        if (subscribed) {
            subscribe();
        }
    }

    public void subscribe() {
        Timber.v("%s.subscribe(%s)", this, channel);
        // Unsubscribing first means switching channels never leaves the old listener attached.
        // subscribed becomes true even for a null channel, so a later setChannel with a real
        // channel subscribes.
        unsubscribe();
        subscribed = true;
        if (channel == null) {
            return;
        }
        activeChannel = channel;
        Timber.v("PubNub:PushChannel(%s): Subscribe to %s", this, channel);
        try {
            pubnub.presence(channel, messageListener);
            pubnub.hereNow(channel,
                    true,
                    true,
                    new Callback() {
                        @Override
                        public void successCallback(String channel, Object message) {
                            final JSONObject state = (JSONObject) message;
                            Timber.v("HereNow(%s)=%s", channel, message);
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
        } catch (PubnubException pe) {
            Timber.w(pe, "Pubnub Exception");
        }
    }

    public void unsubscribe(){
        subscribed = false;
        if (activeChannel != null) {
            Timber.v("PubNub:PushChannel(%s): Unsubscribe from %s", this, channel);
            pubnub.unsubscribePresence(activeChannel, messageListener);
        }
        activeChannel = null;
    }

    private final Callback messageListener = new Callback() {
        @Override
        public void successCallback(String channel, Object message) {
            Timber.v("PubNub: Received (%s) %s", channel, message);
            // Only JSON objects are parsed, and only the state-change action produces an update.
            if (message instanceof String) {
                return;
            }
            final JSONObject json = (JSONObject) message;
            try {
                final String action = json.getString("action");
                if ("state-change".equals(action)) {
                    presenceSubject.onNext(PresenceUpdate.fromJson(json));
                } else if ("timeout".equals(action)) {
                }
            } catch (JSONException e) {
                Timber.w(e, "Error parsing presence on %s", channel);
            }
        }
    };
}
