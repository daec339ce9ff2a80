/*
 * Layout for entering a phone number: it keeps the country code prefixed with a plus sign and
 * formats the number as it is typed. It emits the combined number when submit is tapped or the
 * keyboard's done action fires. The presenter can prefill the number and enable or disable the
 * three inputs together.
 */
package cool.peach.feat.phoneverify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import cool.peach.R;
import cool.peach.util.RxUtils;
import com.jakewharton.rxbinding.view.RxView;
import rx.Observable;

public class PhoneVerifyView extends CoordinatorLayout {
    @Bind(R.id.country_code) EditText countryCode;
    @Bind(R.id.phone_number) EditText phoneNumber;
    @Bind(R.id.submit) View submit;

    public PhoneVerifyView(Context context) {
        super(context);
    }

    public PhoneVerifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneVerifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);

        // The formatting watcher is skipped in the layout editor's preview.
        if (!isInEditMode()) {
            phoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        }

        phoneNumber.requestFocus();
    }

    @OnTextChanged(value = R.id.country_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    @SuppressLint("SetTextI18n")
    void afterCountryCodeChanged(CharSequence s) {
        // Inserting into the Editable fires this callback again, but the text then starts with
        // '+', so the check ends the loop. For example, typing 4 into an empty field gives +4, and
        // clearing the field leaves just +.
        if (s.length() == 0 || s.charAt(0) != '+') {
            if (s instanceof Editable) {
                Editable e = (Editable) s;
                e.insert(0, "+");
            } else {
                countryCode.setText("+" + s);
            }
        }
    }

    public Observable<String> submitClicks() {
        // Taps and keyboard done events share one stream, and both map to the number as it reads
        // at that moment.
        return Observable.merge(RxView.clicks(submit), RxUtils.editorDoneEvents(phoneNumber))
                .map(v -> composeNumber(v));
    }

    private String composeNumber(final Void v) {
        // For example, a country code of +1 and a number of 555-0100 give "+1 555-0100"; a single
        // space is the only separator added.
        return String.format("%s %s", countryCode.getText(), phoneNumber.getText());
    }

    public void setNumber(String msisdn) {
        phoneNumber.setText(msisdn);
    }

    public void setSubmittable(boolean isSubmittable) {
        countryCode.setEnabled(isSubmittable);
        phoneNumber.setEnabled(isSubmittable);
        submit.setEnabled(isSubmittable);
    }
}
