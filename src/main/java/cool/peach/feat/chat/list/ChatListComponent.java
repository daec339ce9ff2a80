/*
 * Component contract for the chat list: it provides the presenter and binds the view.
 */
package cool.peach.feat.chat.list;

import cool.peach.core.PresenterProvider;
import cool.peach.core.ViewBinder;

public interface ChatListComponent
        extends PresenterProvider<ChatListPresenter>,
        ViewBinder<ChatListView> {
}
