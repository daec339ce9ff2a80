/*
 * Fills a BoopTypePicker's activity and blaster fields from two providers, asking each provider
 * again on every injectMembers call. A null target throws NullPointerException. The constructor's
 * null checks are asserts, so they run only when assertions are enabled.
 */
package cool.peach.ui;

import android.app.Activity;

import blaster.Blaster;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BoopTypePickerMembersInjector implements MembersInjector<BoopTypePicker> {
  private final Provider<Activity> activityProvider;

  private final Provider<Blaster> blasterProvider;

  public BoopTypePickerMembersInjector(
      Provider<Activity> activityProvider, Provider<Blaster> blasterProvider) {
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert blasterProvider != null;
    this.blasterProvider = blasterProvider;
  }

  @Override
  public void injectMembers(BoopTypePicker instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are package-private, so injection writes them directly rather than through
    // setters.
    instance.activity = activityProvider.get();
    instance.blaster = blasterProvider.get();
  }

  public static MembersInjector<BoopTypePicker> create(
      Provider<Activity> activityProvider, Provider<Blaster> blasterProvider) {
    return new BoopTypePickerMembersInjector(activityProvider, blasterProvider);
  }
}
