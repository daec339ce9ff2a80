package cool.peach.feat.activity;

import cool.peach.core.PageFetcher;
import cool.peach.model.activity.Activities;

/**
 * Each call to b() creates a new presenter.
 */
public final class ActivityPresenterProvider implements a.a.b_2<ActivityPresenter> {
  private final a.b_2<ActivityPresenter> membersInjector;
  private final javax.a.a_2<PageFetcher<Activities.Response>> responseSource;
  private final javax.a.a_2<e.i.b_2<CharSequence>> errorSubject;

  public ActivityPresenterProvider(
      a.b_2<ActivityPresenter> membersInjector,
      javax.a.a_2<PageFetcher<Activities.Response>> responseSource,
      javax.a.a_2<e.i.b_2<CharSequence>> errorSubject) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert responseSource != null;
    this.responseSource = responseSource;
    assert errorSubject != null;
    this.errorSubject = errorSubject;
  }

  /**
   * The constructor receives only the page source and the error subject. Every other field is
   * filled by membersInjector, so the presenter is incomplete until membersInjector.a returns.
   */
  @Override
  public ActivityPresenter b() {
    ActivityPresenter instance =
        new ActivityPresenter(responseSource.b(), errorSubject.b());
    membersInjector.a(instance);
    return instance;
  }

  public static a.a.b_2<ActivityPresenter> create(
      a.b_2<ActivityPresenter> membersInjector,
      javax.a.a_2<PageFetcher<Activities.Response>> responseSource,
      javax.a.a_2<e.i.b_2<CharSequence>> errorSubject) {
    return new ActivityPresenterProvider(membersInjector, responseSource, errorSubject);
  }
}
