/*
 * Combines the presenter-providing and view-binding interfaces for StreamPresenter2 and StreamView
 * into one component type.
 */
package cool.peach.feat.stream;

import cool.peach.core.PresenterProvider;
import cool.peach.core.ViewBinder;

public interface StreamComponent extends PresenterProvider<StreamPresenter2>, ViewBinder<StreamView> {
}
