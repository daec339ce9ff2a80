/*
 * Base for per-field registration checks that pair a local validate step with a server precheck.
 * watch passes locally valid edits through a one-second debounce into applyInput and a background
 * request cached in pendingCheck. precheck later reuses that result or sends the request on
 * demand, and reports failures to the errorsTo observer. observeOn, subscribeOn and errorsTo must
 * be called before watch or precheck, because their fields start out null.
 */
package cool.peach.feat.register;

import android.content.Context;

import cool.peach.model.AnyResponse;
import cool.peach.model.onboard.Creds;
import cool.peach.util.ErrorMessages;

import rx.Subscription;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Func0;
import rx.subjects.ReplaySubject;
import timber.log.Timber;

public abstract class RegistrationCheck {
	public static final TimeUnit debounceUnit = TimeUnit.MILLISECONDS;
	/**
	 * Held weakly so a finished screen's context can be collected; once it is cleared, checks
	 * return early or pass null resources.
	 */
	final WeakReference<Context> contextRef;
	final RegistrationApi api;
	Creds.RegistrationCreds creds;
	Observer<CharSequence> resultConsumer;
	Scheduler ioScheduler;
	Scheduler debounceScheduler;

	// stores pending precheck call to reuse
	protected Observable<AnyResponse> pendingCheck;
	// field exists to validate on demand
	private CharSequence lastInput;

	public RegistrationCheck(Context context, RegistrationApi api, Creds.RegistrationCreds creds) {
		this.contextRef = new WeakReference<>(context);
		this.api = api;
		this.creds = creds;
	}

	public RegistrationCheck observeOn(Scheduler scheduler) {
		this.debounceScheduler = scheduler;
		return this;
	}

	public RegistrationCheck subscribeOn(Scheduler ioScheduler) {
		this.ioScheduler = ioScheduler;
		return this;
	}

	public RegistrationCheck errorsTo(Observer<CharSequence> resultConsumer) {
		this.resultConsumer = resultConsumer;
		return this;
	}

	/**
	 * The trigger subscription is neither returned nor stored, so it lasts as long as the trigger
	 * observable does.
	 */
	public RegistrationCheck triggeredBy(Observable<Void> trigger) {
		trigger.subscribe(v -> RegistrationCheck.this.validateLatest());
		return this;
	}

	private void validateLatest() {
		final Context context = contextRef.get();
		final CharSequence input = lastInput;
		if (context == null) return;
		// Nothing is checked until watch has seen at least one input, and only a local error is
		// reported; no network result is consulted here.
		if (input == null) return;

		CharSequence error = validate(context, input);
		if (error == null) return;

		reportError(error);
	}

	/*- SUBSCRIPTION -*/
	public Subscription watch(Observable<CharSequence> observe) {
		// Example: typing three characters quickly into a username field, validate rejects the
		// first two, the third passes, and the precheck starts after one second with no further
		// valid input.
		return observe.filter(this::checkInput)
			.debounce(1000L, debounceUnit, debounceScheduler)
			.map(this::buildCreds)
			.subscribe(this::startBackgroundPrecheck);
	}

	private Boolean checkInput(CharSequence input) {
		// Each new keystroke drops the cached check, even when the keystroke fails validation, so
		// precheck never reuses a result for older text.
		pendingCheck = null;
		final Context context = contextRef.get();
		if (context == null) return false;

		lastInput = input;
		if (validate(context, input) == null) {
			Timber.v("Begin precheck");
			return true;
		}
		return false;
	}

	private Creds.RegistrationCreds buildCreds(CharSequence input) {
		return applyInput(creds, input);
	}

	private void startBackgroundPrecheck(Creds.RegistrationCreds creds) {
		// A size-one replay keeps the response, so a later precheck can still read it after it has
		// arrived; doOnCompleted closes the subject when the request ends.
		final ReplaySubject<AnyResponse> subject = ReplaySubject.createWithSize(1);
		pendingCheck = subject;
		sendRequest(api, creds)
			.subscribeOn(ioScheduler)
			.doOnCompleted(subject::onCompleted)
			.subscribe(response -> handlePrecheckResponse(subject, response));
	}

	private void handlePrecheckResponse(ReplaySubject<AnyResponse> subject, AnyResponse response) {
		if (pendingCheck == subject) {
			Timber.v("Got response: success=%s", response.isSuccess());
		}

		// A local error completes the subject without a value, which makes runPrecheck fall
		// through to a fresh on-demand request.
		if (response.hasLocalError()) {
			Timber.w("Error doing bg precheck: %s", response.error);
			subject.onCompleted();
		} else {
			subject.onNext(response);
		}
	}

	public Observable<Boolean> precheck(Creds.RegistrationCreds creds) {
		return Observable.defer((Func0) () -> runPrecheck(creds)).subscribeOn(ioScheduler);
	}

	private Observable runPrecheck(Creds.RegistrationCreds creds) {
		final Observable<AnyResponse> pendingCall = pendingCheck;
		Observable<AnyResponse> onDemand = Observable.defer((Func0) () -> requestPrecheck(creds));
		final Observable<AnyResponse> checkCall;
		if (pendingCall == null) {
			checkCall = onDemand;
			Timber.v("On-demand check");
		} else {
			// if cached call exists, try it and use if success
			checkCall = Observable.concat(pendingCall, onDemand).take(1);
			Timber.v("Reuse pending check");
		}
		// This blocks the calling thread. An empty result, as from a field that sends no request,
		// yields null and counts as passing.
		AnyResponse response = checkCall.firstOrDefault((AnyResponse) null).toBlocking().firstOrDefault((AnyResponse) null);

		if (response != null && !response.isSuccess()) {
			final Context context = contextRef.get();
			CharSequence error = ErrorMessages.getErrorMessage(context != null ? context.getResources() : null, response);
			reportError(error);
			return Observable.just(false);
		}
		return Observable.just(true);
	}

	private Observable requestPrecheck(Creds.RegistrationCreds creds) {
		return sendRequest(api, creds);
	}

	public void reportError(CharSequence error) {
		resultConsumer.onNext(error);
	}

	/*-- MAIN METHODS --*/
	/**
	 * Apply input to registration credentials and return.
	 *
	 * @param creds   current credentials
	 * @param message input from user
	 *
	 * @return updated credentials object
	 */
	protected abstract Creds.RegistrationCreds applyInput(Creds.RegistrationCreds creds, CharSequence message);

	/**
	 * Send network request to validate entered value. Fields that don't have a pre-check, like password, return an empty call.
	 *
	 * @param api   registration endpoint
	 *
	 * @return call to execute
	 */
	protected abstract Observable<AnyResponse> sendRequest(RegistrationApi api, Creds.RegistrationCreds creds);

	/**
	 * Validate input without network request.
	 *
	 * @return error message or null, if valid
	 */
	protected abstract CharSequence validate(Context context, CharSequence message);

}
