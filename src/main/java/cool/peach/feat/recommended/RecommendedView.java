/*
 * Component contract for the recommended screen: it supplies a RecommendedPresenter and binds an
 * FFView.
 */
package cool.peach.feat.recommended;

import cool.peach.core.PresenterProvider;
import cool.peach.core.ViewBinder;
import cool.peach.feat.friendfriends.FFView;

public interface RecommendedView extends
        PresenterProvider<RecommendedPresenter>,
        ViewBinder<FFView> {
}
