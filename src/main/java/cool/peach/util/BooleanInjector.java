/*
 * Dagger members injector that fills a SoundPlayer's soundEnabledPref field; create wraps a
 * Provider, and injectMembers needs a non-null SoundPlayer.
 */
package cool.peach.util;

import cool.peach.media.PrefValue;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BooleanInjector implements MembersInjector<SoundPlayer> {
  private final Provider<PrefValue<java.lang.Boolean>> provider;

  public BooleanInjector(Provider<PrefValue<java.lang.Boolean>> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public void injectMembers(SoundPlayer instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls provider.get() on every injection, so each instance gets whatever the provider yields
    // at that moment.
    instance.soundEnabledPref = provider.get();
  }

  public static MembersInjector<SoundPlayer> create(
      Provider<PrefValue<java.lang.Boolean>> provider) {
    return new BooleanInjector(provider);
  }
}
