/*
 * Fills every injectable field of a UserStatusSync from a matching Provider. UserStatusSyncFactory
 * calls injectMembers on each instance it builds, and the object is ready for refresh only after
 * that call.
 */
package cool.peach.media;

import android.content.SharedPreferences;

import cool.peach.util.AuthToken;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Observer;
import rx.Scheduler;

public final class UserStatusSync_MembersInjector implements MembersInjector<UserStatusSync> {
  /**
   * There is one provider per UserStatusSync field, in the same order in which injectMembers
   * assigns the fields.
   */
  private final Provider<AccountApi> apiProvider;
  private final Provider<Observer<AuthToken>> eventBusProvider;
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<SharedPreferences> prefsProvider;
  /**
   * Five providers share the type Provider<PrefValue<Boolean>>, so the compiler cannot catch one
   * bound to the wrong preference; only position decides which pref each one fills.
   */
  private final Provider<PrefValue<Boolean>> onlineStatusPrefProvider;
  private final Provider<PrefValue<Boolean>> phoneVerifiedPrefProvider;
  private final Provider<PrefValue<Boolean>> friendsOnlyPrefProvider;
  private final Provider<PrefValue<Boolean>> friendsSharingPrefProvider;
  private final Provider<PrefValue<Boolean>> allowPaginationPrefProvider;
  private final Provider<PrefValue<String>> chatTokenPrefProvider;

  /**
   * Arguments are positional. Swapping two of the boolean pref providers still compiles, but
   * refresh would then read and write the wrong stored setting.
   */
  public UserStatusSync_MembersInjector(Provider<AccountApi> apiProvider,
      Provider<Observer<AuthToken>> eventBusProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<PrefValue<Boolean>> onlineStatusPrefProvider,
      Provider<PrefValue<Boolean>> phoneVerifiedPrefProvider,
      Provider<PrefValue<Boolean>> friendsOnlyPrefProvider,
      Provider<PrefValue<Boolean>> friendsSharingPrefProvider,
      Provider<PrefValue<Boolean>> allowPaginationPrefProvider,
      Provider<PrefValue<String>> chatTokenPrefProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider shows
    // up as a NullPointerException in injectMembers.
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
  public void injectMembers(UserStatusSync instance) {
    // Rejecting null first means no provider is queried for an instance that cannot receive the
    // values.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs on every injection, so whether instances share the api, scheduler or pref
    // objects depends on the providers' bindings.
    instance.api = apiProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.scheduler = schedulerProvider.get();
    instance.prefs = prefsProvider.get();
    instance.onlineStatusPref = onlineStatusPrefProvider.get();
    instance.phoneVerifiedPref = phoneVerifiedPrefProvider.get();
    instance.friendsOnlyPref = friendsOnlyPrefProvider.get();
    instance.friendsSharingPref = friendsSharingPrefProvider.get();
    instance.allowPaginationPref = allowPaginationPrefProvider.get();
    instance.chatTokenPref = chatTokenPrefProvider.get();
  }

  /**
   * Static entry point that passes its arguments to the constructor unchanged and in the same
   * order.
   */
  public static MembersInjector<UserStatusSync> create(Provider<AccountApi> apiProvider,
      Provider<Observer<AuthToken>> eventBusProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<PrefValue<Boolean>> onlineStatusPrefProvider,
      Provider<PrefValue<Boolean>> phoneVerifiedPrefProvider,
      Provider<PrefValue<Boolean>> friendsOnlyPrefProvider,
      Provider<PrefValue<Boolean>> friendsSharingPrefProvider,
      Provider<PrefValue<Boolean>> allowPaginationPrefProvider,
      Provider<PrefValue<String>> chatTokenPrefProvider) {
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
