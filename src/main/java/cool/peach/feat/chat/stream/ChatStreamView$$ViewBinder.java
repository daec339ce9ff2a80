/*
 * Assigns ChatStreamView's toolbar and composer fields from the inflated layout after the base
 * paginating view's bindings, and nulls both on unbind.
 */
package cool.peach.feat.chat.stream;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.feat.stream.ui.Composer;
import cool.peach.ui.BasePaginatingView$$ViewBinder;

public class ChatStreamView$$ViewBinder<T extends ChatStreamView> extends BasePaginatingView$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Base bindings run first; a missing view or a view of the wrong type fails with a message
        // naming the field.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.composer, "field 'composer'");
        target.composer = (Composer) finder.castView(view, R.id.composer, "field 'composer'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.toolbar = null;
        target.composer = null;
    }
}
