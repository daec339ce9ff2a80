package cool.peach.ui;

import android.app.Activity;

import blaster.Blaster;

/**
 * Fills BoopTypePicker's package-private fields. Each injection asks both providers again.
 */
public final class BoopTypePickerMembersInjector implements a.b_2<BoopTypePicker> {
  private final javax.a.a_2<Activity> activityProvider;

  private final javax.a.a_2<Blaster> blasterProvider;

  public BoopTypePickerMembersInjector(
      javax.a.a_2<Activity> activityProvider, javax.a.a_2<Blaster> blasterProvider) {
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert blasterProvider != null;
    this.blasterProvider = blasterProvider;
  }

  @Override
  public void a(BoopTypePicker instance) {
    // A null instance is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activity = activityProvider.b();
    instance.blaster = blasterProvider.b();
  }

  public static a.b_2<BoopTypePicker> create(
      javax.a.a_2<Activity> activityProvider, javax.a.a_2<Blaster> blasterProvider) {
    return new BoopTypePickerMembersInjector(activityProvider, blasterProvider);
  }
}
