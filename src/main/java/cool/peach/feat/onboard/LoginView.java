/*
 * A login form that turns taps and the password field's done action into credential events for a
 * presenter, and shows field errors. Each attempt disables the login view. setEmailError,
 * setPassError and enableLogin turn it back on.
 */
package cool.peach.feat.onboard;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.model.onboard.Creds;
import cool.peach.util.RxUtils;
import com.jakewharton.rxbinding.view.RxView;
import rx.Observable;

public class LoginView extends CoordinatorLayout {
  @Bind(R.id.email) EditText email;
  @Bind(R.id.pass) EditText pass;
  @Bind(R.id.login) View login;
  @Bind(R.id.reset_password) View resetPassword;

  public LoginView(Context context) {
    super(context);
  }

  public LoginView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LoginView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  public Observable<Creds> loginAttempts() {
    final LoginView view = this;

    // A tap on login and the done action on the password field count as the same kind of attempt;
    // each one becomes a Creds built from the text in both fields at that moment.
    return Observable.merge(RxView.clicks(login), RxUtils.editorDoneEvents(pass))
        .map(ignored -> {
          return view.toCreds(ignored);
        })
        .doOnNext(creds -> {
          view.disableLogin(creds);
        });
  }

  private Creds toCreds(Void ignored) {
    return Creds.withPassword(email.getText().toString(), pass.getText().toString());
  }

  private void disableLogin(Creds creds) {
    login.setEnabled(false);
  }

  public Observable<Void> resetPasswordClicks() {
    return RxView.clicks(resetPassword);
  }

  public void setEmailError(int resId) {
    email.setError(getResources().getString(resId));
    enableLogin();
  }

  public void setPassError(int resId) {
    pass.setError(getResources().getString(resId));
    enableLogin();
  }

  public void enableLogin() {
    login.setEnabled(true);
  }
}
