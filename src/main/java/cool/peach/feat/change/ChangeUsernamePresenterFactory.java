/*
 * Builds a new username presenter on every get() call and injects its fields through the given
 * members injector before returning it.
 */
package cool.peach.feat.change;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ChangeUsernamePresenterFactory implements Factory<ChangeUsernamePresenter> {
  private final MembersInjector<ChangeUsernamePresenter> injector;

  public ChangeUsernamePresenterFactory(MembersInjector<ChangeUsernamePresenter> injector) {  
    assert injector != null;
    this.injector = injector;
  }

  @Override
  public ChangeUsernamePresenter get() {  
    ChangeUsernamePresenter presenter = new ChangeUsernamePresenter();
    // The presenter's constructor is package-private, so it must be created inside this package
    // and injected right after.
    injector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ChangeUsernamePresenter> create(MembersInjector<ChangeUsernamePresenter> injector) {  
    return new ChangeUsernamePresenterFactory(injector);
  }
}
