/*
 * Binds the code-entry view's children to its fields for ButterKnife. The code input, prompt text,
 * submit view and resend view are each looked up by id and must exist. unbind clears all four
 * references.
 */
package cool.peach.feat.phoneverify;

import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;

public class CodeSubmitView$$ViewBinder<T extends cool.peach.feat.phoneverify.CodeSubmitView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.code, "field 'codeInput'");
        target.codeInput = finder.castView(view, R.id.code, "field 'codeInput'");
        view = finder.findRequiredView(source, R.id.prompt, "field 'prompt'");
        target.prompt = finder.castView(view, R.id.prompt, "field 'prompt'");
        view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
        // submit and resend are held as plain Views, so they need no cast.
        target.submit = view;
        view = finder.findRequiredView(source, R.id.resend, "field 'resend'");
        target.resend = view;
    }

    @Override
    public void unbind(T target) {
        target.codeInput = null;
        target.prompt = null;
        target.submit = null;
        target.resend = null;
    }
}
