package cool.peach.media;

import android.content.SharedPreferences;

import cool.peach.util.AuthToken;

/**
 * Sets every injectable field of UserStatusSync from its provider. Each provider is asked once per
 * injected instance.
 */
public final class UserStatusSync_MembersInjector implements a.b_2<UserStatusSync> {
  private final javax.a.a_2<AccountApi> apiProvider;
  private final javax.a.a_2<e.b_2<AuthToken>> eventBusProvider;
  private final javax.a.a_2<e.d_2> schedulerProvider;
  private final javax.a.a_2<SharedPreferences> prefsProvider;
  private final javax.a.a_2<PrefValue<Boolean>> onlineStatusPrefProvider;
  private final javax.a.a_2<PrefValue<Boolean>> phoneVerifiedPrefProvider;
  private final javax.a.a_2<PrefValue<Boolean>> friendsOnlyPrefProvider;
  private final javax.a.a_2<PrefValue<Boolean>> friendsSharingPrefProvider;
  private final javax.a.a_2<PrefValue<Boolean>> allowPaginationPrefProvider;
  private final javax.a.a_2<PrefValue<String>> chatTokenPrefProvider;

  /**
   * Five providers share the type PrefValue<Boolean> and are told apart only by their position.
   * Swapping two arguments still compiles but mixes up the flags. The asserts run only when
   * assertions are enabled; otherwise a null provider fails later, during injection.
   */
  public UserStatusSync_MembersInjector(javax.a.a_2<AccountApi> apiProvider,
      javax.a.a_2<e.b_2<AuthToken>> eventBusProvider,
      javax.a.a_2<e.d_2> schedulerProvider,
      javax.a.a_2<SharedPreferences> prefsProvider,
      javax.a.a_2<PrefValue<Boolean>> onlineStatusPrefProvider,
      javax.a.a_2<PrefValue<Boolean>> phoneVerifiedPrefProvider,
      javax.a.a_2<PrefValue<Boolean>> friendsOnlyPrefProvider,
      javax.a.a_2<PrefValue<Boolean>> friendsSharingPrefProvider,
      javax.a.a_2<PrefValue<Boolean>> allowPaginationPrefProvider,
      javax.a.a_2<PrefValue<String>> chatTokenPrefProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert onlineStatusPrefProvider != null;
    this.onlineStatusPrefProvider = onlineStatusPrefProvider;
    assert phoneVerifiedPrefProvider != null;
    this.phoneVerifiedPrefProvider = phoneVerifiedPrefProvider;
    assert friendsOnlyPrefProvider != null;
    this.friendsOnlyPrefProvider = friendsOnlyPrefProvider;
    assert friendsSharingPrefProvider != null;
    this.friendsSharingPrefProvider = friendsSharingPrefProvider;
    assert allowPaginationPrefProvider != null;
    this.allowPaginationPrefProvider = allowPaginationPrefProvider;
    assert chatTokenPrefProvider != null;
    this.chatTokenPrefProvider = chatTokenPrefProvider;
  }

  @Override
  public void a(UserStatusSync instance) {
    // A null target is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.b();
    instance.eventBus = eventBusProvider.b();
    instance.scheduler = schedulerProvider.b();
    instance.prefs = prefsProvider.b();
    instance.onlineStatusPref = onlineStatusPrefProvider.b();
    instance.phoneVerifiedPref = phoneVerifiedPrefProvider.b();
    instance.friendsOnlyPref = friendsOnlyPrefProvider.b();
    instance.friendsSharingPref = friendsSharingPrefProvider.b();
    instance.allowPaginationPref = allowPaginationPrefProvider.b();
    instance.chatTokenPref = chatTokenPrefProvider.b();
  }

  /**
   * Static creator. The argument order is the same as the constructor's, with the same risk for
   * the Boolean prefs.
   */
  public static a.b_2<UserStatusSync> create(javax.a.a_2<AccountApi> apiProvider,
      javax.a.a_2<e.b_2<AuthToken>> eventBusProvider,
      javax.a.a_2<e.d_2> schedulerProvider,
      javax.a.a_2<SharedPreferences> prefsProvider,
      javax.a.a_2<PrefValue<Boolean>> onlineStatusPrefProvider,
      javax.a.a_2<PrefValue<Boolean>> phoneVerifiedPrefProvider,
      javax.a.a_2<PrefValue<Boolean>> friendsOnlyPrefProvider,
      javax.a.a_2<PrefValue<Boolean>> friendsSharingPrefProvider,
      javax.a.a_2<PrefValue<Boolean>> allowPaginationPrefProvider,
      javax.a.a_2<PrefValue<String>> chatTokenPrefProvider) {
    return new UserStatusSync_MembersInjector(apiProvider,
        eventBusProvider,
        schedulerProvider,
        prefsProvider,
        onlineStatusPrefProvider,
        phoneVerifiedPrefProvider,
        friendsOnlyPrefProvider,
        friendsSharingPrefProvider,
        allowPaginationPrefProvider,
        chatTokenPrefProvider);
  }
}
