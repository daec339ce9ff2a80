/*
 * Fills PeachupGameActivity's injected fields as a Dagger MembersInjector. It runs the
 * CoreActivity injector first, then sets instructionsShown from its provider. The activity
 * triggers it from onCreate through its activity component, before onResume reads the preference.
 */
package cool.peach.magic.games.impl;

import dagger.MembersInjector;

import cool.peach.core.CoreActivity;
import cool.peach.media.PrefValue;

import javax.inject.Provider;

public final class PeachupGameActivityInjector implements MembersInjector<PeachupGameActivity> {
  private final MembersInjector<CoreActivity> superInjector;
  private final Provider<PrefValue<Boolean>> instructionsShownProvider;

  public PeachupGameActivityInjector(
      MembersInjector<CoreActivity> superInjector,
      Provider<PrefValue<Boolean>> instructionsShownProvider) {
    // The asserts take effect only when Java assertions are enabled.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert instructionsShownProvider != null;
    this.instructionsShownProvider = instructionsShownProvider;
  }

  @Override
  public void injectMembers(PeachupGameActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    // A value is fetched from the provider on each injection.
    instance.instructionsShown = instructionsShownProvider.get();
  }

  public static MembersInjector<PeachupGameActivity> create(
      MembersInjector<CoreActivity> superInjector,
      Provider<PrefValue<Boolean>> instructionsShownProvider) {
    return new PeachupGameActivityInjector(superInjector, instructionsShownProvider);
  }
}
