/*
 * Creates a StreamPresenter with its empty constructor and immediately injects all its fields
 * through the members injector. Each get() returns a new presenter.
 */
package cool.peach.feat.stream;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StreamPresenterFactory implements Factory<StreamPresenter> {
  private final MembersInjector<StreamPresenter> membersInjector;

  public StreamPresenterFactory(MembersInjector<StreamPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override 
  public StreamPresenter get() {
    StreamPresenter instance = new StreamPresenter();
    // The presenter takes no constructor arguments, so without this call every field would stay
    // null.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StreamPresenter> create(MembersInjector<StreamPresenter> membersInjector) {  
      return new StreamPresenterFactory(membersInjector);
  }
}
