/*
 * Fills the dependency fields of a PeachGcmListenerService. The constructor or create stores one
 * base injector and seven providers, and injectMembers first runs the base injector for the
 * GcmListenerService superclass, then sets each of the seven fields from its provider. Providers
 * are read at injection time, not at construction, so each injected service gets whatever its
 * provider returns at that moment. Three fields share the type Observer<Void>, so only argument
 * position decides which provider feeds which field; swapping voidProvider, voidProvider2 and
 * voidProvider3 still compiles but crosses the wiring.
 */
package cool.peach.gcm;

import cool.peach.media.PrefValue;

import dagger.MembersInjector;

import javax.inject.Provider;
import rx.Observable;
import rx.Observer;

public final class GcmListenerServiceInjector implements MembersInjector<PeachGcmListenerService> {
  private final MembersInjector<com.google.android.gms.gcm.GcmListenerService> baseInjector;
  private final Provider<Observable<cool.peach.util.error.LoggedOutException>> cacheProvider;
  private final Provider<Observable<cool.peach.util.AuthToken>> utilProvider;
  private final Provider<Observer<Void>> voidProvider;
  private final Provider<Observer<Void>> voidProvider2;
  private final Provider<Observer<Void>> voidProvider3;
  private final Provider<PrefValue<Boolean>> booleanProvider;
  private final Provider<Observable<String>> stringProvider;

  /**
   * Arguments must come in the same order as the fields they feed; the asserts check for null only
   * when Java assertions are enabled.
   */
  public GcmListenerServiceInjector(
      MembersInjector<com.google.android.gms.gcm.GcmListenerService> baseInjector, 
      Provider<Observable<cool.peach.util.error.LoggedOutException>> cacheProvider, 
      Provider<Observable<cool.peach.util.AuthToken>> utilProvider, 
      Provider<Observer<Void>> voidProvider, 
      Provider<Observer<Void>> voidProvider2, 
      Provider<Observer<Void>> voidProvider3, 
      Provider<PrefValue<Boolean>> booleanProvider, 
      Provider<Observable<String>> stringProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
    assert voidProvider != null;
    this.voidProvider = voidProvider;
    assert voidProvider2 != null;
    this.voidProvider2 = voidProvider2;
    assert voidProvider3 != null;
    this.voidProvider3 = voidProvider3;
    assert booleanProvider != null;
    this.booleanProvider = booleanProvider;
    assert stringProvider != null;
    this.stringProvider = stringProvider;
  }

  @Override
  public void injectMembers(PeachGcmListenerService instance) {
    // A null instance fails at once with a descriptive NullPointerException, before any injector
    // or field write runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass injector runs before the subclass fields are set, so the base members are in
    // place first.
    baseInjector.injectMembers(instance);
    instance.logoutEvents = cacheProvider.get();
    instance.authEvents = utilProvider.get();
    instance.connectionsSubject = voidProvider.get();
    instance.activitySubject = voidProvider2.get();
    instance.chatSubject = voidProvider3.get();
    instance.pushEnabled = booleanProvider.get();
    instance.chatViewEvents = stringProvider.get();
  }

  /**
   * Static form of the constructor, taking the same eight arguments in the same order.
   */
  public static MembersInjector<PeachGcmListenerService> create(
      MembersInjector<com.google.android.gms.gcm.GcmListenerService> baseInjector, 
      Provider<Observable<cool.peach.util.error.LoggedOutException>> cacheProvider, 
      Provider<Observable<cool.peach.util.AuthToken>> utilProvider, 
      Provider<Observer<Void>> voidProvider, 
      Provider<Observer<Void>> voidProvider2, 
      Provider<Observer<Void>> voidProvider3, 
      Provider<PrefValue<Boolean>> booleanProvider, 
      Provider<Observable<String>> stringProvider) {  
    return new GcmListenerServiceInjector(baseInjector, cacheProvider, utilProvider, voidProvider, voidProvider2, voidProvider3, booleanProvider, stringProvider);
  }
}
