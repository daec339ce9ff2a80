package cool.peach.magic;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() calls the module again, so every caller receives a new stream with its own subject.
 */
public final class FitnessClientFactory implements Factory<e.a_2<GoogleApiClient>> {
  private final MagicModule module;
  private final Provider<Activity> activityProvider;
  private final Provider<e.i.b_2<CharSequence>> inputProvider;

  public FitnessClientFactory(
      MagicModule module, 
      Provider<Activity> activityProvider, 
      Provider<e.i.b_2<CharSequence>> inputProvider) {  
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert inputProvider != null;
    this.inputProvider = inputProvider;
  }

  @Override
  public e.a_2<GoogleApiClient> get() {    e.a_2<GoogleApiClient> result = module.provideFitnessClient(activityProvider.get(), inputProvider.get());
    // A null from the module fails here, at provision time, instead of at the later injection
    // site.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<e.a_2<GoogleApiClient>> create(
      MagicModule module, 
      Provider<Activity> activityProvider, 
      Provider<e.i.b_2<CharSequence>> inputProvider) {  
    return new FitnessClientFactory(module, activityProvider, inputProvider);
  }
}
