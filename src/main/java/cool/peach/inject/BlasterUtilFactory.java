/*
 * Hands out the AuthManager's stored-token Observable as a Dagger Factory. On each get it pulls
 * the SharedPreferences and the Blaster from their providers and passes both to the module.
 */
package cool.peach.inject;

import android.content.SharedPreferences;
import blaster.Blaster;
import cool.peach.util.AuthToken;
import rx.Observable;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides AuthManager.getAuthInfo: the stored auth token, read from the auth preferences on the
 * first subscription and cached after that.
 */
public final class BlasterUtilFactory implements Factory<Observable<AuthToken>> {
  private final AuthManager module;
  private final Provider<SharedPreferences> preferences;
  private final Provider<Blaster> blaster;

  public BlasterUtilFactory(AuthManager module, Provider<SharedPreferences> preferences, Provider<Blaster> blaster) {
    assert module != null;
    this.module = module;
    assert preferences != null;
    this.preferences = preferences;
    assert blaster != null;
    this.blaster = blaster;
  }

  @Override
  public Observable<AuthToken> get() {
    // Both providers are read anew and the module is called again on every get, so this factory
    // itself keeps nothing between calls.
    Observable<AuthToken> provided = module.getAuthInfo(preferences.get(), blaster.get());
    // A null from the module fails here, so an injection point never receives null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Observable<AuthToken>> create(AuthManager module, Provider<SharedPreferences> preferences, Provider<Blaster> blaster) {
    return new BlasterUtilFactory(module, preferences, blaster);
  }
}
