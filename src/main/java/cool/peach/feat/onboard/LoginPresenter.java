/*
 * Drives the login screen: it validates the credentials the view emits, sends valid ones to the
 * login service, and back on the main thread either publishes the session token and goes home or
 * shows an error and re-enables login. The injected fields must be set before a view attaches,
 * because the pipelines built in onAttachView use them. Reset-password clicks open a dialog built
 * from a PassResetFactory.
 */
package cool.peach.feat.onboard;

import cool.peach.R;
import cool.peach.core.Presenter;
import cool.peach.core.contract.Restorable;
import cool.peach.core.contract.Scoped;
import cool.peach.core.contract.TitleProvider;
import cool.peach.feat.onboard.passreset.PassResetFactory;
import cool.peach.model.onboard.Auth;
import cool.peach.model.onboard.Creds;
import cool.peach.util.AuthToken;
import cool.peach.util.MixpanelTracker;
import cool.peach.util.ViewUtils;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public class LoginPresenter extends Presenter<LoginView> implements TitleProvider, Scoped, Restorable {
  MixpanelTracker sessionStore;
  LoginService loginService;
  PublishSubject<CharSequence> errorMessages;
  Observer<AuthToken> sessionSubject;
  Scheduler loginTransformer;

  LoginPresenter() {
  }

  @Override public CharSequence getTitle() {
    return getString(R.string.onboard_login_title);
  }

  @Override protected int getLayoutResId() {
    return R.layout.feat_onboard_login;
  }

  @Override protected void onAttachView(final LoginView view) {
    super.onAttachView(view);

    final LoginPresenter presenter = this;

    addSubscription(
        view.loginAttempts()
            .filter((Func1<Creds, Boolean>) creds -> {
              return checkCreds(view, creds);
            })
            .observeOn(loginTransformer)
            .flatMap(creds -> {
              return presenter.login(creds);
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {
              presenter.onLoginResponse(view, response);
            })
    );

    addSubscription(
        view.resetPasswordClicks().subscribe(ignored -> {
          presenter.onResetPasswordClicked(ignored);
        })
    );
  }

  private static Boolean checkCreds(LoginView view, Creds creds) {
    return validateCreds(view, creds);
  }

  private Observable<Auth.Response> login(Creds creds) {
    Timber.v("Logging in...");
    return loginService.login(creds);
  }

  private void onLoginResponse(LoginView view, Auth.Response response) {
    if (response.isSuccess()) {
      Timber.w("Logged in successfully!");
      // The token goes to the session observer first, then its stream identity goes to the
      // tracker, and only then does navigation happen.
      AuthToken authToken = AuthToken.fromAuth(response.data);
      sessionSubject.onNext(authToken);
      sessionStore.identify(authToken.streamIdent);
      ViewUtils.goHome(this);
    } else {
      Timber.w("Couldn't load streams for user: %s", response);
      errorMessages.onNext(getResponseMessageForRes(R.array.errors_onboard, response));
      // Login was disabled when the attempt was sent, so a failed response has to turn it back on.
      view.enableLogin();
    }
  }

  private void onResetPasswordClicked(Void ignored) {
    navigateDialog(new PassResetFactory());
  }

  static boolean validateCreds(LoginView view, Creds creds) {
    // Only password creds are handled; any other Creds subtype throws.
    if (!(creds instanceof Creds.PasswordCreds)) {
      throw new IllegalStateException("Unexpected Creds");
    }

    Creds.PasswordCreds passwordCreds = (Creds.PasswordCreds) creds;
    boolean valid = true;

    // Both fields are checked without an early return, so both errors can show at once: a blank
    // email and a blank password mark both fields and return false.
    if (ViewUtils.isBlank(passwordCreds.email)) {
      view.setEmailError(R.string.onboard_field_required);
      valid = false;
    }

    if (ViewUtils.isBlank(passwordCreds.password)) {
      view.setPassError(R.string.onboard_field_required);
      valid = false;
    }

    return valid;
  }
}
