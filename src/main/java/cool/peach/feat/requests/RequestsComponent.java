package cool.peach.feat.requests;

import cool.peach.core.PresenterProvider;

/**
 * Supplies the requests presenter. ActivityTabsView uses the requests view as created, so this
 * component binds no view.
 */
public interface RequestsComponent extends PresenterProvider<RequestsPresenter> {
}
