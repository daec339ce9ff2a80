/*
 * Turns a post into a plain-text share chooser Intent. prepareShare emits the Intent at once when
 * the post already has a share URL. Otherwise it fetches one through api on scheduler, stores it
 * on the post, and then calls buildShareIntent. buildShareIntent joins the text of the message
 * parts, trims it so text plus attribution fits within 110 characters, puts the attribution in
 * front and appends the URL. api and scheduler are set by PostSharerMembersInjector after
 * construction, so the fetch path needs that injection first.
 */
package cool.peach.feat.stream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ShareCompat;
import android.text.TextUtils;

import cool.peach.App;
import cool.peach.R;
import cool.peach.inject.PeachApi;
import cool.peach.model.MessagePart;
import cool.peach.model.Post;
import cool.peach.model.Stream;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import rx.Observable;
import rx.Scheduler;
import timber.log.Timber;

public class PostSharer {
    /**
     * Unit for the 11 passed to timeout() in prepareShare, which gives an 11-second limit on the
     * share-URL fetch.
     */
    private static final TimeUnit timeout = TimeUnit.SECONDS;
    private final Context context;
    PeachApi api;
    Scheduler scheduler;
    /**
     * Built once from the activity and reused; each buildShareIntent call sets the text and type
     * on it again before creating the chooser.
     */
    ShareCompat.IntentBuilder intentBuilder;

    PostSharer(Activity context) {
        this.context = context;
        this.intentBuilder = ShareCompat.IntentBuilder.from(context);
    }


    /**
     * Prepares for sharing. This may involve a network call to get the share url.
     */
    public Observable<Intent> prepareShare(final Post post, final Stream stream2, boolean isAnonymous) {
        // Three cases decide the result. A non-empty URL builds the Intent immediately. A null URL
        // triggers the fetch. A non-null empty URL emits a null Intent, which StreamPresenter
        // reports as unable to share.
        if (!TextUtils.isEmpty(post.shareUrl)) {
            // everything here
            return Observable.just(buildShareIntent(post, stream2, isAnonymous));
        } else if (post.shareUrl == null) {
            // If no response arrives within 11 seconds, the stream fails with TimeoutException,
            // the same type onShareResponse uses for a failed response.
            return api.getPostShare(post.id)
                    .subscribeOn(scheduler)
                    .timeout(11L, timeout)
                    .flatMap(response -> onShareResponse(post, stream2, isAnonymous, response));
        } else {
            return Observable.just((Intent) null);
        }
    }

    private Observable onShareResponse(Post post, Stream stream2, boolean isAnonymous, Post.Response response) {
        if (response != null && response.isSuccess()) {
            // update the post for future sharing
            post.shareUrl = response.data.shareUrl;
            return Observable.just(buildShareIntent(post, stream2, isAnonymous));
        } else {
            // A null or unsuccessful response is reported as TimeoutException, so StreamPresenter
            // shows the temporary-failure message for it.
            return Observable.error(new TimeoutException());
        }
    }

    Intent buildShareIntent(Post post, Stream stream2, boolean isAnonymous) {
        StringBuilder sb;
        if (post.message != null) {
            sb = null;
            // Parts whose describePart result is null or empty are skipped and add no separator.
            // For example, text "Hi", an unrecognised part, then text "Yo" gives "Hi\n\nYo".
            for (MessagePart part : post.message) {
                final String displayString = describePart(part);
                if (TextUtils.isEmpty(displayString)) {
                    continue;
                }
                if (sb == null) {
                    sb = new StringBuilder(displayString);
                } else {
                    sb.append("\n\n")
                            .append(displayString);
                }
            }
        } else {
            sb = null;
        }

        String attribution = "";
        // When the share is not anonymous, an attribution naming the stream is required, so a
        // missing stream yields a null Intent rather than text without credit.
        if (!isAnonymous && stream2 == null) {
            Timber.w("Unable to share due to missing attribution");
            return null;
        }
        if (!isAnonymous) {
            attribution = context.getString(R.string.share_post_attribution, "\ud83c\udf51", stream2.name);
        }
        // account for attribution
        final int limit = 110 - attribution.length();

        // Example: a 30-character attribution leaves a limit of 80. A 100-character body is cut to
        // 80 and gets an ellipsis, giving 81 characters, before the attribution is inserted in
        // front.
        if (sb != null && sb.length() > limit) {
            sb.setLength(limit);
            sb.append("\u2026");
        }

        if (!attribution.isEmpty()) {
            if (sb == null) {
                sb = new StringBuilder(attribution);
            } else {
                sb.insert(0, attribution);
            }
        }
        // append the url
        if (sb == null) {
            // With no message text and no attribution, the shared text is the URL alone.
            sb = new StringBuilder(post.shareUrl);
        } else {
            sb.append("\n")
                    .append(post.shareUrl);
        }

        intentBuilder.setText((CharSequence) sb.toString());
        intentBuilder.setType("text/plain");
        return intentBuilder.createChooserIntent();
    }

    /**
     * Maps a message part to shareable text. Text parts are returned as is, locations as a fixed
     * prefix plus the address, and music as its URL. Any other part type returns null and is
     * dropped by buildShareIntent.
     */
    static String describePart(MessagePart part) {
        if (part instanceof MessagePart.Text) {
            return ((MessagePart.Text) part).text;
        } else if (part instanceof MessagePart.LocationPart) {
            return String.format("%s %s", "\ud83d\udccd", ((MessagePart.LocationPart) part).address);
        } else if (part instanceof MessagePart.Music) {
            return ((MessagePart.Music) part).url;
        } else {
            return null;
        }
    }

    public static PostSharer from(Context context) {
        // Rejects non-Activity contexts before asking the activity component for the sharer, since
        // the sharer is built around an Activity.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("You must provide an activity context");
        }
        return App.getActivityComponent(context).streamComponent();
    }
}
