/*
 * Runs one edit-a-field screen. It watches the current user to pre-fill the input, takes submitted
 * text, and applies it to a copy of the user's stream alongside a server request. On success it
 * publishes the stream and a message, then finishes. Subclasses choose the field through
 * currentValue, applyChange, requestChange and successMessage. Submits that arrive before a user
 * with a stream has loaded end the screen with a client error.
 */
package cool.peach.feat.change;

import cool.peach.R;
import cool.peach.core.Presenter;
import cool.peach.feat.register.PromptView;
import cool.peach.model.AnyResponse;
import cool.peach.model.Stream;
import cool.peach.util.AuthToken;
import cool.peach.util.RxUtils;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public abstract class ChangeFieldPresenter extends Presenter<PromptView> {
    Scheduler validator;
    ChangeService api;
    PublishSubject<CharSequence> nameSubject;
    Observable<AuthToken> userObservable;
    Observer<Stream> streamSubject;
    /**
     * The latest token from userObservable. It stays null until the first emission, which
     * validateInput treats as not ready.
     */
    private AuthToken user;

    @Override protected void onAttachView(PromptView view) {
        bindInput(view);
    }

    @Override protected void onFirstAttach(PromptView view) {
        subscribeUser(view);
    }

    protected void subscribeUser(PromptView view) {
        super.onFirstAttach(view);
        addSubscription(
            userObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> onUserLoaded(view, user))
        );
    }

    /**
     * Only the first loaded user with a stream fills the input, so later emissions don't overwrite
     * typed text. Every emission still replaces the stored user.
     */
    private void onUserLoaded(PromptView view, AuthToken user) {
        if ((this.user == null || this.user.stream == null) && user.stream != null) {
            view.setInitialValue(currentValue(user, user.stream));
        }
        this.user = user;
    }

    protected void bindInput(PromptView view) {
        super.onAttachView(view);
        // Filtering drops submits when no stream has loaded. The request is built on the validator
        // scheduler, and results come back on the main thread for the view.
        addSubscription(
            view.submittedText()
                .filter(this::validateInput)
                .observeOn(validator)
                .flatMap(this::submitRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> this.onSubmitResult(view, response))
        );
    }

    private Boolean validateInput(CharSequence input) {
        if (user == null || user.stream == null) {
            nameSubject.onNext(getString(R.string.error_generic_client));
            // finish closes the screen, so the client-error text posted to nameSubject is the only
            // feedback.
            finish();
            return false;
        }
        return true;
    }

    private Observable<? extends Stream.Response> submitRequest(CharSequence input) {
        assert user.stream != null;
        // The stream is copied so applyChange never alters the stored user's stream. The changed
        // copy and the request go to RxUtils.streamResponse together.
        return RxUtils.streamResponse(
            applyChange(user, user.stream.copy(), input.toString()),
            requestChange(input.toString())
        );
    }

    private void onSubmitResult(PromptView view, Stream.Response response) {
        if (response.isSuccess()) {
            // response.data goes to streamSubject and the success text to nameSubject, and only
            // then does the screen close.
            streamSubject.onNext(response.data);
            nameSubject.onNext(successMessage());
            finish();
        } else {
            // On failure the screen stays open and shows a message chosen from the errors_change
            // array for this response.
            view.setError(getResponseMessageForRes(R.array.errors_change, response));
        }
    }

    protected abstract Stream applyChange(AuthToken user, Stream stream, String input);

    protected abstract Observable<AnyResponse> requestChange(String input);

    protected abstract CharSequence successMessage();

    protected abstract String currentValue(AuthToken user, Stream stream);
}
