/*
 * Sign-up form view with username, email and password fields and a login button, bound by
 * ButterKnife when inflation finishes. It gives the presenter observables for username focus
 * changes, text changes in each field, and registration attempts built from the trimmed field
 * text. In return it provides setSubmittable to toggle the button and observers that show field
 * errors on the main thread.
 */
package cool.peach.feat.register;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.model.onboard.Creds;
import cool.peach.util.RxUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import timber.log.Timber;

public class RegistrationCoreView extends CoordinatorLayout {

    @Bind(R.id.username)
    EditText username;

    @Bind(R.id.email)
    EditText email;

    @Bind(R.id.pass)
    EditText pass;

    @Bind(R.id.login)
    View login;

    public RegistrationCoreView(Context context) {
        super(context);
    }

    public RegistrationCoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegistrationCoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The bound fields stay null until this runs, so none of the observable getters may be
        // called before inflation completes.
        ButterKnife.bind(this);
    }

    public Observable<Void> usernameFocusLost() {
        // RxView.focusChanges emits the current focus state on subscribe and then every change;
        // the filter keeps only losses, and the map drops the boolean.
        return RxView.focusChanges(username)
               .filter((Func1<Boolean, Boolean>) b -> !b)
               .map(RxUtils.nullFunc());
    }

    public Observable<Void> usernameFocusGained() {
        return RxView.focusChanges(username)
               .filter((Func1<Boolean, Boolean>) b -> b)
               .map(RxUtils.nullFunc());
    }

    public Observable<CharSequence> usernameChanges() {
        // RxTextView.textChanges emits the current text on subscribe and then after every edit.
        return RxTextView.textChanges(username);
    }

    public Observable<CharSequence> emailChanges() {
        return RxTextView.textChanges(email);
    }

    public Observable<CharSequence> passwordChanges() {
        return RxTextView.textChanges(pass);
    }

    void setSubmittable(boolean b) {
        login.setEnabled(b);
    }

    void setLoading(boolean loading) {

    }

    /**
     * Signals registration attempts from login clicks and editor done actions in the fields
     */
    public Observable<Creds.RegistrationCreds> registrationAttempts() {
        // A button click or an editor-done action in any of the three fields each builds a fresh
        // credentials object from the field text at that moment.
        return Observable
               .merge(RxView.clicks(login), RxUtils.editorDoneEvents(email),
                       RxUtils.editorDoneEvents(username), RxUtils.editorDoneEvents(pass))
               .map(this::buildCredentials);
    }

    private Creds.RegistrationCreds buildCredentials(Void v) {
        Creds.RegistrationCreds credentials = new Creds.RegistrationCreds();
        // Each field is trimmed, so "  bob " is submitted as "bob", and text made only of spaces
        // becomes an empty string.
        credentials.username = trimmedText(username.getText());
        credentials.email = trimmedText(email.getText());
        credentials.password = trimmedText(pass.getText());
        return credentials;
    }

    public Observer<CharSequence> usernameErrorAction() {
        // The returned observer applies errors on the main thread, so a background validator can
        // feed it.
        return RxUtils.observeOnMain(this::showUsernameError);
    }

    private void showUsernameError(CharSequence error) {
        // Showing an error also ends the loading state.
        username.setError(error);
        setLoading(false);
    }

    public Observer<CharSequence> emailErrorAction() {
        return RxUtils.observeOnMain(this::showEmailError);
    }

    private void showEmailError(CharSequence error) {
        Timber.v("Error=%s", error);
        email.setError(error);
        setLoading(false);
    }

    public Observer<CharSequence> passwordErrorAction() {
        return RxUtils.observeOnMain(this::showPasswordError);
    }

    private void showPasswordError(CharSequence error) {
        pass.setError(error);
        setLoading(false);
    }

    static String trimmedText(Editable editable) {
        // Returns null for a null Editable; otherwise returns the text without leading or trailing
        // whitespace.
        return editable != null ? editable.toString().trim() : null;
    }
}
