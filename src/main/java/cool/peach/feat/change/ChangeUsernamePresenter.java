/*
 * Specializes the field-editing flow for the stream name. The input is seeded from stream.name,
 * the new name is set on the stream copy, and only the name is sent to the server.
 */
package cool.peach.feat.change;

import cool.peach.R;
import cool.peach.model.AnyResponse;
import cool.peach.model.Stream;
import cool.peach.util.AuthToken;
import rx.Observable;

public class ChangeUsernamePresenter extends ChangeFieldPresenter {

    ChangeUsernamePresenter() { }

    @Override protected String currentValue(AuthToken user, Stream stream) {
        return stream.name;
    }

    @Override protected Stream applyChange(AuthToken user, Stream stream, String input) {
        stream.name = input;
        return stream;
    }

    @Override protected Observable<AnyResponse> requestChange(String input) {
        return api.updateStreamName(Stream.withName(input));
    }

    @Override protected CharSequence successMessage() {
        // Uses the same success string resource as the display-name presenter.
        return getString(R.string.change_name_success);
    }

    @Override protected int getLayoutResId() { return R.layout.feat_change_username; }
}
