/*
 * Connects a PubNub client to the app's Rx streams. createClient builds the client, optionally
 * points it at another server, and subscribes to auth, stream-id, visibility and logout sources.
 * Each of those events updates the shared auth, token and visibleCount fields and then recomputes
 * the subscription through updateAuthState. The Callback from createListener parses incoming
 * messages into PushPacket and pushes them into pushSubject, which the filter methods narrow to
 * typed chat streams. chatMessages turns ChatMessage values into PubNub state updates, gated by
 * the online-visibility preference.
 */
package cool.peach.inject;

import blaster.Blaster;

import cool.peach.AppModule;
import cool.peach.media.PrefValue;
import cool.peach.model.chat.ChatMessage;
import cool.peach.model.push.ChatCreatePkt;
import cool.peach.model.push.ChatDeletePkt;
import cool.peach.model.push.ChatLikePkt;
import cool.peach.model.push.ChatReadPkt;
import cool.peach.model.push.PushPacket;
import cool.peach.util.AuthToken;
import cool.peach.util.RxUtils;
import cool.peach.util.Schedulers;
import cool.peach.util.error.LoggedOutException;

import java.util.concurrent.atomic.AtomicReference;
import okhttp3.HttpUrl;
import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubError;
import com.pubnub.api.PubnubException;
import rx.Observable;
import rx.Observer;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public class PubNubManager {

  ////////////////////////////////////////////////////////////////////////
  // Inputs

  AuthToken auth;
  /**
   * Latest stream id from streamIdCell; updateAuthState subscribes only when both this field and
   * auth are non-null.
   */
  String token;
  /**
   * Last count received from visibilitySubject; only changes that cross zero trigger work.
   */
  int visibleCount = 0;

  /**
   * Shared sink: every listener from createListener pushes into it, and packetStream and
   * filterChatLike read from it. A PublishSubject delivers only packets that arrive after a
   * subscriber attaches.
   */
  PublishSubject<PushPacket> pushSubject = PublishSubject.create();

  /**
   * Fallback error action that setChatState hands to msg.errorHandlerOr; it only logs a warning.
   */
  static final Action1<Throwable> errorHandler = PubNubManager::logError;

  private static void logError(Throwable err) {
    Timber.w(err, "Error");
  }


  ////////////////////////////////////////////////////////////////////////
  // Methods

  Observable<ChatCreatePkt> filterChatCreate(Observable<PushPacket> packetStream) {
    // The lifted RxUtils operator is keyed on CHAT$CREATE and produces the typed packet stream, so
    // callers get ChatCreatePkt values instead of raw PushPacket.
    return packetStream.lift(
        RxUtils.filterPacketType(PushPacket.Type.CHAT$CREATE)
    );
  }

  Observable<ChatDeletePkt> filterChatDelete(Observable<PushPacket> packetStream) {
    return packetStream.lift(
        RxUtils.filterPacketType(PushPacket.Type.CHAT$DELETE)
    );
  }

  Observable<ChatReadPkt> filterChatRead(Observable<PushPacket> packetStream) {
    return packetStream.lift(
        RxUtils.filterPacketType(PushPacket.Type.CHAT$READ)
    );
  }

  Observable<ChatLikePkt> filterChatLike(Pubnub pubNub) {
    // Unlike the three filters above, this one reads the manager's own pushSubject instead of a
    // stream passed in.
    return pushSubject.lift(
        RxUtils.filterPacketType(PushPacket.Type.CHAT$LIKE)
    );
  }

  Observer<ChatMessage> chatMessages(final Pubnub pubNub,
                                  final PrefValue<Boolean> onlineVisible,
                                  final AtomicReference<String> streamIdCell) {
    // Each message is handled by setChatState through the serial scheduler. The three arguments
    // are captured once, but streamIdCell and onlineVisible are read again for every message.
    return RxUtils.observerOn(
            msg -> setChatState(
                onlineVisible,
                streamIdCell,
                pubNub,
                msg),
            Schedulers.getSerialScheduler()
    );
  }

  private void setChatState(final PrefValue<Boolean> onlineVisible,
                            final AtomicReference<String> streamIdCell,
                            final Pubnub pubNub,
                            final ChatMessage msg) {
    // Messages whose params contain "presence:here" are sent only when onlineVisible is true; all
    // other messages are sent regardless. For example, with visibility off, a presence message
    // falls to the else branch and is dropped with a log.
    if (onlineVisible.get() || !isPresenceHere(msg)) {
      // Honor preference if possible
      final String theState = msg.method == null ? streamIdCell.get() : msg.method;
      // theState is msg.method, or the current stream id when method is null. If it or endpoint is
      // still null, nothing is sent and the error listener is not called.
      if (theState == null || msg.endpoint == null) {
        Timber.w("PubNub: Suppress illegal args to " +
                "stateSetter(%s, %s)",
                msg.endpoint, theState);
        // Abort without error
      } else {
        Timber.w("PubNub: (channel=%s) Setting state: %s for %s (we're %s)",
                msg.endpoint, msg.params, theState,
                streamIdCell.get());
        // The Callback below uses this only in errorCallback; the static logger is passed as the
        // alternative.
        final util.functions.Callback<Throwable> listener = msg
                    .errorHandlerOr(PubNubManager.errorHandler::call);

        final Callback result =
        new Callback() {
          @Override
          public void successCallback(String channel, Object message) {
            Timber.v("PubNub: (channel=%s) Successfully " +
                    "set state: %s",
                    msg.endpoint, message);
          }

          @Override
          public void errorCallback(String channel, PubnubError err) {
            // The failure is wrapped in PubnubException and passed to the action built from
            // msg.errorHandlerOr(errorHandler).
            listener.call(new PubnubException(err));
          }
        };

        // The outcome of the call arrives through result: success is only logged, and failure goes
        // to listener.
        pubNub.setState(msg.endpoint, theState, msg.params, result);
      }
    } else {
      Timber.w("PubNub: (channel=%s) Drop state " +
                      "setting; online status disabled",
              msg.endpoint);
    }
  }

  Callback createListener(final Blaster blaster) {
    return new Callback() {
      @Override
      public void connectCallback(String channel, Object message) {
        Timber.i("PubNub: Connected to %s", channel);
      }

      @Override
      public void disconnectCallback(String channel, Object message) {
        Timber.w("PubNub: Disconnected to %s", channel);
      }

      @Override
      public void errorCallback(String channel, PubnubError err) {
        Timber.w("PubNub: Error(%s): %s", channel, err);
      }

      @Override
      public void reconnectCallback(String channel, Object message) {
        Timber.v("PubNub: Reconnecting to %s...", channel);
      }

      @Override
      public void successCallback(String channel, Object objMsg) {
        final String payload = objMsg.toString();
        // The message's toString() text is deserialized by Blaster into a PushPacket before it is
        // logged and published.
        final PushPacket packet = blaster.read(PushPacket.class, payload);
        Timber.v("PubNub: Received: (%s) %s",
                packet.type, payload);
        // This delivers the packet to every current subscriber of pushSubject, on the thread that
        // PubNub uses to invoke this callback.
        pushSubject.onNext(packet);
      }
    };
  }

  PublishSubject<Integer> visibilitySubject() {
    // Each call returns a new subject; createClient listens only to the instance it is given.
    return PublishSubject.create();
  }

  Observable<PushPacket> packetStream(Pubnub pubNub) {
    // asObservable hides the subject's onNext, so consumers can read packets but not inject them.
    return pushSubject.asObservable();
  }

  Pubnub createClient(PublishSubject<Integer> visibilitySubject,
                         PrefValue<String> streamIdCell,
                         Observable<AuthToken> authSource,
                         Observable<LoggedOutException> loggedOutSource,
                         Callback listener) {

    final Pubnub pubNub = new Pubnub(
            "YOUR_PUBNUB_PUBLISH_KEY",
            "YOUR_PUBNUB_SUBSCRIBE_KEY"
    );
    // The origin is rewritten before any auth event can trigger a subscription, so the first
    // subscribe already targets the chosen host.
    pointAtServer(pubNub, AppModule.serverOverride());

    // These subscriptions live as long as their sources emit. Each event first records its value
    // in a field, so later events combine it with the latest of the others.
    authSource.subscribe(
            authToken -> onAuthChanged(pubNub,
                    listener,
                    authToken)
    );
    streamIdCell
            .observe()
            .subscribe(streamId -> onAuthKeyChanged(pubNub,
                    listener,
                    streamId));
    visibilitySubject
            .subscribe(visCount -> onVisibleCountChanged(pubNub,
                    listener,
                    visCount));
    loggedOutSource.subscribe(err -> onLoggedOut(pubNub,
            err));

    return pubNub;
  }

  private void onAuthChanged(final Pubnub pubNub,
                             final Callback listener,
                             AuthToken authToken) {
    // Stored first so that later stream-id and visibility events reuse this token.
    auth = authToken;
    updateAuthState(pubNub, authToken, token, listener);
  }

  private void onAuthKeyChanged(final Pubnub pubNub,
                                final Callback listener,
                                String streamId) {
    // Stored so that later auth and visibility events pass this stream id to updateAuthState.
    token = streamId;
    updateAuthState(pubNub, auth, streamId, listener);
  }

  private void onVisibleCountChanged(final Pubnub pubNub,
                                     final Callback listener,
                                     Integer visCount) {
    // Only crossings of zero act. For the counts 0,1,2,1,0, the first 1 updates auth state and the
    // final 0 calls unsubscribeAll(). The other counts are only recorded.
    if (visibleCount == 0 && visCount > 0) {
      updateAuthState(pubNub, auth, token, listener);
    } else
    if (visibleCount > 0 && visCount == 0) {
      pubNub.unsubscribeAll();
      Timber.v("PubNub: All visible activities gone; " +
              "unsubscribing");
    }
    // Recorded after the comparison, so the check above always compares against the previous
    // count.
    visibleCount = visCount;
  }

  private void onLoggedOut(final Pubnub pubNub,
                           LoggedOutException err) {
    Timber.v("PubNub: Got logged out event");
    // With both fields cleared, later visibility changes return early in updateAuthState until new
    // auth and stream-id values arrive.
    auth = null;
    token = null;
    pubNub.unsubscribeAll();
  }

  static void updateAuthState(Pubnub pubNub,
                              AuthToken authT,
                              String streamId,
                              Callback listener) {
    Timber.v("PubNub: updateAuthState(.., %s, %s, ..)",
        authT != null,
        streamId);

    // A missing token or stream id leaves the current subscription untouched; nothing is
    // unsubscribed here.
    if (authT == null) { return; }

    if (streamId == null) { return; }

    final String streamIDent = authT.streamIdent;
    final String sessionTok = authT.streamToken;

    // When both parts of the token are present the client is resubscribed; otherwise the auth key
    // is cleared and all subscriptions are torn down.
    if (streamIDent != null && sessionTok != null) {
      final String gId = streamIdGroup(streamIDent);
      Timber.v("PubNub: authKey<=%s; channel<=%s",
              streamId, gId);

      // Unsubscribing first means the new group replaces any earlier subscription instead of being
      // added to it.
      pubNub.unsubscribeAll();

      // The auth key is the streamId argument taken from streamIdCell, while the UUID is the
      // token's streamIdent; streamToken serves only in the presence check above.
      pubNub.setAuthKey(streamId);
      pubNub.setUUID(streamIDent);
      try {
        // A failure is only logged, which leaves the client unsubscribed with the new key and UUID
        // already set.
        pubNub.channelGroupSubscribe(gId, listener);
      } catch (PubnubException err) {
        Timber.i(err, "PubNub: Error subscribing to " +
                "pubnub channel `%s`",
                gId);
      }
    } else {
      Timber.v("PubNub: id=%s, tok=%s; unsubscribe",
              streamIDent,
              sessionTok);

      // The cast gives the null argument the String parameter type of setAuthKey.
      pubNub.setAuthKey((String) null);
      pubNub.unsubscribeAll();
    }
  }

  // Utils

  /**
   * With the {@code peach.server} property set, the client's calls go to that server's stand-in of
   * PubNub's host, under /ext/HOST/ as the other outside hosts ({@link ServerRedirect}); without
   * it the library's own host stands. The library's URL is "http://" + origin + "." + domain.
   */
  static void pointAtServer(Pubnub pubNub, String server) {
    HttpUrl url = server == null ? null : HttpUrl.parse(server);
    if (url == null) return;
    pubNub.setCacheBusting(false);
    pubNub.setOrigin(url.host() + ":" + url.port() + url.encodedPath() + "ext/" + pubNub.getOrigin());
  }

  static String streamIdGroup(final String streamId) {
    // For example, the identity "abc" maps to the group "streamIDGroup-abc".
    return "streamIDGroup-" + streamId;
  }

  static boolean isPresenceHere(ChatMessage cm) {
    // Only the presence of the key is tested; its value is never read.
    return cm.params.has("presence:here");
  }
}
