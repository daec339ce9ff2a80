/*
 * Presenter for the tabbed friends screen: it inflates the tabs layout and then injects the new
 * view through the component of its injected FFFactory.
 */
package cool.peach.feat.friendfriends;

import android.content.Context;
import android.view.View;

import cool.peach.R;
import cool.peach.core.Presenter;
import cool.peach.core.contract.Scoped;

public class FriendFriendsTabsScreen extends Presenter<FFTabbedView> implements Scoped {

    FFFactory factory;

    FriendFriendsTabsScreen() {
    }

    @Override protected FFTabbedView inflateView(Context context) {
        return createTabbedView(context);
    }

    protected FFTabbedView createTabbedView(Context context) {
        // factory must be injected before inflation, or getComponent is called on null and throws.
        FFTabbedView view = super.inflateView(context);
        factory.getComponent(context).inject(view);
        return view;
    }

    @Override protected int getLayoutResId() {
        return R.layout.feat_friendfriends_tabs;
    }
}
