/*
 * Exposes the add-friend presenter through PresenterProvider and adds no members of its own.
 */
package cool.peach.feat.addfriend;

import cool.peach.core.PresenterProvider;

public interface AddFriendComponent extends PresenterProvider<AddFriendPresenter> {
}
