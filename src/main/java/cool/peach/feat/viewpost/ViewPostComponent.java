/*
 * Dagger component for the view-post screen. On top of presenter provision and StreamView binding,
 * it supplies the presenter that ViewPostsFactory uses when it holds only a share id.
 */
package cool.peach.feat.viewpost;

import cool.peach.core.PresenterProvider;
import cool.peach.core.ViewBinder;
import cool.peach.feat.stream.StreamView;

public interface ViewPostComponent extends PresenterProvider<ViewPostPresenter>, ViewBinder<StreamView>
{
	SharedPostPresenter getSharedPresenter();
}
