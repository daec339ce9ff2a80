package cool.peach.core;

import cool.peach.util.MixpanelTracker;

/**
 * Sets tracker and lifecycleSubject on a CoreActivity. It runs from onCreate, and onStart reads
 * both fields, so it must finish before onStart.
 */
public final class ActivityMembersInjector implements a.b_2<CoreActivity> {
  private final a.b_2<android.support.v7.a.d_2> activityRef;

  private final javax.a.a_2<MixpanelTracker> trackerProvider;

  private final javax.a.a_2<e.i.b_2<Integer>> lifecycleProvider;

  public ActivityMembersInjector(
      a.b_2<android.support.v7.a.d_2> activityRef,
      javax.a.a_2<MixpanelTracker> trackerProvider,
      javax.a.a_2<e.i.b_2<Integer>> lifecycleProvider) {
    // assert only runs when assertions are enabled; otherwise null arguments are stored unchecked.
    assert activityRef != null;
    this.activityRef = activityRef;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public void a(CoreActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // activityRef gets the instance before this class's own fields are set.
    activityRef.a(instance);
    instance.tracker = trackerProvider.b();
    instance.lifecycleSubject = lifecycleProvider.b();
  }

  public static a.b_2<CoreActivity> create(
      a.b_2<android.support.v7.a.d_2> activityRef,
      javax.a.a_2<MixpanelTracker> trackerProvider,
      javax.a.a_2<e.i.b_2<Integer>> lifecycleProvider) {
    return new ActivityMembersInjector(activityRef, trackerProvider, lifecycleProvider);
  }
}
