package cool.peach.feat.hometabs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import cool.peach.App;
import cool.peach.R;
import cool.peach.core.Presenter;
import cool.peach.core.PresenterActivity;
import cool.peach.feat.home.HomeComponent;
import cool.peach.feat.home.HomePresenter;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * The launcher: the home pages (explore, chat list, home) in one pager under the tabs pill. The
 * hosted presenter is the home page's, so the toolbar, intents and back presses go to it; with no
 * stored login it sends the user to onboarding and finishes this activity.
 */
public class HomeTabsActivity extends PresenterActivity {
  /** Tabs of the pill, as createIntent takes them. */
  public static final int TAB_CHAT = 0;
  public static final int TAB_HOME = 1;

  static final String EXTRA_TAB = "cool.peach.extra.HOME_TAB";

  /** Marks the connections stale; home and the chat list reload on it. */
  Observer<Void> refreshSignal;
  /** The connection refreshes that follow such a signal. */
  Observable<Void> refreshEvents;

  HomeTabsView tabsView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After super.onCreate: the activity component needs the delegate that CoreActivity creates.
    App.getActivityComponent(this).injectHomeTabsActivity(this);
    if (savedInstanceState == null) {
      tabsView.selectTab(getIntent().getIntExtra(EXTRA_TAB, TAB_HOME), false);
    }
  }

  /**
   * The top of a restored back stack first, as in PresenterActivity; else the home presenter from
   * the home component.
   */
  @Override
  protected Presenter createPresenter() {
    final Presenter<?> stackPresenter = stateHolder.getTopPresenter();
    if (stackPresenter != null) {
      return stackPresenter;
    }
    return App.getActivityComponent(this).homeComponent().presenter();
  }

  /**
   * The tabs view, with the presenter's view as the home page.
   */
  @Override
  protected View createView(Presenter presenter) {
    tabsView = (HomeTabsView) LayoutInflater.from(this).inflate(R.layout.feat_hometabs, null);
    App.getActivityComponent(this).injectHomeTabsView(tabsView);
    if (presenter instanceof HomePresenter) {
      final HomeComponent homeComponent = App.getActivityComponent(this).homeComponent();
      tabsView.setHomePage((HomePresenter) presenter, homeComponent);
    } else {
      tabsView.setHomePage(presenter.createView(this));
    }
    return tabsView;
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    if (intent.hasExtra(EXTRA_TAB)) {
      tabsView.selectTab(intent.getIntExtra(EXTRA_TAB, TAB_HOME), true);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Cleared in PresenterActivity.onStop with the other start subscriptions.
    startSubscriptions.add(refreshEvents
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(v -> onRefresh()));
  }

  /**
   * Back from another screen: what it did may have changed the connections, so the pages reload.
   */
  @Override
  protected void onRestart() {
    super.onRestart();
    refreshSignal.onNext(null);
  }

  private void onRefresh() {
    Timber.v("connections refreshed; refresh the tab pages");
    tabsView.refreshPages();
  }

  /**
   * @param tab {@link #TAB_CHAT} or {@link #TAB_HOME}
   */
  public static Intent createIntent(Context context, int tab) {
    final Intent intent = new Intent(context, HomeTabsActivity.class);
    intent.putExtra(EXTRA_TAB, tab);
    return intent;
  }
}
