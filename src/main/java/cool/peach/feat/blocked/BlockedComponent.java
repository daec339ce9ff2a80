/*
 * Combines a presenter provider for the blocked-list presenter with a view binder for its view,
 * and adds no members of its own.
 */
package cool.peach.feat.blocked;

import cool.peach.core.PresenterProvider;
import cool.peach.core.ViewBinder;

public interface BlockedComponent
    extends PresenterProvider<BlockedPresenter>, ViewBinder<BlockedView> {
}
