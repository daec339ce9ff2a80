/*
 * Keeps the signed-in user's auth state in memory and in SharedPreferences, and reacts to logout.
 * A new AuthToken enters through the Observer from getAuthSubject, which updates the cache,
 * publishes to authInfoSubject and persists the token. getAuthInfo serves the cached token, or
 * reads it back from preferences when the cache is empty. Values on authInfoSubject refresh the
 * stream references and the Crashlytics identity. LoggedOutExceptions pushed into the logged-out
 * subject clear the cache and the stored credentials.
 */
package cool.peach.inject;

import android.content.SharedPreferences;

import blaster.Blaster;

import com.crashlytics.android.Crashlytics;

import cool.peach.media.AccountApi;
import cool.peach.model.Stream;
import cool.peach.util.AuthToken;
import cool.peach.util.error.LoggedOutException;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;

import timber.log.Timber;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;

public class AuthManager {

    /**
     * The constructor subscribes applyAuthInfo here, so values reach streamIdRef, streamRef and
     * Crashlytics only through this subject.
     */
    final BehaviorSubject<AuthToken> authInfoSubject = BehaviorSubject.create();
    /**
     * Not final because clearAuth swaps in an empty subject, which makes the next resolveAuthInfo
     * read preferences again.
     */
    BehaviorSubject<AuthToken> authInfoCache = BehaviorSubject.create();
    AtomicReference<String> streamIdRef = new AtomicReference<>(null);
    AtomicReference<Stream> streamRef = new AtomicReference<>(null);

    /**
     * Both subjects are created on first request and then shared; the arguments of later requests
     * are ignored.
     */
    PublishSubject<LoggedOutException> loggedOutSubject;
    PublishSubject<AuthToken> authSubject;
    private static final TimeUnit TIMEOUT_UNIT = TimeUnit.MILLISECONDS;

    public AuthManager() {
        authInfoSubject.subscribe(this::applyAuthInfo);
    }

    private void applyAuthInfo(AuthToken authInfo) {
        // Any non-null token overwrites streamIdRef, even with null, but a token without a stream
        // leaves streamRef holding the previous Stream.
        if (authInfo == null) return;

        streamIdRef.set(authInfo.streamIdent);
        if (authInfo.stream != null) {
            streamRef.set(authInfo.stream);
        }

        // An IllegalStateException from the Crashlytics calls is ignored so that crash reporting
        // cannot stop the stream references from updating; App.onCreate skips Fabric setup when a
        // ComponentProvider is installed.
        try {
            if (Crashlytics.getInstance() != null) {
                Crashlytics.setUserIdentifier(authInfo.streamIdent);
                Crashlytics.setString("token", authInfo.streamToken);
                Timber.v("Set token and stream id for Crashlytics");
                if (authInfo.stream != null) {
                    Crashlytics.setUserName(authInfo.stream.name);
                    Timber.v("set username for Crashlytics %s", authInfo.stream.name);
                }
            }
        } catch (IllegalStateException ignored) { }
    }

    AccountApi createApi(Retrofit retrofit) {
        return retrofit.create(AccountApi.class);
    }

    AtomicReference<String> getStreamIdRef() {
        return streamIdRef;
    }

    AtomicReference<Stream> getStreamRef() {
        return streamRef;
    }

    Observer<AuthToken> getAuthSubject(
            Scheduler scheduler,
            Blaster blaster,
            SharedPreferences preferences) {

        // Only the first call builds the subject and binds its scheduler, Blaster and preferences.
        // Tokens are stored on that scheduler, so the cache may not hold a token yet when onNext
        // returns.
        if (authSubject == null) {
            authSubject = PublishSubject.create();
            authSubject.observeOn(scheduler).subscribe(authInfo -> {
                storeAuthInfo(blaster, preferences, authInfo);
            });
        }
        return authSubject;
    }

    private void storeAuthInfo(Blaster blaster, SharedPreferences preferences, AuthToken authInfo) {
        // The cache and authInfoSubject are updated before the preference write, so in-memory
        // readers can see a token before it is persisted.
        authInfoCache.onNext(authInfo);
        authInfoSubject.onNext(authInfo);
        Timber.v("auth update(%s <- %s)", authInfoCache, authInfo);
        String streamRaw = null;

        if (authInfo.stream != null) {
            // posts are nulled on the copy before it is serialised, so streamRaw carries no posts;
            // with no stream, streamRaw is stored as null.
            Stream freezeStream = authInfo.stream.copy();
            freezeStream.posts = null;
            streamRaw = blaster.toJson(freezeStream);
        }
        Timber.w("Updating auth: %s", authInfo);
        // The keys mirror readAuthInfo: sessionId is stored under userEmail and comes back as the
        // second AuthToken argument.
        preferences.edit()
                .putString("userToken", authInfo.userToken)
                .putString("userEmail", authInfo.sessionId)
                .putString("streamToken", authInfo.streamToken)
                .putString("streamId", authInfo.streamIdent)
                .putString("streamRaw", streamRaw)
                .apply();
    }

    Observable<LoggedOutException> observeLoggedOut(
            SharedPreferences userPreferences,
            SharedPreferences sessionPreferences) {

        Observable<LoggedOutException> loggedOutSource = getLoggedOutSubject(userPreferences, sessionPreferences);
        // Only this outward stream is throttled: the first exception passes and others within 1500
        // ms are dropped. For example, events at 0, 500 and 1600 ms pass at 0 and 1600. clearAuth
        // sits on the unthrottled subject and runs for all three.
        Observable<LoggedOutException> loggedOut = loggedOutSource
                .doOnNext(AuthManager::onLoggedOutReceived)
                .throttleFirst(1500, TIMEOUT_UNIT)
                .doOnNext(AuthManager::onLoggedOutPassed);
        Timber.v("LoggedOutListener=%s (%s)", loggedOut, loggedOutSource);
        return loggedOut;
    }

    private static void onLoggedOutReceived(LoggedOutException loggedOutException) {
        Timber.w("Exc Received");
    }

    private static void onLoggedOutPassed(LoggedOutException loggedOutException) {
        Timber.w("Exc passed through");
    }

    Observer<LoggedOutException> loggedOutNotifier(
            SharedPreferences userPreferences,
            SharedPreferences sessionPreferences) {

        // This is the same subject observeLoggedOut reads, so an onNext here clears stored auth
        // and reaches observeLoggedOut's subscribers.
        PublishSubject<LoggedOutException> loggedOutSource = getLoggedOutSubject(userPreferences, sessionPreferences);
        Timber.v("LoggedOutNotif=%s", loggedOutSource);
        return loggedOutSource;
    }

    Observable<AuthToken> getAuthInfo(
            SharedPreferences preferences,
            Blaster blaster) {
        return Observable.defer(() -> resolveAuthInfo(preferences, blaster));
    }

    private Observable<AuthToken> resolveAuthInfo(SharedPreferences preferences, Blaster blaster) {
        // With a cached value the BehaviorSubject itself is returned, so subscribers also see
        // later tokens. Otherwise the preferences are read on the subscribing thread into a
        // one-item ReplaySubject, which is therefore filled before it is returned. With nothing
        // stored, the result completes empty and the cache stays empty.
        if (authInfoCache.hasValue()) return authInfoCache;
        ReplaySubject<AuthToken> replaySubject = ReplaySubject.createWithSize(1);
        loadAuthInfo(preferences, blaster)
                .doOnNext(authInfoCache::onNext)
                .doOnNext(authInfoSubject::onNext)
                .subscribe((Observer<AuthToken>) replaySubject);
        return replaySubject;
    }

    Observable<AuthToken> getAuthInfoSubject() {
        return authInfoSubject;
    }

    private PublishSubject<LoggedOutException> getLoggedOutSubject(
            SharedPreferences userPreferences,
            SharedPreferences sessionPreferences) {
        // The first caller's preferences stay bound into clearAuth; later arguments are ignored.
        if (loggedOutSubject != null) {
            return loggedOutSubject;
        }
        loggedOutSubject = PublishSubject.create();
        loggedOutSubject.subscribe(exception -> clearAuth(userPreferences, sessionPreferences, exception));
        return loggedOutSubject;
    }

    private void clearAuth(SharedPreferences userPreferences, SharedPreferences sessionPreferences, LoggedOutException exception) {
        Timber.v("received loggedout: %s", exception);
        // Replacing the cache instead of emitting into it means subscribers to the old subject
        // keep its last token, while new getAuthInfo calls find no value.
        authInfoCache = BehaviorSubject.create();
        // These keys then read back as null, so a later loadAuthInfo yields nothing; the session
        // preferences are wiped entirely.
        userPreferences.edit()
                .putString("userToken", null)
                .putString("userEmail", null)
                .putString("streamToken", null)
                .putString("streamId", null)
                .putString("streamRaw", null)
                .remove("chatToken")
                .remove("phoneVerified")
                .apply();
        sessionPreferences.edit().clear().apply();
    }

    static Observable<AuthToken> loadAuthInfo(SharedPreferences preferences, Blaster blaster) {
        Timber.v("loadAuthInfo");
        return Observable.defer(() -> readAuthInfo(preferences, blaster));
    }

    private static Observable<AuthToken> readAuthInfo(SharedPreferences preferences, Blaster blaster) {

        String userToken = preferences.getString("userToken", null);
        String userEmail = preferences.getString("userEmail", null);
        String streamToken = preferences.getString("streamToken", null);
        String streamId = preferences.getString("streamId", null);
        String streamRaw = preferences.getString("streamRaw", null);

        // Tokens are only reported as present, never written to the log.
        Timber.v("loadedAuthInfo: %s / %s / %s / %s %s",
                userToken != null ? "<set>" : null, userEmail,
                streamToken != null ? "<set>" : null, streamId, streamRaw);

        // Precedence: no userToken gives an empty result; stored stream JSON wins next; stream
        // token and id are used only when both exist. For example, userToken set with streamRaw
        // and streamId null gives AuthToken(userToken, userEmail) even if a streamToken is stored.
        if (userToken == null) {
            return Observable.empty();
        }
        if (streamRaw != null) {
            Stream stream = blaster.read(Stream.class, streamRaw);
            return Observable.just(new AuthToken(userToken, userEmail, streamToken, stream));
        }
        if (streamToken != null && streamId != null) {
            return Observable.just(new AuthToken(userToken, userEmail, streamToken, streamId));
        }
        return Observable.just(new AuthToken(userToken, userEmail));
    }

}
