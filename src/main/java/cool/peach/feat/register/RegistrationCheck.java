package cool.peach.feat.register;

import android.content.Context;

import cool.peach.model.AnyResponse;
import cool.peach.model.onboard.Creds;
import cool.peach.util.ErrorMessages;

import e.h_2;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Base for one registration field. Input that passes local validate() is held for one second, then
 * sent as a server precheck, and precheck() can reuse that call. Subclasses supply applyInput,
 * sendRequest and validate.
 */
public abstract class RegistrationCheck {
	public static final TimeUnit debounceUnit = TimeUnit.MILLISECONDS;
	/**
	 * Held weakly. Each use checks for a cleared context and skips the work if it is gone.
	 */
	final WeakReference<Context> contextRef;
	final RegistrationApi api;
	Creds.RegistrationCreds creds;
	/**
	 * The consumer and both schedulers must be set through the setters before observeInput or
	 * precheck. Nothing here checks them for null.
	 */
	e.b_2<CharSequence> resultConsumer;
	e.d_2 ioScheduler;
	e.d_2 debounceScheduler;

	// stores pending precheck call to reuse
	protected e.a_2<AnyResponse> pendingCheck;
	// field exists to validate on demand
	private CharSequence lastInput;

	public RegistrationCheck(Context context, RegistrationApi api, Creds.RegistrationCreds creds) {
		this.contextRef = new WeakReference<>(context);
		this.api = api;
		this.creds = creds;
	}

	public RegistrationCheck setDebounceScheduler(e.d_2 scheduler) {
		this.debounceScheduler = scheduler;
		return this;
	}

	public RegistrationCheck setIoScheduler(e.d_2 ioScheduler) {
		this.ioScheduler = ioScheduler;
		return this;
	}

	public RegistrationCheck setResultConsumer(e.b_2<CharSequence> resultConsumer) {
		this.resultConsumer = resultConsumer;
		return this;
	}

	public RegistrationCheck attachTrigger(e.a_2<Void> trigger) {
		// Runs only the local check on the last remembered input. It does nothing before the first
		// input and reports nothing when the input is valid.
		trigger.c(v -> RegistrationCheck.this.validateLatest());
		return this;
	}

	private void validateLatest() {
		final Context context = contextRef.get();
		final CharSequence input = lastInput;
		if (context == null) return;
		if (input == null) return;

		CharSequence error = validate(context, input);
		if (error == null) return;

		reportError(error);
	}

	/*- SUBSCRIPTION -*/
	public h_2 observeInput(e.a_2<CharSequence> observe) {
		// Only input that passes local validation goes on. After a 1000 debounceUnit (one second)
		// wait on debounceScheduler, the creds are built and the precheck is sent.
		return observe.a(this::checkInput)
			.b(1000L, debounceUnit, debounceScheduler)
			.c(this::buildCreds)
			.c(this::startBackgroundPrecheck);
	}

	private Boolean checkInput(CharSequence input) {
		// Cleared on every input, so a precheck started for older text is never reused for newer
		// text.
		pendingCheck = null;
		final Context context = contextRef.get();
		if (context == null) return false;

		// Remembered only while the context is alive, even if the input is invalid, so the trigger
		// can show its error later.
		lastInput = input;
		if (validate(context, input) == null) {
			f.a.a_2.a("Begin precheck");
			return true;
		}
		return false;
	}

	private Creds.RegistrationCreds buildCreds(CharSequence input) {
		// All three validators shown change the shared creds in place and return the same object.
		return applyInput(creds, input);
	}

	private void startBackgroundPrecheck(Creds.RegistrationCreds creds) {
		final e.i.c_2<AnyResponse> subject = e.i.c_2.e(1);
		// Published before the request starts, so precheck() can pick the call up while it is
		// still in flight.
		pendingCheck = subject;
		sendRequest(api, creds)
			.b(ioScheduler)
			.a(subject::i_)
			.c(response -> handlePrecheckResponse(subject, response));
	}

	private void handlePrecheckResponse(e.i.c_2<AnyResponse> subject, AnyResponse response) {
		// Logs only if this call is still the current one. The subject is finished either way.
		if (pendingCheck == subject) {
			f.a.a_2.a("Got response: success=%s", response.isSuccess());
		}

		// Only an error-free response is handed to the subject as a value. A reused call that
		// yields nothing falls back to the on-demand request.
		if (response.hasError()) {
			f.a.a_2.d("Error doing bg precheck: %s", response.error);
			subject.i_();
		} else {
			subject.a(response);
		}
	}

	/**
	 * Runs on ioScheduler. It emits false after reporting a server error, and true otherwise.
	 */
	public e.a_2<Boolean> precheck(Creds.RegistrationCreds creds) {
		return e.a_2.a((e.c.e_2) () -> runPrecheck(creds)).b(ioScheduler);
	}

	private e.a_2 runPrecheck(Creds.RegistrationCreds creds) {
		final e.a_2<AnyResponse> pendingCall = pendingCheck;
		e.a_2<AnyResponse> onDemand = e.a_2.a((e.c.e_2) () -> requestPrecheck(creds));
		final e.a_2<AnyResponse> checkCall;
		if (pendingCall == null) {
			checkCall = onDemand;
			f.a.a_2.a("On-demand check");
		} else {
			// if cached call exists, try it and use if success
			checkCall = e.a_2.a(pendingCheck, onDemand).d();
			f.a.a_2.a("Reuse pending check");
		}
		// A null response means neither call produced one. It counts as passing.
		AnyResponse response = checkCall.c((AnyResponse) null).k().a((AnyResponse) null);

		if (response != null && !response.isSuccess()) {
			final Context context = contextRef.get();
			// If the context is gone, null Resources are passed on to ErrorMessages.
			CharSequence error = ErrorMessages.getErrorMessage(context != null ? context.getResources() : null, response);
			reportError(error);
			return e.a_2.b(false);
		}
		return e.a_2.b(true);
	}

	private e.a_2 requestPrecheck(Creds.RegistrationCreds creds) {
		return sendRequest(api, creds);
	}

	public void reportError(CharSequence error) {
		resultConsumer.a(error);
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
	protected abstract e.a_2<AnyResponse> sendRequest(RegistrationApi api, Creds.RegistrationCreds creds);

	/**
	 * Validate input without network request.
	 *
	 * @return error message or null, if valid
	 */
	protected abstract CharSequence validate(Context context, CharSequence message);

}
