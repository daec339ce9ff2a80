/*
 * Fills ViewPostPresenter's package fields from providers. The base injector handles Presenter's
 * own members first, then each field gets one fresh get from its provider, so the provider's
 * scoping decides what is shared. A null instance throws before anything is injected.
 */
package cool.peach.feat.viewpost;

import android.app.Activity;

import dagger.MembersInjector;
import cool.peach.core.Presenter;
import cool.peach.feat.stream.StreamPresenter;
import cool.peach.feat.stream.StreamView;
import cool.peach.util.AuthToken;

import javax.inject.Provider;

import rx.Observable;
import rx.Scheduler;
import rx.subjects.PublishSubject;

public final class ViewPostPresenterMembersInjector implements MembersInjector<ViewPostPresenter>
{
	  /**
	   * Injects the fields declared on Presenter of StreamView, which run before the ones set
	   * here.
	   */
	  private final MembersInjector<Presenter<StreamView>> baseInjector;
	  private final Provider<Observable<AuthToken>> streamSourceProvider;
	  private final Provider<String> postIdProvider;
	  private final Provider<PostApi> postApiProvider;
	  /**
	   * Supplies the Scheduler stored in subscriptions2, which loadStream subscribes on.
	   */
	  private final Provider<Scheduler> subscriptionsProvider;
	  private final Provider<PublishSubject<CharSequence>> titleSubjectProvider;
	  private final Provider<Activity> activityProvider;
	  /**
	   * Its Boolean is unboxed into a primitive field, so a null value throws NullPointerException
	   * during injection.
	   */
	  private final Provider<Boolean> launchedFromOutsideProvider;
	  private final Provider<StreamPresenter> stateControllerProvider;

	  public ViewPostPresenterMembersInjector(MembersInjector<Presenter<StreamView>> baseInjector, Provider<Observable<AuthToken>> streamSourceProvider, Provider<String> postIdProvider, Provider<PostApi> postApiProvider, Provider<Scheduler> subscriptionsProvider, Provider<PublishSubject<CharSequence>> titleSubjectProvider, Provider<Activity> activityProvider, Provider<Boolean> launchedFromOutsideProvider, Provider<StreamPresenter> stateControllerProvider)
	  {
		// Each assert guards its argument only when assertions are enabled; otherwise a null
		// provider fails later, in injectMembers.
		assert baseInjector != null;
	    this.baseInjector = baseInjector;
	    assert streamSourceProvider != null;
	    this.streamSourceProvider = streamSourceProvider;
	    assert postIdProvider != null;
	    this.postIdProvider = postIdProvider;
	    assert postApiProvider != null;
	    this.postApiProvider = postApiProvider;
	    assert subscriptionsProvider != null;
	    this.subscriptionsProvider = subscriptionsProvider;
	    assert titleSubjectProvider != null;
	    this.titleSubjectProvider = titleSubjectProvider;
	    assert activityProvider != null;
	    this.activityProvider = activityProvider;
	    assert launchedFromOutsideProvider != null;
	    this.launchedFromOutsideProvider = launchedFromOutsideProvider;
	    assert stateControllerProvider != null;
	    this.stateControllerProvider = stateControllerProvider;
	  }

	  @Override
	  public void injectMembers(ViewPostPresenter instance)
	  {
	    if (instance == null)
	    {
	      throw new NullPointerException("Cannot inject members into a null reference");
	    }
	    // Base members are injected first so that the presenter's parent state is in place before
	    // its own fields.
	    baseInjector.injectMembers(instance);
	    // Every provider is queried on each call, so injecting two presenters may give them
	    // distinct or shared objects, depending on each provider.
	    instance.streamSource = streamSourceProvider.get();
	    instance.postId = postIdProvider.get();
	    instance.postApi = postApiProvider.get();
	    instance.subscriptions2 = subscriptionsProvider.get();
	    instance.titleSubject = titleSubjectProvider.get();
	    instance.activity = activityProvider.get();
	    instance.launchedFromOutside = launchedFromOutsideProvider.get();
	    instance.stateController = stateControllerProvider.get();
	  }

	  /**
	   * Static factory with the same argument order as the constructor.
	   */
	  public static MembersInjector<ViewPostPresenter> create(MembersInjector<Presenter<StreamView>> baseInjector, Provider<Observable<AuthToken>> streamSourceProvider, Provider<String> postIdProvider, Provider<PostApi> postApiProvider, Provider<Scheduler> subscriptionsProvider, Provider<PublishSubject<CharSequence>> titleSubjectProvider, Provider<Activity> activityProvider, Provider<Boolean> launchedFromOutsideProvider, Provider<StreamPresenter> stateControllerProvider)
	  {
	    return new ViewPostPresenterMembersInjector(baseInjector, streamSourceProvider, postIdProvider, postApiProvider, subscriptionsProvider, titleSubjectProvider, activityProvider, launchedFromOutsideProvider, stateControllerProvider);
	  }
}
