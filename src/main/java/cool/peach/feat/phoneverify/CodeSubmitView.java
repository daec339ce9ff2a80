/*
 * Layout for the SMS-code step: it binds its child views after inflation, shows the number inside
 * a prompt string, toggles whether a code can be entered and exposes taps as Rx streams.
 * submitClicks reads the input text at the moment of the tap, so the presenter receives the code
 * string rather than the click.
 */
package cool.peach.feat.phoneverify;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.R;
import com.jakewharton.rxbinding.view.RxView;
import rx.Observable;

public class CodeSubmitView extends CoordinatorLayout {
    @Bind(R.id.code) EditText codeInput;
    @Bind(R.id.prompt) TextView prompt;
    @Bind(R.id.submit) View submit;
    @Bind(R.id.resend) View resend;

    public CodeSubmitView(Context context) {
        super(context);
    }

    public CodeSubmitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CodeSubmitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The bound fields are null until this runs, so every other method depends on inflation
        // having finished.
        ButterKnife.bind(this);
    }

    public void setCode(String code) {
        codeInput.setText(code);
    }

    public void setNumber(String msisdn) {
        prompt.setText(getContext().getString(R.string.verify_code_explanation, msisdn));
    }

    public void setSubmittable(boolean isSubmittable) {
        // The input and the button are always enabled or disabled together.
        codeInput.setEnabled(isSubmittable);
        submit.setEnabled(isSubmittable);
    }

    public Observable<String> submitClicks() {
        // Each tap is mapped to the current text of the input, which may be empty.
        return RxView.clicks(submit).map(v -> readCode(v));
    }

    private String readCode(Void v) {
        return codeInput.getText().toString();
    }

    public Observable<Void> resendClicks() {
        return RxView.clicks(resend);
    }
}
