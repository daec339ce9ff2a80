/*
 * Fills MagicHelpHolder's word and desc fields from the required R.id.word and R.id.desc views in
 * the source, in that order, and unbind nulls both. Each findRequiredView call gets a string
 * naming its field for the failure message.
 */
package cool.peach.ui.magichelp;

import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;

public class MagicHelpView$MagicHelpHolder$$ViewBinder<T extends cool.peach.ui.magichelp.MagicHelpView.MagicHelpHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.word, "field 'word'");
    target.word = finder.castView(view, R.id.word, "field 'word'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
  }

  @Override public void unbind(T target) {
    target.word = null;
    target.desc = null;
  }
}
