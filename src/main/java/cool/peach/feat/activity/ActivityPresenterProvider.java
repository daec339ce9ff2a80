package cool.peach.feat.activity;

import cool.peach.core.PageFetcher;
import cool.peach.model.activity.Activities;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;
import rx.subjects.PublishSubject;

/**
 * Each call to get() creates a new presenter.
 */
public final class ActivityPresenterProvider implements Factory<ActivityPresenter> {
  private final MembersInjector<ActivityPresenter> membersInjector;
  private final Provider<PageFetcher<Activities.Response>> responseSource;
  private final Provider<PublishSubject<CharSequence>> errorSubject;

  public ActivityPresenterProvider(
      MembersInjector<ActivityPresenter> membersInjector,
      Provider<PageFetcher<Activities.Response>> responseSource,
      Provider<PublishSubject<CharSequence>> errorSubject) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert responseSource != null;
    this.responseSource = responseSource;
    assert errorSubject != null;
    this.errorSubject = errorSubject;
  }

  /**
   * The constructor receives only the page source and the error subject. Every other field is
   * filled by membersInjector, so the presenter is incomplete until membersInjector.injectMembers
   * returns.
   */
  @Override
  public ActivityPresenter get() {
    ActivityPresenter instance =
        new ActivityPresenter(responseSource.get(), errorSubject.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ActivityPresenter> create(
      MembersInjector<ActivityPresenter> membersInjector,
      Provider<PageFetcher<Activities.Response>> responseSource,
      Provider<PublishSubject<CharSequence>> errorSubject) {
    return new ActivityPresenterProvider(membersInjector, responseSource, errorSubject);
  }
}
