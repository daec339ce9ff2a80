package cool.peach.feat.requests;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RequestsPresenterFactory implements Factory<RequestsPresenter> {
  private final MembersInjector<RequestsPresenter> injector;

  public RequestsPresenterFactory(MembersInjector<RequestsPresenter> injector) {
    assert injector != null;
    this.injector = injector;
  }

  @Override
  public RequestsPresenter get() {
    // A new presenter on every get call, injected before it is returned.
    RequestsPresenter presenter = new RequestsPresenter();
    injector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<RequestsPresenter> create(MembersInjector<RequestsPresenter> injector) {
    return new RequestsPresenterFactory(injector);
  }
}
