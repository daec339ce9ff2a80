/*
 * Supplies a new SharedPostPresenter on every get, with its fields filled by the members injector
 * before it is returned; no instance is cached.
 */
package cool.peach.feat.viewpost;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SharedPostPresenterProvider implements Factory<SharedPostPresenter>
{
	  private final MembersInjector<SharedPostPresenter> membersInjector;

	  public SharedPostPresenterProvider(MembersInjector<SharedPostPresenter> membersInjector)
	  {
	    assert membersInjector != null;
	    this.membersInjector = membersInjector;
	  }

	  @Override
	  public SharedPostPresenter get()
	  {
	    SharedPostPresenter instance = new SharedPostPresenter();
	    // Injection must finish before the presenter is handed out, since onAttachView reads the
	    // injected fields.
	    membersInjector.injectMembers(instance);
	    return instance;
	  }

	  public static Factory<SharedPostPresenter> create(
	      MembersInjector<SharedPostPresenter> membersInjector)
	  {
	    return new SharedPostPresenterProvider(membersInjector);
	  }
}
