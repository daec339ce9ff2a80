/*
 * Email field check: locally requires the whole input to match Android's Patterns.EMAIL_ADDRESS,
 * then prechecks the address through the user precheck endpoint.
 */
package cool.peach.feat.register.validation;

import android.content.Context;
import android.util.Patterns;

import cool.peach.R;
import cool.peach.feat.register.RegistrationApi;
import cool.peach.feat.register.RegistrationCheck;
import cool.peach.model.AnyResponse;
import cool.peach.model.onboard.Creds;
import rx.Observable;

public class EmailValidator extends RegistrationCheck {

	public EmailValidator(Context context, RegistrationApi api, Creds.RegistrationCreds creds) {
		super(context, api, creds);
	}

	@Override protected Creds.RegistrationCreds applyInput(Creds.RegistrationCreds creds, CharSequence message) {
		// Writes into the credentials object it was given and returns that same object, so the
		// email stays set for any later request built from it.
		creds.email = message.toString();
		return creds;
	}

	@Override protected Observable<AnyResponse> sendRequest(RegistrationApi api, Creds.RegistrationCreds creds) {
		return api.precheckUser(creds);
	}

	@Override protected CharSequence validate(Context context, CharSequence message) {
		// matches() passes only when the whole text is an address, so surrounding characters
		// are rejected.
		if (!Patterns.EMAIL_ADDRESS.matcher(message).matches()) {
			return context.getString(R.string.onboard_error_invalid_email);
		}
		return null;
	}
}
