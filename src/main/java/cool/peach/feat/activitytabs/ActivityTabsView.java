/*
 * Hosts a two-page ViewPager under a TabLayout. The first page is the activity feed, and the
 * second is either friend requests or a friends-of-friends list, chosen by friendsMode. Injection
 * sets connections and friendsMode, and inflation binds the pager and tabs. Attaching to a window
 * builds a fresh TabsAdapter from those values and links the tabs to the pager. selectTab lets the
 * presenter move to its initial tab.
 */
package cool.peach.feat.activitytabs;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.App;
import cool.peach.R;
import cool.peach.core.AppComponent;
import cool.peach.feat.activity.ActivityComponent;
import cool.peach.feat.activity.ActivityFactory;
import cool.peach.feat.activity.ActivityPresenter;
import cool.peach.feat.activity.ActivityView;
import cool.peach.feat.friendfriends.FFComponent;
import cool.peach.feat.friendfriends.FFFactory;
import cool.peach.feat.friendfriends.FFView;
import cool.peach.feat.friendfriends.FriendFriendsPresenter;
import cool.peach.feat.requests.RequestsComponent;
import cool.peach.feat.requests.RequestsFactory;
import cool.peach.feat.requests.RequestsPresenter;
import cool.peach.feat.requests.RequestsView;
import cool.peach.model.Connections;
import cool.peach.util.ViewUtils;

public class ActivityTabsView extends CoordinatorLayout {
    ActivityTabsView.TabsAdapter adapter;

    @Bind(R.id.tabs)
    TabLayout tabs;

    @Bind(R.id.pager)
    ViewPager pager;

    /**
     * 1 selects the friends-of-friends page, and any other value selects the requests page; it is
     * read only when the adapter is built.
     */
    int friendsMode = 0;
    Connections connections;

    public ActivityTabsView(Context context) {
        super(context);
    }

    public ActivityTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityTabsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Skipped in the layout editor. Each real attach replaces the adapter and creates new
        // components and presenters.
        if (!isInEditMode()) {
            final AppComponent appComponent = App.getAppComponent(this);
            pager.setAdapter(adapter = new TabsAdapter(pager, appComponent, connections, friendsMode));
        }

        // setupWithViewPager takes the tab titles from the adapter's getPageTitle.
        tabs.setupWithViewPager(pager);
    }

    public void selectTab(int tab, boolean smoothScroll) {
        pager.setCurrentItem(tab, smoothScroll);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches inside the tab strip are handed straight to it, so CoordinatorLayout's own
        // dispatch never sees them.
        if (ViewUtils.isEventInside(tabs, ev)) {
            return tabs.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Pager adapter for the two fixed pages; both page presenters are created in the constructor,
     * before any page is shown.
     */
    static class TabsAdapter extends PagerAdapter {
        private final ViewPager pager;
        private final ActivityComponent activityComponent;
        private final ActivityPresenter activityPresenter;
        private final FFComponent friendsComponent;
        private final FriendFriendsPresenter friendsPresenter;
        private final RequestsComponent requestsComponent;
        private final RequestsPresenter requestsPresenter;

        public TabsAdapter(ViewPager pager, AppComponent appComponent, Connections connections, int friendsMode) {
            this.pager = pager;
            activityComponent = appComponent.createActivityPresenter(new ActivityFactory());
            activityPresenter = activityComponent.get();
            // Exactly one of the friends and requests pairs is non-null, and later methods branch
            // on requestsPresenter to tell which one.
            if (friendsMode == 1) {
                friendsComponent = appComponent.createFriendFriendsPresenter(new FFFactory(12));
                friendsPresenter = friendsComponent.get();
                requestsComponent = null;
                requestsPresenter = null;
            } else {
                requestsComponent = appComponent.createRequestsPresenter(new RequestsFactory(connections));
                requestsPresenter = requestsComponent.get();
                friendsComponent = null;
                friendsPresenter = null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gives the activity title and position 1 the requests or recent-followers
            // title; any other position gives null.
            switch (position) {
            case 0: return pager.getContext().getString(R.string.activity_title);
            case 1:
                return requestsPresenter != null ? pager.getContext().getString(R.string.requests_title)
                        : pager.getContext().getString(R.string.recent_followers_title);
            }
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (position == 0) {
                // Each call creates a new view from the presenter. The activity and friends views
                // are then bound through their component.
                ActivityView activityView = activityPresenter.createView(container.getContext());
                activityComponent.bind(activityView);
                // The view is added to the pager and returned itself, so isViewFromObject can
                // compare by identity.
                pager.addView(activityView);
                return activityView;
            } else {
                if (requestsPresenter != null) {
                    final RequestsView requestsView = requestsPresenter.createView(container.getContext());
                    pager.addView(requestsView);
                    return requestsView;
                } else {
                    final FFView recentsView = friendsPresenter.createView(container.getContext());
                    friendsComponent.bind(recentsView);
                    pager.addView(recentsView);
                    return recentsView;
                }
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned by instantiateItem, so it is removed directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Fixed at two pages whatever the friendsMode.
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }
}
