/*
 * Looks up pager and tabs by id in the source and stores them in the target's fields;
 * findRequiredView fails if either is missing. unbind clears both references.
 */
package cool.peach.feat.friendfriends;

import butterknife.ButterKnife;

import cool.peach.R;

public class FFTabbedView$$ViewBinder<T extends cool.peach.feat.friendfriends.FFTabbedView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.pager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
        target.tabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    }

    @Override
    public void unbind(T target) {
        target.pager = null;
        target.tabs = null;
    }
}
