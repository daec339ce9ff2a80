/*
 * Supplies a new ViewPostPresenter on every get, with its members injected before it is returned.
 */
package cool.peach.feat.viewpost;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ViewPostPresenterProvider implements Factory<ViewPostPresenter>
{
	  private final MembersInjector<ViewPostPresenter> membersInjector;

	  public ViewPostPresenterProvider(MembersInjector<ViewPostPresenter> membersInjector)
	  {
	    assert membersInjector != null;
	    this.membersInjector = membersInjector;
	  }

	  @Override
	  public ViewPostPresenter get()
	  {
	    ViewPostPresenter instance = new ViewPostPresenter();
	    // Without this step every injected field stays null and onAttachView fails at the first
	    // one it uses.
	    membersInjector.injectMembers(instance);
	    return instance;
	  }

	  public static Factory<ViewPostPresenter> create(
	      MembersInjector<ViewPostPresenter> membersInjector)
	  {
	    return new ViewPostPresenterProvider(membersInjector);
	  }
}
