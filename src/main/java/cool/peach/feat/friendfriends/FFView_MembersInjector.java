/*
 * Injects an FFView by running the BasePaginatingView injector for the inherited fields and then
 * setting the image loader, the AuthToken observable and two boolean flags from their providers.
 * The flags are assigned by position: the provider passed as showHeaderProvider feeds showToolbar,
 * and the one passed as isEmptyProvider feeds showViewAll.
 */
package cool.peach.feat.friendfriends;

import cool.peach.model.Connections;
import cool.peach.ui.BasePaginatingView;
import cool.peach.util.AuthToken;
import cool.peach.util.image.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;
import rx.Observable;

public final class FFView_MembersInjector implements MembersInjector<FFView> {
  private final MembersInjector<BasePaginatingView<Connections.Response>> baseInjector;

  private final Provider<ImageLoader> loaderProvider;

  private final Provider<Observable<AuthToken>> stateProvider;

  private final Provider<Boolean> showHeaderProvider;

  private final Provider<Boolean> isEmptyProvider;

  /**
   * All five providers are required; the assertions only check this when assertions are enabled,
   * so a null provider otherwise fails at the first injectMembers call.
   */
  public FFView_MembersInjector(
      MembersInjector<BasePaginatingView<Connections.Response>> baseInjector,
      Provider<ImageLoader> loaderProvider,
      Provider<Observable<AuthToken>> stateProvider,
      Provider<Boolean> showHeaderProvider,
      Provider<Boolean> isEmptyProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
    assert stateProvider != null;
    this.stateProvider = stateProvider;
    assert showHeaderProvider != null;
    this.showHeaderProvider = showHeaderProvider;
    assert isEmptyProvider != null;
    this.isEmptyProvider = isEmptyProvider;
  }

  @Override
  public void injectMembers(FFView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields go first so that the paginating setup exists before the view's own dependencies
    // are written.
    baseInjector.injectMembers(instance);
    instance.imageLoader = loaderProvider.get();
    instance.userObservable = stateProvider.get();
    instance.showToolbar = showHeaderProvider.get();
    // Each provider is read once per injection, so changing what a provider returns later does not
    // affect a view that is already injected.
    instance.showViewAll = isEmptyProvider.get();
  }

  /**
   * Static entry point that does the same as the constructor and takes the providers in the same
   * order.
   */
  public static MembersInjector<FFView> create(
      MembersInjector<BasePaginatingView<Connections.Response>> baseInjector,
      Provider<ImageLoader> loaderProvider,
      Provider<Observable<AuthToken>> stateProvider,
      Provider<Boolean> showHeaderProvider,
      Provider<Boolean> isEmptyProvider) {
    return new FFView_MembersInjector(
        baseInjector, loaderProvider, stateProvider, showHeaderProvider, isEmptyProvider);
  }
}
