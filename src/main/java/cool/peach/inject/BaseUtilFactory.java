/*
 * Wraps the AuthManager's token stream as a Dagger Factory; each get asks the module again and
 * refuses a null result.
 */
package cool.peach.inject;

import cool.peach.util.AuthToken;
import rx.Observable;
import dagger.internal.Factory;

/**
 * Provides AuthManager.getAuthInfoSubject: every auth token the manager takes or loads.
 */
public final class BaseUtilFactory implements Factory<Observable<AuthToken>> {
  private final AuthManager module;

  public BaseUtilFactory(AuthManager module) {
    // assert checks only when assertions are enabled; otherwise a null module surfaces as a
    // NullPointerException on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Observable<AuthToken> get() {
    Observable<AuthToken> provided = module.getAuthInfoSubject();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Observable<AuthToken>> create(AuthManager module) {
    return new BaseUtilFactory(module);
  }
}
