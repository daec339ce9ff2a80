package cool.peach.feat.hometabs;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import cool.peach.R;
import cool.peach.core.Presenter;
import cool.peach.core.PresenterFactory;
import cool.peach.core.ViewBinder;
import cool.peach.core.contract.ContextFactory;
import cool.peach.core.contract.Refreshable;
import cool.peach.feat.chat.list.ChatListFactory;
import cool.peach.feat.explore.ExploreFactory;
import cool.peach.feat.home.HomeComponent;
import cool.peach.feat.home.HomePresenter;
import cool.peach.feat.home.HomeView;
import cool.peach.feat.hometabs.ui.HomeTabsPill;
import cool.peach.media.PrefValue;
import cool.peach.model.chat.Chat;
import cool.peach.model.chat.Chats;
import cool.peach.util.ViewUtils;

import java.util.HashSet;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The home pages in a pager under the tabs pill, over the wallpaper the user picked on the home
 * page. Page 1 is the chat list and page 2 the home page (the pill's two tabs); page 0 is explore.
 * The chat tab shows a dot while any chat is unread.
 */
public class HomeTabsView extends CoordinatorLayout {
  static final int PAGE_EXPLORE = 0;
  static final int PAGE_CHAT = 1;
  static final int PAGE_HOME = 2;
  static final int PAGE_COUNT = 3;

  @Bind(R.id.pager) ViewPager pager;
  @Bind(R.id.tabs) HomeTabsPill tabs;
  @Bind(R.id.home_wallpaper) ImageView wallpaper;
  @Bind(R.id.chat_unread) View chatUnread;

  /** The home page's wallpaper: a picture uri, or empty for none. */
  PrefValue<String> wallpaperPref;
  RequestManager glide;
  Observable<Chats.Response> chatResponses;
  Observable<Chat> chatUpdates;

  TabsAdapter adapter;
  final Set<String> unreadChats = new HashSet<>();
  final CompositeSubscription subscriptions = new CompositeSubscription();

  public HomeTabsView(Context context) {
    super(context);
  }

  public HomeTabsView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HomeTabsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
    // All pages stay alive, so each presenter keeps its view while another page shows.
    pager.setOffscreenPageLimit(PAGE_COUNT - 1);
    pager.addOnPageChangeListener(new HomeTabsPill.PageChangeListener(tabs));
    tabs.setOnTabSelectedListener(pager);
  }

  /**
   * The home page from its presenter; its view is injected by the home component before it
   * attaches.
   */
  public void setHomePage(HomePresenter presenter, HomeComponent homeComponent) {
    final HomeView homeView = presenter.createView(getContext());
    homeComponent.inject(homeView);
    setHomePage(homeView, presenter);
  }

  public void setHomePage(View homeView) {
    setHomePage(homeView, null);
  }

  private void setHomePage(View homeView, Presenter<?> presenter) {
    pager.setAdapter(adapter = new TabsAdapter(homeView, presenter));
  }

  /**
   * @param tab {@link HomeTabsActivity#TAB_CHAT} or {@link HomeTabsActivity#TAB_HOME}
   */
  public void selectTab(int tab, boolean smoothScroll) {
    pager.setCurrentItem(tab == HomeTabsActivity.TAB_CHAT ? PAGE_CHAT : PAGE_HOME, smoothScroll);
  }

  /**
   * Refreshes the pages whose presenters can be refreshed.
   */
  public void refreshPages() {
    if (adapter == null) return;
    for (Presenter<?> presenter : adapter.presenters) {
      if (presenter instanceof Refreshable) {
        ((Refreshable) presenter).refresh();
      }
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (isInEditMode()) return;

    subscriptions.add(wallpaperPref.observe()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::showWallpaper));
    subscriptions.add(chatResponses
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onChats));
    subscriptions.add(chatUpdates
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onChat));
  }

  @Override
  public void onDetachedFromWindow() {
    subscriptions.clear();
    super.onDetachedFromWindow();
  }

  private void showWallpaper(String uri) {
    if (TextUtils.isEmpty(uri)) {
      Glide.clear(wallpaper);
      wallpaper.setImageDrawable(null);
      return;
    }
    glide.load(uri).centerCrop().into(wallpaper);
  }

  /**
   * A page of the chat list: its chats replace what was known of them.
   */
  private void onChats(Chats.Response response) {
    if (!response.isSuccess() || response.data == null || response.data.chats == null) return;
    for (Chat chat : response.data.chats) {
      trackUnread(chat);
    }
    showUnread();
  }

  private void onChat(Chat chat) {
    trackUnread(chat);
    showUnread();
  }

  private void trackUnread(Chat chat) {
    if (chat == null || chat.id == null) return;
    if (chat.isUnread && !chat.isMuted) {
      unreadChats.add(chat.id);
    } else {
      unreadChats.remove(chat.id);
    }
  }

  private void showUnread() {
    ViewUtils.setVisible(chatUnread, !unreadChats.isEmpty());
  }

  /**
   * The home page is given; the other pages are built from their features' factories when the
   * pager first asks for them.
   */
  static class TabsAdapter extends PagerAdapter {
    private final View homeView;
    final Set<Presenter<?>> presenters = new HashSet<>();
    private final View[] pages = new View[PAGE_COUNT];

    TabsAdapter(View homeView, Presenter<?> homePresenter) {
      this.homeView = homeView;
      if (homePresenter != null) {
        presenters.add(homePresenter);
      }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      View page = pages[position];
      if (page == null) {
        switch (position) {
        case PAGE_HOME:
          page = homeView;
          break;
        case PAGE_CHAT:
          page = createPage(container.getContext(), new ChatListFactory());
          break;
        default:
          page = createPage(container.getContext(), new ExploreFactory());
          break;
        }
        pages[position] = page;
      }
      container.addView(page);
      return page;
    }

    /**
     * Built as PresenterActivity builds a screen from a factory: the factory's component, when it
     * binds views, binds the presenter's view.
     */
    private View createPage(Context context, PresenterFactory<?> factory) {
      final Object component = factory instanceof ContextFactory
          ? ((ContextFactory<?>) factory).create(context)
          : null;
      final Presenter<?> presenter = factory.createPresenter(context);
      final View view = presenter.createView(context);
      if (component instanceof ViewBinder) {
        //noinspection unchecked
        ((ViewBinder) component).bind(view);
      }
      presenters.add(presenter);
      return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override
    public int getCount() {
      return PAGE_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
      return view == o;
    }
  }
}
