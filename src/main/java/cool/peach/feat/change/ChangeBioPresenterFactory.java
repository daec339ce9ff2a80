/*
 * Creates a new bio presenter on each get() call and fills its injected fields through the
 * supplied members injector before handing it out.
 */
package cool.peach.feat.change;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ChangeBioPresenterFactory implements Factory<ChangeBioPresenter> {
  private final MembersInjector<ChangeBioPresenter> injector;

  public ChangeBioPresenterFactory(MembersInjector<ChangeBioPresenter> injector) {  
    // Java asserts run only when enabled, so otherwise a null injector gets through here and fails
    // later in get().
    assert injector != null;
    this.injector = injector;
  }

  @Override
  public ChangeBioPresenter get() {  
    ChangeBioPresenter presenter = new ChangeBioPresenter();
    injector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ChangeBioPresenter> create(MembersInjector<ChangeBioPresenter> injector) {  
    return new ChangeBioPresenterFactory(injector);
  }
}
