/*
 * Binds the phone-entry view for ButterKnife. The country code, number and submit views are looked
 * up by required id. A TextWatcher on the country code field calls afterCountryCodeChanged after
 * each edit. unbind clears the fields but leaves that watcher attached to the view.
 */
package cool.peach.feat.phoneverify;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cool.peach.R;

public class PhoneVerifyView$$ViewBinder<T extends cool.peach.feat.phoneverify.PhoneVerifyView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.country_code, "field 'countryCode' and method 'afterCountryCodeChanged'");
        target.countryCode = finder.castView(view, R.id.country_code, "field 'countryCode'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                target.afterCountryCodeChanged(finder.castParam(s, "afterTextChanged", 0, "afterCountryCodeChanged", 0));
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
        target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
        view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
        target.submit = view;
    }

    @Override
    public void unbind(T target) {
        target.countryCode = null;
        target.phoneNumber = null;
        target.submit = null;
    }
}
