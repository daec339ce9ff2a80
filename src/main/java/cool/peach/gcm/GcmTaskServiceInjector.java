/*
 * Injects a PeachGcmTaskService by running the base GcmTaskService injector first and then setting
 * refreshStreamSubject from its one Observer<Void> provider; create is a static form of the
 * constructor.
 */
package cool.peach.gcm;

import dagger.MembersInjector;

import javax.inject.Provider;
import rx.Observer;

public final class GcmTaskServiceInjector implements MembersInjector<PeachGcmTaskService> {
  private final MembersInjector<com.google.android.gms.gcm.GcmTaskService> baseInjector;
  private final Provider<Observer<Void>> voidProvider;

  public GcmTaskServiceInjector(
      MembersInjector<com.google.android.gms.gcm.GcmTaskService> baseInjector, 
      Provider<Observer<Void>> voidProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert voidProvider != null;
    this.voidProvider = voidProvider;
  }

  @Override
  public void injectMembers(PeachGcmTaskService instance) {
    // A null service is rejected before any injector runs, so nothing is left partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // The provider is asked on every injection, not once at construction.
    instance.refreshStreamSubject = voidProvider.get();
  }

  public static MembersInjector<PeachGcmTaskService> create(
      MembersInjector<com.google.android.gms.gcm.GcmTaskService> baseInjector, 
      Provider<Observer<Void>> voidProvider) {  
    return new GcmTaskServiceInjector(baseInjector, voidProvider);
  }
}
