/*
 * Keeps locally stored account settings and the AuthToken current from AccountApi. refresh starts
 * one independent request per missing value, each subscribed on the injected scheduler. Each
 * handler stores a value only on a successful response, so a failed or unsuccessful reply leaves
 * it missing and the next refresh asks again. Updated tokens are pushed to eventBus.
 * UserStatusSync_MembersInjector sets the fields, and they must be in place before refresh is
 * called.
 */
package cool.peach.media;

import android.content.SharedPreferences;
import android.text.TextUtils;

import cool.peach.model.AllowPagination;
import cool.peach.model.FriendsSharing;
import cool.peach.model.Stream;
import cool.peach.model.StreamVisibility;
import cool.peach.model.onboard.UserInfo;
import cool.peach.model.phoneverify.PhoneVerifyCheck;
import cool.peach.model.util.ChatToken;
import cool.peach.model.util.OnlineVisibility;
import cool.peach.util.AuthToken;
import cool.peach.util.ErrorMessages;
import rx.Observer;
import rx.Scheduler;
import timber.log.Timber;

public class UserStatusSync {
  AccountApi api;

  /**
   * Receives AuthToken updates: either the same token with an email filled in, or the token
   * returned by withStream carrying a newer stream.
   */
  Observer<AuthToken> eventBus;

  Scheduler scheduler;

  SharedPreferences prefs;

  PrefValue<Boolean> onlineStatusPref;

  PrefValue<Boolean> phoneVerifiedPref;

  PrefValue<Boolean> friendsOnlyPref;

  PrefValue<Boolean> friendsSharingPref;

  PrefValue<Boolean> allowPaginationPref;

  PrefValue<String> chatTokenPref;

  UserStatusSync() {
  }

  /**
   * auth must be non-null because its fields are read directly. The presence checks run at call
   * time, so two calls made before the first replies arrive send duplicate requests. The requests
   * complete in no fixed order.
   */
  public void refresh(final AuthToken auth) {
    if (!phoneVerifiedPref.contains()) {
      Timber.v("Check for phone verified status");
      api.hasVerifiedPhone().subscribeOn(scheduler).subscribe((PhoneVerifyCheck.Response r) -> {
        onPhoneVerifiedResponse(r);
      }, e -> Timber.w(e, "Couldn't get phone verified status"));
    }

    if (!friendsOnlyPref.contains()) {
      Timber.v("Check for friends-only status");
      api.getStreamVisibility().subscribeOn(scheduler).subscribe((StreamVisibility.Response r) -> {
        onFriendsOnlyResponse(r);
      }, e -> Timber.w(e, "Couldn't get friends-only status"));
    }

    if (!friendsSharingPref.contains()) {
      Timber.v("Check for friends-sharing status");
      api.getFriendsSharing().subscribeOn(scheduler).subscribe((FriendsSharing.Response r) -> {
        onFriendsSharingResponse(r);
      }, e -> Timber.w(e, "Couldn't get friends-sharing status"));
    }
    if (!allowPaginationPref.contains()) {
      Timber.v("Check for allowPagination status");
      api.getAllowPagination().subscribeOn(scheduler).subscribe((AllowPagination.Response r) -> {
        onAllowPaginationResponse(r);
      }, e -> Timber.w(e, "Couldn't get allowPagination status"));
    }

    if (!onlineStatusPref.contains()) {
      Timber.v("Checking for online status pref");
      api.getOnlineVisibility().subscribeOn(scheduler).subscribe((OnlineVisibility.Response r) -> {
        onOnlineStatusResponse(r);
      }, e -> Timber.w(e, "Couldn't get online status"));
    }

    // The boolean prefs are checked only for presence, but the chat token is refetched when it is
    // stored as empty as well as when it is missing.
    if (TextUtils.isEmpty(chatTokenPref.get())) {
      Timber.v("Fetching chat token");
      api.getChatToken().subscribeOn(scheduler).subscribe((ChatToken.Response r) -> {
        onChatTokenResponse(r);
      }, e -> Timber.w(e, "Couldn't get chat token"));
    }

    // On refresh grab the user's email if it's missing
    if (TextUtils.isEmpty(auth.sessionId)) {
      // The email goes into the token's sessionId field, so a token whose sessionId is null or
      // empty triggers this request on every refresh until a successful reply fills it.
      Timber.v("Check for user email");
      api.getUser().subscribeOn(scheduler).subscribe((UserInfo.Response r) -> {
        onUserInfoResponse(auth, r);
      }, e -> Timber.w(e, "Couldn't get user info"));
    }

    // If we need to grab stream details!
    if (auth.streamIdent != null && (auth.stream == null || !auth.streamIdent.equals(
        auth.stream.id) || TextUtils.isEmpty(auth.stream.name))) {
      // For example, a streamIdent of "s2" with a stored stream whose id is "s1" triggers a fetch.
      // Matching ids trigger one only when the stored stream's name is empty, and a null
      // streamIdent never triggers one.
      Timber.v("Fetching full stream for auth...");
      api.getStream(auth.streamIdent).subscribeOn(scheduler).subscribe((Stream.Response r) -> {
        onStreamResponse(auth, r);
      }, e -> Timber.w(e, "Couldn't get stream"));
    }
  }

  // ------------ Below are all the request handlers

  private void onPhoneVerifiedResponse(final PhoneVerifyCheck.Response response) {
    // Unsuccessful responses are dropped without logging, so the pref stays absent and is
    // requested again on the next refresh.
    if (response.isSuccess()) {
      Timber.v("Got phone verified status=%s", response.data.verified);
      phoneVerifiedPref.set(response.data.verified);
    }
  }

  private void onFriendsOnlyResponse(final StreamVisibility.Response response) {
    if (response.isSuccess()) {
      Timber.v("Got profile friendsOnly=%s", response.data.friendsOnly);
      friendsOnlyPref.set(response.data.friendsOnly);
    }
  }

  private void onFriendsSharingResponse(final FriendsSharing.Response response) {
    if (response.isSuccess()) {
      Timber.v("Got profile friendsSharing=%s", response.data.friendsSharing);
      friendsSharingPref.set(response.data.friendsSharing);
    }
  }

  private void onAllowPaginationResponse(final AllowPagination.Response response) {
    if (response.isSuccess()) {
      Timber.v("Got profile allowPagination=%s", response.data.allowPagination);
      allowPaginationPref.set(response.data.allowPagination);
    }
  }

  private void onOnlineStatusResponse(final OnlineVisibility.Response response) {
    if (response.isSuccess()) {
      Timber.v("Got online status=%s", response.data.visible);
      onlineStatusPref.set(response.data.visible);
    }
  }

  /**
   * A failure here is logged with the server's error message, which the boolean handlers do not
   * do.
   */
  private void onChatTokenResponse(final ChatToken.Response response) {
    if (response.isSuccess()) {
      Timber.v("Got chat token");
      chatTokenPref.set(response.data.chatToken);
    } else {
      Timber.w("Error getting chat token=%s", ErrorMessages.getErrorMessage(null, response));
    }
  }

  private void onUserInfoResponse(final AuthToken auth, final UserInfo.Response response) {
    if (response.isSuccess()) {
      Timber.v("Got user info=%s", response.data);
      // The passed token is changed in place before it goes to eventBus.onNext.
      auth.sessionId = response.data.email;
      eventBus.onNext(auth);
    }
  }

  /**
   * The response's posts are cleared before it is compared with the stored stream and attached to
   * the token, so the token never carries posts from this call. eventBus is told only when
   * isEquivalent reports a difference, so an unchanged stream is not published again.
   */
  private void onStreamResponse(final AuthToken auth, final Stream.Response response) {
    if (response.isSuccess()) {
      response.data.posts = null;
      if (!response.data.isEquivalent(auth.stream)) {
        Timber.v("Got updated stream for auth! %s", response.data);
        eventBus.onNext(auth.withStream(response.data));
      } else {
        Timber.v("Stream matches update %s", response.data);
      }
    } else {
      Timber.w("Couldn't get streams");
    }
  }
}
