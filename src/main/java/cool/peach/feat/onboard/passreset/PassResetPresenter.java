/*
 * Drives the password-reset prompt: it seeds the view with the injected initial value, then turns
 * each submitted text into a recovery request sent as an email. Each reply puts one message on the
 * shared relay, either the fixed success string or the server's message, and then the presenter
 * finishes. The members injector fills the fields before onAttachView runs.
 */
package cool.peach.feat.onboard.passreset;

import cool.peach.R;
import cool.peach.core.Presenter;
import cool.peach.core.contract.TitleProvider;
import cool.peach.feat.register.PromptView;
import cool.peach.model.AnyResponse;
import cool.peach.model.PassResetRequest;
import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class PassResetPresenter extends Presenter<PromptView> implements TitleProvider {
    PassResetApi api;
    Scheduler scheduler;
    /**
     * Receives exactly one user-facing message for each handled response, always before finish()
     * is called.
     */
    PublishSubject<CharSequence> relay;
    String initialValue;

    PassResetPresenter() {
    }

    @Override public CharSequence getTitle() {
        return getString(R.string.passreset_title);
    }

    @Override
    protected void onAttachView(PromptView view) {
        super.onAttachView(view);

        view.setInitialValue(initialValue);

        // The view is set to not submittable and loading before the request, so repeat submits
        // cannot start while one is pending. The request runs on scheduler, and the response is
        // handled on the AndroidSchedulers scheduler.
        addSubscription(
                view.submittedText()
                        .doOnNext(v -> showLoading(view, v))
                        .observeOn(scheduler)
                        .flatMap(this::requestRecovery)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleResponse)
        );
    }

    /**
     * The submitted text v is ignored; only the view state changes here.
     */
    private static void showLoading(PromptView view, CharSequence v) {
        view.setSubmittable(false);
        view.setLoading(true);
    }

    private Observable<AnyResponse> requestRecovery(CharSequence v) {
        // The text is sent as-is through toString(), with no trimming or validation at this point.
        return api.submitRecovery(PassResetRequest.ofEmail(v.toString()));
    }

    private void handleResponse(AnyResponse response) {
        // For example, a failed response sends getResponseMessage(response) instead of the fixed
        // success text, and finish() runs in both cases.
        if (response.isSuccess()) {
            relay.onNext(getString(R.string.passreset_success));
        } else {
            relay.onNext(getResponseMessage(response));
        }
        finish();
    }

    @Override protected int getLayoutResId() {
        return R.layout.feat_passreset;
    }
}
