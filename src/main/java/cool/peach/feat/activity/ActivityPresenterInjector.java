/*
 * Fills an ActivityPresenter's package-visible fields from providers after the presenter is
 * constructed. injectMembers first runs the parent injector for the PagedPresenter members, then
 * pulls one value from each provider into the matching field; create is a static shortcut for the
 * constructor. The providers are checked only by assert statements, which run only when the JVM
 * has assertions enabled.
 */
package cool.peach.feat.activity;

import android.content.Context;

import cool.peach.core.PagedPresenter;
import cool.peach.inject.PeachApi;
import cool.peach.model.activity.Activities;
import cool.peach.ui.BoopTypePicker;
import cool.peach.util.MixpanelTracker;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Observable;
import rx.Scheduler;
import rx.subjects.PublishSubject;

public final class ActivityPresenterInjector implements MembersInjector<ActivityPresenter> {
  /**
   * Injects the members declared by PagedPresenter, which run before this class's own fields.
   */
  private final MembersInjector<PagedPresenter<Activities.Response, ActivityView>> parentInjector;
  private final Provider<Context> context;
  private final Provider<Scheduler> scheduler;
  private final Provider<PeachApi> api;
  private final Provider<ActivityApi> service;
  /**
   * Supplies the value stored in the presenter's errorSubject2 field; likewise api supplies
   * boopApi, so field and provider names differ.
   */
  private final Provider<PublishSubject<CharSequence>> errorSubject;
  private final Provider<BoopTypePicker> streamRouter;
  private final Provider<Observable<Void>> refreshTrigger;
  private final Provider<MixpanelTracker> session;

  public ActivityPresenterInjector(
      MembersInjector<PagedPresenter<Activities.Response, ActivityView>> parentInjector,
      Provider<Context> context,
      Provider<Scheduler> scheduler,
      Provider<PeachApi> api,
      Provider<ActivityApi> service,
      Provider<PublishSubject<CharSequence>> errorSubject,
      Provider<BoopTypePicker> streamRouter,
      Provider<Observable<Void>> refreshTrigger,
      Provider<MixpanelTracker> session) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert context != null;
    this.context = context;
    assert scheduler != null;
    this.scheduler = scheduler;
    assert api != null;
    this.api = api;
    assert service != null;
    this.service = service;
    assert errorSubject != null;
    this.errorSubject = errorSubject;
    assert streamRouter != null;
    this.streamRouter = streamRouter;
    assert refreshTrigger != null;
    this.refreshTrigger = refreshTrigger;
    assert session != null;
    this.session = session;
  }

  @Override
  public void injectMembers(ActivityPresenter instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent members are injected first. Each provider's get() is then called once per injection,
    // so whether two presenters share a value depends on how each provider is scoped.
    parentInjector.injectMembers(instance);
    instance.context = context.get();
    instance.scheduler = scheduler.get();
    instance.boopApi = api.get();
    instance.service = service.get();
    instance.errorSubject2 = errorSubject.get();
    instance.streamRouter = streamRouter.get();
    instance.refreshTrigger = refreshTrigger.get();
    instance.session = session.get();
  }

  /**
   * Builds the same injector as the constructor, passing every argument through unchanged.
   */
  public static MembersInjector<ActivityPresenter> create(
      MembersInjector<PagedPresenter<Activities.Response, ActivityView>> parentInjector,
      Provider<Context> context,
      Provider<Scheduler> scheduler,
      Provider<PeachApi> api,
      Provider<ActivityApi> service,
      Provider<PublishSubject<CharSequence>> errorSubject,
      Provider<BoopTypePicker> streamRouter,
      Provider<Observable<Void>> refreshTrigger,
      Provider<MixpanelTracker> session) {
    return new ActivityPresenterInjector(
        parentInjector,
        context,
        scheduler,
        api,
        service,
        errorSubject,
        streamRouter,
        refreshTrigger,
        session);
  }
}
