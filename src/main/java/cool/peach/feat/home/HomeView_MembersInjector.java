/*
 * Fills a HomeView's injected fields after the CoordinatorLayout base injector has run. Each field
 * is read from its provider during injectMembers.
 */
package cool.peach.feat.home;

import android.support.design.widget.CoordinatorLayout;

import dagger.MembersInjector;
import cool.peach.media.PrefValue;
import cool.peach.util.image.ImageLoader;

import javax.inject.Provider;

public final class HomeView_MembersInjector implements MembersInjector<HomeView> {
  private final MembersInjector<CoordinatorLayout> baseInjector;
  /**
   * Despite its name, this provider supplies the ImageLoader placed in the imageLoader field.
   */
  private final Provider<ImageLoader> navigatorProvider;
  private final Provider<PrefValue<String>> wallpaperPreferenceProvider;

  public HomeView_MembersInjector(
      MembersInjector<CoordinatorLayout> baseInjector,
      Provider<ImageLoader> navigatorProvider,
      Provider<PrefValue<String>> wallpaperPreferenceProvider) {
    // Null checks here only apply when assertions are enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert wallpaperPreferenceProvider != null;
    this.wallpaperPreferenceProvider = wallpaperPreferenceProvider;
  }

  @Override
  public void injectMembers(HomeView instance) {
    // A null view is rejected before the base injector or any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.imageLoader = navigatorProvider.get();
    // The string preference from wallpaperPreferenceProvider is stored in the view's searchValues
    // field.
    instance.searchValues = wallpaperPreferenceProvider.get();
  }

  public static MembersInjector<HomeView> create(
      MembersInjector<CoordinatorLayout> baseInjector,
      Provider<ImageLoader> navigatorProvider,
      Provider<PrefValue<String>> wallpaperPreferenceProvider) {
    return new HomeView_MembersInjector(baseInjector, navigatorProvider, wallpaperPreferenceProvider);
  }
}
