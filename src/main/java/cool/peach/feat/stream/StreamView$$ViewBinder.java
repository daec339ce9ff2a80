/*
 * Binds StreamView's toolbar and its composer and jolts view stubs after the base paginating view
 * has bound its own fields, and on unbind clears the same three fields. findRequiredView fails
 * with an error when an id is missing from the inflated layout, and the quoted string names the
 * field in that error.
 */
package cool.peach.feat.stream;

import android.view.View;

import butterknife.ButterKnife.Finder;

import cool.peach.R;
import cool.peach.ui.BasePaginatingView$$ViewBinder;

public class StreamView$$ViewBinder<T extends cool.peach.feat.stream.StreamView> extends BasePaginatingView$$ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    // The base binder runs first, so the base class's fields are set before this class's fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.compose_stub, "field 'composeStub'");
    target.composeStub = finder.castView(view, R.id.compose_stub, "field 'composeStub'");
    // The jolt_stub id fills the joltsStub field.
    view = finder.findRequiredView(source, R.id.jolt_stub, "field 'joltsStub'");
    target.joltsStub = finder.castView(view, R.id.jolt_stub, "field 'joltsStub'");
  }

  @Override public void unbind(T target) {
    // The base binder clears its own fields before this binder clears the three stub and toolbar
    // fields.
    super.unbind(target);

    target.toolbar = null;
    target.composeStub = null;
    target.joltsStub = null;
  }
}
