package cool.peach.feat.hometabs;

import android.support.design.widget.CoordinatorLayout;

import com.bumptech.glide.RequestManager;

import cool.peach.media.PrefValue;
import cool.peach.model.chat.Chat;
import cool.peach.model.chat.Chats;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

/**
 * Sets the HomeTabsView fields after the CoordinatorLayout base injection. They must be set before
 * the view attaches, since onAttachedToWindow subscribes to them.
 */
public final class HomeTabsView_MembersInjector implements MembersInjector<HomeTabsView> {
  private final MembersInjector<CoordinatorLayout> supertypeInjector;
  private final Provider<PrefValue<String>> wallpaperPrefProvider;
  private final Provider<RequestManager> glideProvider;
  private final Provider<Observable<Chats.Response>> chatResponsesProvider;
  private final Provider<Observable<Chat>> chatUpdatesProvider;

  public HomeTabsView_MembersInjector(MembersInjector<CoordinatorLayout> supertypeInjector,
      Provider<PrefValue<String>> wallpaperPrefProvider,
      Provider<RequestManager> glideProvider,
      Provider<Observable<Chats.Response>> chatResponsesProvider,
      Provider<Observable<Chat>> chatUpdatesProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert wallpaperPrefProvider != null;
    this.wallpaperPrefProvider = wallpaperPrefProvider;
    assert glideProvider != null;
    this.glideProvider = glideProvider;
    assert chatResponsesProvider != null;
    this.chatResponsesProvider = chatResponsesProvider;
    assert chatUpdatesProvider != null;
    this.chatUpdatesProvider = chatUpdatesProvider;
  }

  @Override
  public void injectMembers(HomeTabsView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.wallpaperPref = wallpaperPrefProvider.get();
    instance.glide = glideProvider.get();
    instance.chatResponses = chatResponsesProvider.get();
    instance.chatUpdates = chatUpdatesProvider.get();
  }

  public static MembersInjector<HomeTabsView> create(
      MembersInjector<CoordinatorLayout> supertypeInjector,
      Provider<PrefValue<String>> wallpaperPrefProvider,
      Provider<RequestManager> glideProvider,
      Provider<Observable<Chats.Response>> chatResponsesProvider,
      Provider<Observable<Chat>> chatUpdatesProvider) {
    return new HomeTabsView_MembersInjector(supertypeInjector, wallpaperPrefProvider, glideProvider,
        chatResponsesProvider, chatUpdatesProvider);
  }
}
