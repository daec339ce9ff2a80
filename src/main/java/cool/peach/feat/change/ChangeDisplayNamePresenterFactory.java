/*
 * Creates a display-name presenter on every get() call and runs the members injector on it, so its
 * inherited injected fields are set before use.
 */
package cool.peach.feat.change;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ChangeDisplayNamePresenterFactory implements Factory<ChangeDisplayNamePresenter> {
  private final MembersInjector<ChangeDisplayNamePresenter> injector;

  public ChangeDisplayNamePresenterFactory(MembersInjector<ChangeDisplayNamePresenter> injector) {  
    assert injector != null;
    this.injector = injector;
  }

  @Override
  public ChangeDisplayNamePresenter get() {  
    ChangeDisplayNamePresenter presenter = new ChangeDisplayNamePresenter();
    // Injection must happen before returning. Without it, the presenter's api and subjects would
    // be null.
    injector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ChangeDisplayNamePresenter> create(MembersInjector<ChangeDisplayNamePresenter> injector) {  
    return new ChangeDisplayNamePresenterFactory(injector);
  }
}
