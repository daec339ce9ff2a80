/*
 * Binds FFView. The base paginating binder fills the inherited fields first, then toolbar is found
 * by id; unbind clears the base fields before toolbar.
 */
package cool.peach.feat.friendfriends;

import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.ui.BasePaginatingView$$ViewBinder;

public class FFView$$ViewBinder<T extends cool.peach.feat.friendfriends.FFView> extends BasePaginatingView$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.toolbar = null;
    }
}
