package cool.peach.feat.activity;

import android.content.Context;

import cool.peach.core.PagedPresenter;
import cool.peach.inject.PeachApi;
import cool.peach.model.activity.Activities;
import cool.peach.ui.BoopTypePicker;
import cool.peach.util.MixpanelTracker;

/**
 * Fills the presenter's package-private fields. The errorSubject provider feeds errorSubject2,
 * separately from the subject passed to the constructor.
 */
public final class ActivityPresenterInjector implements a.b_2<ActivityPresenter> {
  private final a.b_2<PagedPresenter<Activities.Response, ActivityView>> parentInjector;
  private final javax.a.a_2<Context> context;
  private final javax.a.a_2<e.d_2> scheduler;
  private final javax.a.a_2<PeachApi> api;
  private final javax.a.a_2<ActivityApi> service;
  private final javax.a.a_2<e.i.b_2<CharSequence>> errorSubject;
  private final javax.a.a_2<BoopTypePicker> streamRouter;
  private final javax.a.a_2<e.a_2<Void>> refreshTrigger;
  private final javax.a.a_2<MixpanelTracker> session;

  /**
   * Every provider is required, but the asserts check this only when assertions are enabled.
   */
  public ActivityPresenterInjector(
      a.b_2<PagedPresenter<Activities.Response, ActivityView>> parentInjector,
      javax.a.a_2<Context> context,
      javax.a.a_2<e.d_2> scheduler,
      javax.a.a_2<PeachApi> api,
      javax.a.a_2<ActivityApi> service,
      javax.a.a_2<e.i.b_2<CharSequence>> errorSubject,
      javax.a.a_2<BoopTypePicker> streamRouter,
      javax.a.a_2<e.a_2<Void>> refreshTrigger,
      javax.a.a_2<MixpanelTracker> session) {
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
  public void a(ActivityPresenter instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields from PagedPresenter are filled first, then this class's own fields.
    parentInjector.a(instance);
    // Each provider is asked once per injection. A provider that builds new objects therefore
    // gives each presenter its own.
    instance.context = context.b();
    instance.scheduler = scheduler.b();
    // api is stored as boopApi and is used only to send boops.
    instance.boopApi = api.b();
    instance.service = service.b();
    instance.errorSubject2 = errorSubject.b();
    instance.streamRouter = streamRouter.b();
    instance.refreshTrigger = refreshTrigger.b();
    instance.session = session.b();
  }

  public static a.b_2<ActivityPresenter> create(
      a.b_2<PagedPresenter<Activities.Response, ActivityView>> parentInjector,
      javax.a.a_2<Context> context,
      javax.a.a_2<e.d_2> scheduler,
      javax.a.a_2<PeachApi> api,
      javax.a.a_2<ActivityApi> service,
      javax.a.a_2<e.i.b_2<CharSequence>> errorSubject,
      javax.a.a_2<BoopTypePicker> streamRouter,
      javax.a.a_2<e.a_2<Void>> refreshTrigger,
      javax.a.a_2<MixpanelTracker> session) {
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
