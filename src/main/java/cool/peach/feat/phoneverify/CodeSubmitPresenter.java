/*
 * Runs the SMS-code step of phone verification: it shows the number, lets the user ask for a
 * resend and submits codes for checking. Codes from the view's submit button and from codeSubject
 * go through one pipeline. A failed check shows the server message and re-enables input. A
 * successful check sets the verified flag, opens the address book screen and finishes. The members
 * injector fills the fields before onAttachView.
 */
package cool.peach.feat.phoneverify;

import java.util.concurrent.TimeUnit;

import cool.peach.R;
import cool.peach.core.Presenter;
import cool.peach.core.contract.Restorable;
import cool.peach.core.contract.Scoped;
import cool.peach.core.contract.TitleProvider;
import cool.peach.media.PrefValue;
import cool.peach.feat.addressbook.AddressBookFactory;
import cool.peach.model.AnyResponse;
import cool.peach.model.FlaggedText;
import cool.peach.model.phoneverify.PhoneVerifyCode;
import cool.peach.model.phoneverify.PhoneVerifyRequest;
import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class CodeSubmitPresenter extends Presenter<CodeSubmitView> implements TitleProvider, Scoped, Restorable {
    private static final TimeUnit TIME_UNIT = TimeUnit.MILLISECONDS;
    FlaggedText verification;
    PhoneVerifyService api;
    Scheduler workScheduler;
    Scheduler timerScheduler;
    PublishSubject<CharSequence> toastRelay;
    PrefValue<Boolean> verifiedSignal;

    /**
     * Created here rather than injected. Because a PublishSubject keeps no history, any code
     * pushed with onNext before attach is dropped.
     */
    PublishSubject<String> codeSubject = PublishSubject.create();

    @Override public CharSequence getTitle() {
        return getString(R.string.verify_code_title);
    }

    @SuppressWarnings("WeakerAccess")
    CodeSubmitPresenter() {
    }

    @Override
    protected void onAttachView(CodeSubmitView view) {
        super.onAttachView(view);

        view.setNumber(verification.text);

        // Resend taps are throttled: the first tap passes, and further taps within 5000 ms, timed
        // on timerScheduler, are dropped. For example, taps at 0, 2000 and 6000 ms send two
        // requests. The toast is posted before the switch to workScheduler.
        addSubscription(
                view.resendClicks()
                        .throttleFirst(5000L, TIME_UNIT, timerScheduler)
                        .doOnNext(this::resendCode)
                        .observeOn(workScheduler)
                        .subscribe(this::sendVerification)
        );

        // Pushed and typed codes share one pipeline. They are verified on workScheduler and
        // handled on the AndroidSchedulers scheduler.
        addSubscription(
                Observable.merge(codeSubject, view.submitClicks())
                        .observeOn(workScheduler)
                        .flatMap(code -> verifyCode(code).onErrorResumeNext(Observable.empty()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> handleResponse(view, response))
        );
    }

    private void resendCode(Void v) {
        toastRelay.onNext(getString(R.string.verify_resending_code));
    }

    /**
     * Both the result and any error are discarded, so the user gets no feedback beyond the earlier
     * toast.
     */
    private void sendVerification(Void v) {
        addSubscription(api.requestCode(PhoneVerifyRequest.withPhone(verification.text))
                .subscribe(response -> { }, error -> { }));
    }

    /**
     * The caller wraps this in onErrorResumeNext, so a failing call emits nothing and the merged
     * code stream stays subscribed.
     */
    private Observable<AnyResponse> verifyCode(String code) {
        return api.verifyCode(PhoneVerifyCode.withCode(code));
    }

    private void handleResponse(CodeSubmitView view, AnyResponse response) {
        // Only the failure path re-enables input; on success the screen finishes after navigating
        // to AddressBookFactory.
        if (!response.isSuccess()) {
            toastRelay.onNext(getResponseMessage(response));
            view.setSubmittable(true);
        } else {
            verifiedSignal.onNext(true);
            navigateTo(new AddressBookFactory());
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feat_phoneverify_code_step;
    }

}
