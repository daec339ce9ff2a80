/*
 * Specializes the field-editing flow for the display name. The input starts from the stream's
 * label, while the change is written to displayName on the stream copy and sent alone to the
 * server.
 */
package cool.peach.feat.change;

import cool.peach.R;
import cool.peach.model.AnyResponse;
import cool.peach.model.Stream;
import cool.peach.util.AuthToken;
import rx.Observable;

public class ChangeDisplayNamePresenter extends ChangeFieldPresenter {
    ChangeDisplayNamePresenter() { }

    @Override protected String currentValue(AuthToken user, Stream stream) {
        // The input is seeded from getLabel rather than displayName, so the starting text is
        // whatever getLabel returns for this stream.
        return stream.getLabel();
    }

    @Override protected Stream applyChange(AuthToken user, Stream stream, String input) {
        stream.displayName = input;
        return stream;
    }

    @Override protected Observable<AnyResponse> requestChange(String input) {
        return api.updateDisplayName(Stream.withDisplayName(input));
    }

    @Override protected CharSequence successMessage() {
        return getString(R.string.change_name_success);
    }

    @Override protected int getLayoutResId() { return R.layout.feat_change_displayname; }
}
