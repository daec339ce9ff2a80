/*
 * Password field check that only enforces a minimum length of 8 characters locally; it makes no
 * server precheck.
 */
package cool.peach.feat.register.validation;

import android.content.Context;

import cool.peach.R;
import cool.peach.feat.register.RegistrationApi;
import cool.peach.feat.register.RegistrationCheck;
import cool.peach.model.AnyResponse;
import cool.peach.model.onboard.Creds;
import rx.Observable;

public class PasswordValidator extends RegistrationCheck {

	public PasswordValidator(Context context, RegistrationApi api, Creds.RegistrationCreds creds) {
		super(context, api, creds);
	}

	@Override protected Creds.RegistrationCreds applyInput(Creds.RegistrationCreds creds, CharSequence message) {
		creds.password = message.toString();
		return creds;
	}

	@Override protected Observable<AnyResponse> sendRequest(RegistrationApi api, Creds.RegistrationCreds creds) {
		// The empty call emits no response, so the blocking read in runPrecheck gets null and
		// precheck passes without network traffic.
		return Observable.empty();
	}

	@Override protected CharSequence validate(Context context, CharSequence message) {
		// Example: a 7-character password returns the length error, while 8 or more characters
		// return null.
		if (message.length() < 8) {
			return context.getString(R.string.onboard_error_password_length);
		}
		return null;
	}
}
