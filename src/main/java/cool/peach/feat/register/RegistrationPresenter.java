/*
 * Runs the sign-up form. Three validators check email, username and password, and a combined local
 * check enables the submit button. A submit attempt passes the local checks, then each validator's
 * precheck, then the register call on ioScheduler. On success the session token is published, 0 is
 * sent to resultCodeRelay, the user is identified through sessionStore, and the avatar and
 * display-name step opens. On failure a message from the errors_register array goes to errorRelay.
 */
package cool.peach.feat.register;

import android.content.Context;

import cool.peach.R;
import cool.peach.core.Presenter;
import cool.peach.core.contract.Restorable;
import cool.peach.core.contract.Scoped;
import cool.peach.core.contract.TitleProvider;
import cool.peach.feat.register.validation.EmailValidator;
import cool.peach.feat.register.validation.PasswordValidator;
import cool.peach.feat.register.validation.UsernameValidator;
import cool.peach.model.Stream;
import cool.peach.model.onboard.Auth;
import cool.peach.model.onboard.Creds;
import cool.peach.util.AuthToken;
import cool.peach.util.MixpanelTracker;
import cool.peach.util.RxUtils;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public class RegistrationPresenter extends Presenter<RegistrationCoreView>
    implements TitleProvider, Scoped, Restorable {

    RegistrationPresenter() {}

    @Override
    public CharSequence getTitle() {
        return getString(R.string.onboard_signup);
    }

    /**
     * The three validators are created anew on each onAttachView and stay null before the first
     * one, so the validate* helpers, allStepsValid and validateAndSubmit work only after a view
     * has attached.
     */
    EmailValidator emailStep;
    private UsernameValidator usernameStep;
    private PasswordValidator passwordStep;

    @Override
    protected void onAttachView(RegistrationCoreView view) {
        super.onAttachView(view);

        // The email validator watches email text changes, is also triggered when username gains
        // focus, and sends its errors to the email field.
        addSubscription(
            (emailStep = new EmailValidator(context, authApi, credentials))
                            .observeOn(mainScheduler)
                            .subscribeOn(ioScheduler)
                            .errorsTo(view.emailErrorAction())
                            .triggeredBy(view.usernameFocusGained())
                            .watch(view.emailChanges()));

        // The username validator watches username text changes, is triggered when username loses
        // focus, and sends its errors to the username field.
        addSubscription(
            (usernameStep = new UsernameValidator(context, authApi, credentials))
                               .observeOn(mainScheduler)
                               .subscribeOn(ioScheduler)
                               .errorsTo(view.usernameErrorAction())
                               .triggeredBy(view.usernameFocusLost())
                               .watch(view.usernameChanges()));

        (passwordStep = new PasswordValidator(context, authApi, credentials))
                           .observeOn(mainScheduler)
                           .subscribeOn(ioScheduler)
                           .errorsTo(view.passwordErrorAction());

        // Submit is enabled only when all three fields pass local validation; for example, a valid
        // username and password with an invalid email gives false.
        addSubscription(RxUtils.combineLatest(false,
                                              view.usernameChanges()
                                                  .map(this::validateUsername),
                                              view.passwordChanges()
                                                  .map(this::validatePassword),
                                              view.emailChanges()
                                                  .map(this::validateEmail),
                                              this::allTrue)
                            .subscribe(view::setSubmittable));

        // An attempt that fails local checks is dropped without changing the form. The prechecks
        // then run, a null result from a failed precheck is stopped after clearing loading, and
        // only complete credentials reach the register call.
        addSubscription(
            view.registrationAttempts()
                .filter((Func1<Creds.RegistrationCreds, Boolean>) creds -> allStepsValid(view, creds))
                .flatMap(this::validateAndSubmit)
                .observeOn(AndroidSchedulers.mainThread())
                /*Skip all check fails that were set by rx above*/
                .filter((Func1<Creds.RegistrationCreds, Boolean>) creds -> checkCredentialsPresent(view, creds))
                .observeOn(ioScheduler)
                .flatMap(this::requestRegistration)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleRegistrationResult(view, response)));
    }

    private Boolean validateUsername(CharSequence username) {
        return passesValidation(usernameStep, username);
    }

    private Boolean validatePassword(CharSequence password) {
        return passesValidation(passwordStep, password);
    }

    private Boolean validateEmail(CharSequence email) {
        return passesValidation(emailStep, email);
    }

    /**
     * Checks the submitted credentials locally again; only when all three pass does it show
     * loading and disable submit.
     */
    private Boolean allStepsValid(RegistrationCoreView view, Creds.RegistrationCreds creds) {
        boolean emailValid = passesValidation(emailStep, creds.email);
        boolean usernameValid = passesValidation(usernameStep, creds.username);
        boolean passwordValid = passesValidation(passwordStep, creds.password);
        if (!(emailValid && usernameValid && passwordValid)) {
            return false;
        } else {
            view.setLoading(true);
            view.setSubmittable(false);
            return true;
        }
    }

    /**
     * zip waits for one result from each precheck and yields creds when all three are true, or
     * null otherwise; for example, (true, false, true) yields null.
     */
    private Observable<Creds.RegistrationCreds> validateAndSubmit(Creds.RegistrationCreds creds) {
        return Observable
                   .zip(usernameStep.precheck(creds), emailStep.precheck(creds), passwordStep.precheck(creds),
                       (usernameValid, emailValid, passwordValid) -> combineValidity(creds, usernameValid, emailValid,
                           passwordValid));
    }

    private Creds.RegistrationCreds combineValidity(Creds.RegistrationCreds creds, Boolean usernameValid, Boolean emailValid,
                                                    Boolean passwordValid) {
        return selectIfAllValid(creds, usernameValid, emailValid, passwordValid);
    }

    /**
     * A null here means a precheck failed, so loading is cleared and the attempt ends.
     */
    private static Boolean checkCredentialsPresent(RegistrationCoreView view, Creds.RegistrationCreds creds) {
        if (creds == null) {
            view.setLoading(false);
            return false;
        }
        return true;
    }

    private Observable<Auth.Response> requestRegistration(Creds.RegistrationCreds creds) {
        // The response is patched with the submitted credentials before it reaches the main
        // thread.
        return authApi.register(creds).map(response -> fillMissingCreds(creds, response));
    }

    /**
     * Fills the stream name, display name and email missing from the registration response
     * with the entered credentials
     */
    private static Auth.Response fillMissingCreds(Creds.RegistrationCreds creds, Auth.Response response) {
        // Acts only when the first stream has no name. The stream then takes the username as its
        // name and, if missing, as its display name, and a missing email is taken from creds. For
        // example, username "ann" with a nameless stream yields name "ann" and displayName "ann".
        if (response.data != null && response.hasStreams() && response.data.streams.get(0).name == null) {
            Stream stream = response.data.streams.get(0);
            stream.name = creds.username;
            if (stream.displayName == null) stream.displayName = creds.username;
            if (response.data.email == null) response.data.email = creds.email;
        }
        return response;
    }

    private void handleRegistrationResult(RegistrationCoreView view, Auth.Response response) {
        view.setLoading(false);
        // Both success and non-null data are required, because AuthToken.fromAuth reads the data.
        if (response.isSuccess() && response.data != null) {
            AuthToken authToken = AuthToken.fromAuth(response.data);
            sessionRelay.onNext(authToken);
            resultCodeRelay.onNext(0);
            sessionStore.identify(authToken.streamIdent);
            navigateInto(new AvatarAndDisplayNameFactory());
        } else {
            // The message is chosen from the errors_register array according to the response.
            CharSequence error = getResponseMessageForRes(R.array.errors_register, response);
            Timber.i("Error registering: %s", error);
            errorRelay.onNext(error);
            view.setEnabled(true);
        }
    }

    Context context;

    RegistrationApi authApi;

    Scheduler ioScheduler;

    Scheduler mainScheduler;

    Creds.RegistrationCreds credentials;

    Observer<AuthToken> sessionRelay;

    PublishSubject<CharSequence> errorRelay;

    Observer<Integer> resultCodeRelay;

    MixpanelTracker sessionStore;

    boolean passesValidation(RegistrationCheck step, CharSequence text) {
        // A step passes only when validate returns null for the text.
        return step.validate(context, text) == null;
    }

    Creds.RegistrationCreds selectIfAllValid(Creds.RegistrationCreds creds, boolean usernameValid, boolean emailValid,
                                             boolean passwordValid) {
        // Returns null when any flag is false, and checkCredentialsPresent treats that null as a
        // failed attempt.
        if (!(usernameValid && emailValid && passwordValid)) return null;
        return creds;
    }

    boolean allTrue(boolean x, boolean y, boolean z) {
        return x && y && z;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feat_registration_core;
    }
}
