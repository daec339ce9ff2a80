/*
 * Binds a ChatSearchHeaderView's input, header and add fields to the views with matching ids in
 * the source, and routes debounced clicks on the add view to the target's onAdd. unbind sets the
 * same three fields back to null. findRequiredView fails when an id is absent, and the quoted text
 * names the field in that error.
 */
package cool.peach.feat.chat.list.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cool.peach.R;

public class ChatSearchHeaderView$$ViewBinder<T extends ChatSearchHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_search, "field 'input'");
    // castView turns the found view into the EditText type of the input field.
    target.input = finder.castView(view, R.id.chat_search, "field 'input'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = view;
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onAdd'");
    target.add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onAdd();
      }
    });
  }

  @Override public void unbind(T target) {
    target.input = null;
    target.header = null;
    target.add = null;
  }
}
