/*
 * Creates an email presenter per get() call and passes it through the members injector, which
 * fills both the shared fields and userSubject.
 */
package cool.peach.feat.change;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ChangeEmailPresenterFactory implements Factory<ChangeEmailPresenter> {
  private final MembersInjector<ChangeEmailPresenter> injector;

  public ChangeEmailPresenterFactory(MembersInjector<ChangeEmailPresenter> injector) {  
    assert injector != null;
    this.injector = injector;
  }

  @Override
  public ChangeEmailPresenter get() {  
    ChangeEmailPresenter presenter = new ChangeEmailPresenter();
    // Skipping this would leave userSubject null, and applyChange calls onNext on it.
    injector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ChangeEmailPresenter> create(MembersInjector<ChangeEmailPresenter> injector) {  
    return new ChangeEmailPresenterFactory(injector);
  }
}
