/*
 * Fills the injected fields of a CoreActivity. It first runs the injector for the
 * AppCompatActivity superclass, then assigns the analytics tracker and the lifecycle subject, each
 * taken from its provider.
 */
package cool.peach.core;

import cool.peach.util.MixpanelTracker;
import android.support.v7.app.AppCompatActivity;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.subjects.PublishSubject;

public final class ActivityMembersInjector implements MembersInjector<CoreActivity> {
  private final MembersInjector<AppCompatActivity> activityRef;

  private final Provider<MixpanelTracker> trackerProvider;

  private final Provider<PublishSubject<Integer>> lifecycleProvider;

  public ActivityMembersInjector(
      MembersInjector<AppCompatActivity> activityRef,
      Provider<MixpanelTracker> trackerProvider,
      Provider<PublishSubject<Integer>> lifecycleProvider) {
    assert activityRef != null;
    this.activityRef = activityRef;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public void injectMembers(CoreActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // tracker and lifecycleSubject are package-private in CoreActivity, so they can be assigned
    // directly only from this package.
    activityRef.injectMembers(instance);
    // CoreActivity.onStart and onStop use both fields, so this injection has to finish during
    // onCreate, before either runs. Each injection asks the providers afresh.
    instance.tracker = trackerProvider.get();
    instance.lifecycleSubject = lifecycleProvider.get();
  }

  public static MembersInjector<CoreActivity> create(
      MembersInjector<AppCompatActivity> activityRef,
      Provider<MixpanelTracker> trackerProvider,
      Provider<PublishSubject<Integer>> lifecycleProvider) {
    return new ActivityMembersInjector(activityRef, trackerProvider, lifecycleProvider);
  }
}
