/*
 * Adapts the field-editing flow to the email request. The input is seeded from the token's
 * sessionId and written back to it, and the updated token is pushed to userSubject, while the
 * stream passes through untouched.
 */
package cool.peach.feat.change;

import cool.peach.R;
import cool.peach.model.AnyResponse;
import cool.peach.model.Stream;
import cool.peach.model.onboard.UserInfo;
import cool.peach.util.AuthToken;
import rx.Observable;
import rx.Observer;

public class ChangeEmailPresenter extends ChangeFieldPresenter {
    Observer<AuthToken> userSubject;

    ChangeEmailPresenter() { }

    @Override protected String currentValue(AuthToken user, Stream stream) {
        return user.sessionId;
    }

    @Override protected Stream applyChange(AuthToken user, Stream stream, String input) {
        // Unlike the stream, the token here is the stored instance, not a copy. This runs while
        // the request is being built, before the server has replied, so userSubject sees the new
        // value first.
        user.sessionId = input;
        userSubject.onNext(user);
        return stream;
    }

    @Override protected Observable<AnyResponse> requestChange(String input) {
        return api.updateEmail(UserInfo.withEmail(input));
    }

    @Override protected CharSequence successMessage() {
        return getString(R.string.change_email_success);
    }

    @Override protected int getLayoutResId() { return R.layout.feat_change_email; }
}
