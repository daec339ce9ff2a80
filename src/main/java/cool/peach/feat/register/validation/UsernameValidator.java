/*
 * Username field check: locally requires at least 3 characters, then prechecks the value through
 * the stream precheck endpoint.
 */
package cool.peach.feat.register.validation;

import android.content.Context;

import cool.peach.R;
import cool.peach.feat.register.RegistrationApi;
import cool.peach.feat.register.RegistrationCheck;
import cool.peach.model.AnyResponse;
import cool.peach.model.onboard.Creds;
import rx.Observable;

public class UsernameValidator extends RegistrationCheck {

	public UsernameValidator(Context context, RegistrationApi api, Creds.RegistrationCreds creds) {
		super(context, api, creds);
	}

	@Override protected Creds.RegistrationCreds applyInput(Creds.RegistrationCreds creds, CharSequence message) {
		// Stores the name on the credentials object that the stream precheck request is built
		// from.
		creds.username = message.toString();
		return creds;
	}

	@Override protected Observable<AnyResponse> sendRequest(RegistrationApi api, Creds.RegistrationCreds creds) {
		return api.precheckStream(creds);
	}

	@Override protected CharSequence validate(Context context, CharSequence message) {
		// Example: "ab" returns the length error and never reaches the precheck, while "abc"
		// passes on to the debounced request.
		if (message.length() < 3) {
			return context.getString(R.string.onboard_error_username_length);
		}
		return null;
	}
}
