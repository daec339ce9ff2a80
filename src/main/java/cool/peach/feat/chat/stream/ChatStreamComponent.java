/*
 * Joins presenter supply and view binding for the chat stream screen in one type.
 */
package cool.peach.feat.chat.stream;

import cool.peach.core.PresenterProvider;
import cool.peach.core.ViewBinder;

public interface ChatStreamComponent extends PresenterProvider<ChatStreamPresenter>, ViewBinder<ChatStreamView> {
}
