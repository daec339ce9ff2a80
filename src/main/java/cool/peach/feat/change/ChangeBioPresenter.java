/*
 * Specializes the shared field-editing flow for the stream's bio. It seeds the input from
 * stream.bio, sets the new bio on the stream it is given, and sends only the bio to the server.
 */
package cool.peach.feat.change;

import cool.peach.R;
import cool.peach.model.AnyResponse;
import cool.peach.model.Stream;
import cool.peach.util.AuthToken;
import rx.Observable;

public class ChangeBioPresenter extends ChangeFieldPresenter {

    ChangeBioPresenter() { }

    @Override protected String currentValue(AuthToken user, Stream stream) {
        return stream.bio;
    }

    @Override protected Stream applyChange(AuthToken user, Stream stream, String input) {
        // This mutates its argument, but the base presenter passes a copy, so the stored user's
        // stream keeps the old bio.
        stream.bio = input;
        return stream;
    }

    @Override protected Observable<AnyResponse> requestChange(String input) {
        return api.updateBio(Stream.withBio(input));
    }

    @Override protected CharSequence successMessage() {
        return getString(R.string.change_bio_success);
    }

    @Override protected int getLayoutResId() { return R.layout.feat_editbio; }
}
