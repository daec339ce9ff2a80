package cool.peach.feat.addfriend;

import cool.peach.core.Presenter;
import cool.peach.inject.PeachApi;

/**
 * Fills the package-private fields of AddFriendPresenter. The base injector runs first so the
 * Presenter part is set up before the fields declared here.
 */
public final class AddFriendPresenter_MembersInjector implements a.b_2<AddFriendPresenter> {
  private final a.b_2<Presenter<AddFriendView>> baseInjector;

  private final javax.a.a_2<PeachApi> apiServiceProvider;

  private final javax.a.a_2<e.d_2> schedulerProvider;

  private final javax.a.a_2<e.i.b_2<CharSequence>> usernameChangesProvider;

  private final javax.a.a_2<e.b_2<Void>> successSignalProvider;

  private final javax.a.a_2<String> usernameProvider;

  /**
   * Every argument is required. The asserts only check this when assertions are enabled.
   */
  public AddFriendPresenter_MembersInjector(
      a.b_2<Presenter<AddFriendView>> baseInjector, 
      javax.a.a_2<PeachApi> apiServiceProvider, 
      javax.a.a_2<e.d_2> schedulerProvider, 
      javax.a.a_2<e.i.b_2<CharSequence>> usernameChangesProvider, 
      javax.a.a_2<e.b_2<Void>> successSignalProvider, 
      javax.a.a_2<String> usernameProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert usernameChangesProvider != null;
    this.usernameChangesProvider = usernameChangesProvider;
    assert successSignalProvider != null;
    this.successSignalProvider = successSignalProvider;
    assert usernameProvider != null;
    this.usernameProvider = usernameProvider;
  }

  @Override
  public void a(AddFriendPresenter instance) {
    // A null instance fails here at once rather than partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.a(instance);
    // Each call reads every provider again, so each injected presenter gets whatever the providers
    // return at that moment.
    instance.apiService = apiServiceProvider.b();
    instance.scheduler = schedulerProvider.b();
    instance.usernameChanges = usernameChangesProvider.b();
    instance.successSignal = successSignalProvider.b();
    instance.username = usernameProvider.b();
  }

  public static a.b_2<AddFriendPresenter> create(
      a.b_2<Presenter<AddFriendView>> baseInjector, 
      javax.a.a_2<PeachApi> apiServiceProvider, 
      javax.a.a_2<e.d_2> schedulerProvider, 
      javax.a.a_2<e.i.b_2<CharSequence>> usernameChangesProvider, 
      javax.a.a_2<e.b_2<Void>> successSignalProvider, 
      javax.a.a_2<String> usernameProvider) {  
      return new AddFriendPresenter_MembersInjector(baseInjector, apiServiceProvider, schedulerProvider, usernameChangesProvider, successSignalProvider, usernameProvider);
  }
}
