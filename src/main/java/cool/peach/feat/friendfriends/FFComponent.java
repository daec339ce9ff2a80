/*
 * Gives the friend list presenter, binds FFView instances, injects FFTabbedView and yields the tab
 * screen.
 */
package cool.peach.feat.friendfriends;

import cool.peach.core.PresenterProvider;
import cool.peach.core.ViewBinder;

public interface FFComponent extends PresenterProvider<FriendFriendsPresenter>, ViewBinder<FFView> {
    void inject(FFTabbedView target);

    FriendFriendsTabsScreen getViewComponent();
}
