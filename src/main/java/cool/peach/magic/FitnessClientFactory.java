/*
 * Supplies the Observable<GoogleApiClient> by passing the activity and input subject from its
 * providers to MagicModule.provideFitnessClient each time get is called.
 */
package cool.peach.magic;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;
import rx.Observable;
import rx.subjects.PublishSubject;

public final class FitnessClientFactory implements Factory<Observable<GoogleApiClient>> {
  private final MagicModule module;
  private final Provider<Activity> activityProvider;
  private final Provider<PublishSubject<CharSequence>> inputProvider;

  public FitnessClientFactory(
      MagicModule module, 
      Provider<Activity> activityProvider, 
      Provider<PublishSubject<CharSequence>> inputProvider) {  
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert inputProvider != null;
    this.inputProvider = inputProvider;
  }

  /**
   * Both providers are read on every call, so each get builds a new deferred observable with its
   * own started flag and ReplaySubject. A null from the module method becomes a
   * NullPointerException here rather than reaching the caller.
   */
  @Override
  public Observable<GoogleApiClient> get() {    Observable<GoogleApiClient> result = module.provideFitnessClient(activityProvider.get(), inputProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Observable<GoogleApiClient>> create(
      MagicModule module, 
      Provider<Activity> activityProvider, 
      Provider<PublishSubject<CharSequence>> inputProvider) {  
    return new FitnessClientFactory(module, activityProvider, inputProvider);
  }
}
