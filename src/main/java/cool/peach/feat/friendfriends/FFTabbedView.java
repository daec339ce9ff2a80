/*
 * Hosts a two-tab pager for one stream, which must be set before the view is attached.
 * onAttachedToWindow builds a TabPagerAdapter from the activity component and then links the tab
 * strip to the pager. Each tab has its own FFFactory and component, so the followers and following
 * lists load independently. Each page's FFView is created and bound by its own tab's component.
 */
package cool.peach.feat.friendfriends;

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
import cool.peach.model.Stream;
import cool.peach.util.ViewUtils;

public class FFTabbedView extends CoordinatorLayout {
    Stream stream;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.tabs)
    TabLayout tabs;
    FFTabbedView.TabPagerAdapter adapter;

    public FFTabbedView(Context context) {
        super(context);
    }

    public FFTabbedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FFTabbedView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Edit mode skips the component lookup and the adapter, so the pager stays empty.
        if (!isInEditMode()) {
            AppComponent appComponent = App.getActivityComponent(this);
            if (stream != null) {
                // createFriendFriendsPresenter runs twice on every attach, because a new adapter
                // is built each time.
                pager.setAdapter(adapter = new TabPagerAdapter(pager, appComponent, stream));
            } else {
                throw new IllegalStateException("No stream provided for FFTabbedView");
            }
        }
        // This runs after setAdapter so the tabs take their titles from getPageTitle.
        tabs.setupWithViewPager(pager);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Events whose point lies inside tabs skip CoordinatorLayout's own dispatch and go
        // directly to the tab strip.
        if (ViewUtils.isEventInside(tabs, ev)) {
            return tabs.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }


    static class TabPagerAdapter extends PagerAdapter {
        private final ViewPager pager;
        private final FFComponent followersComponent;
        private final FriendFriendsPresenter followersViewFactory;
        private final FFComponent followingComponent;
        private final FriendFriendsPresenter followingViewFactory;

        public TabPagerAdapter(ViewPager pager, AppComponent appComponent, Stream stream) {
            this.pager = pager;
            // Flags 6 set bit 2, so selectRequest picks the followers requests. Flags 5 leave bit
            // 2 clear, so the following requests are used.
            this.followersComponent = appComponent.createFriendFriendsPresenter(new FFFactory(stream, 6));
            // Presenters are created eagerly here, before any page is instantiated.
            this.followersViewFactory = followersComponent.get();
            this.followingComponent = appComponent.createFriendFriendsPresenter(new FFFactory(stream, 5));
            this.followingViewFactory = followingComponent.get();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return pager.getContext().getString(R.string.followers_title);
                case 1:
                    return pager.getContext().getString(R.string.following_title);
            }
            // Positions beyond the two tabs have no title.
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            // Any position other than 0 yields the following page; this holds because getCount is
            // 2.
            if (position == 0) {
                FFView view = followersViewFactory.createView(viewGroup.getContext());
                followersComponent.bind(view);
                // The view is added to the pager itself and returned as the page key, which
                // isViewFromObject compares by identity.
                pager.addView(view);
                return view;
            } else {
                FFView view = followingViewFactory.createView(viewGroup.getContext());
                followingComponent.bind(view);
                pager.addView(view);
                return view;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
