/*
 * Drives an onboarding step where the user can pick an avatar image and enter a display name.
 * Picked images come back through avatarRouter under request code 9001 and are recorded in
 * locationPicks. They are then resized and uploaded on scheduler, and the returned avatar source
 * goes to avatarUrlRelay and, when it changed, into the session stream through profileUpdates.
 * Submit is enabled while an avatar pick or the display name is non-empty. A submit disables it,
 * sends the name through streamValidator and, on success, updates the session stream and opens the
 * public/private step; on failure it reports the error and enables submit again.
 */
package cool.peach.feat.register;

import android.text.TextUtils;

import cool.peach.R;
import cool.peach.core.Presenter;
import cool.peach.core.contract.BackPressListener;
import cool.peach.core.contract.TitleProvider;
import cool.peach.feat.camera.CameraApi;
import cool.peach.feat.camera.CameraResult;
import cool.peach.feat.change.ChangeService;
import cool.peach.inject.PeachApi;
import cool.peach.media.ImageResizer;
import cool.peach.media.UploadParams;
import cool.peach.model.Stream;
import cool.peach.model.Syncable;
import cool.peach.util.AuthToken;
import cool.peach.util.RxUtils;

import java.io.IOException;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public class AvatarAndDisplayNamePresenter extends Presenter<AvatarAndDisplayNameStepView>
    implements TitleProvider, BackPressListener {

    /**
     * Package-private constructor; every field without an initializer below stays null until
     * AvatarAndDisplayNamePresenterMembersInjector runs on the new instance.
     */
    AvatarAndDisplayNamePresenter() {}

    @Override
    public CharSequence getTitle() {
        return getString(R.string.onboard_avatar_and_displayname);
    }

    @Override
    public boolean onBackPressed() {
        // Back always closes this step and returns true to report the press as handled.
        finish();
        return true;
    }

    @Override
    protected void onAttachView(AvatarAndDisplayNameStepView view) {
        super.onAttachView(view);

        addSubscription(view.avatarClicks()
                            .subscribe(this::openAvatarPicker));

        // Only results for request code 9001 arrive here, which is the code openAvatarPicker
        // passes to startChooser. doOnEach copies every event into locationPicks, including an
        // error or completion. bindLocation then starts the upload, and the view receives the
        // result for display.
        addSubscription(avatarRouter.resultsFor(9001)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnEach((Observer<CameraResult>) locationPicks)
                            .doOnNext(this::bindLocation)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(view.avatarSelections()));

        // Submit is enabled when either an avatar with a uri was picked or the display name has
        // text. For example, no pick and name "" gives false, while a pick with a uri and name ""
        // gives true.
        addSubscription(RxUtils.combineLatest(null,
                                              locationPicks.map(AvatarAndDisplayNamePresenter::describeLocation),
                                              view.displayNameChanges(),
                                              this::eitherNonEmpty)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(view::setSubmittable)
        );

        addSubscription(view.skipClicks()
                            .subscribe(this::openPublicPrivateStep));

        // Submit is disabled on the emitting thread before the request is sent. The display-name
        // request runs on scheduler, and the response is handled on the main thread, where only a
        // failure enables submit again.
        addSubscription(
            view.submitClicks()
                .doOnNext(x -> lockSubmit(view, x))
                .observeOn(scheduler)
                .flatMap(this::validateDisplayName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resposnse -> handleUploadResponse(view, resposnse))
        );
    }

    /**
     * Cancels an upload still in flight so only the latest pick's result reaches avatarUrlRelay.
     * It then takes just the first session token from sessionObservable and uploads with it.
     */
    private void bindLocation(CameraResult result) {
        if (uploadSubscription != null) {
            uploadSubscription.unsubscribe();
        }
        sessionObservable
            .first()
            .subscribe(authToken -> uploadAvatar(result, authToken));
    }

    /**
     * Resizes the picked image with default upload params, with the resize subscribed on
     * scheduler, and chains the avatar update. The subscription is kept so the next bindLocation
     * can cancel it.
     */
    private void uploadAvatar(CameraResult result, AuthToken authToken) {
        uploadSubscription = avatarApi
                                 .resize(result.toImage(), UploadParams.createDefault())
                                 .subscribeOn(scheduler)
                                 .flatMap(this::updateStreamAvatar)
                                 .subscribe(new Subscriber<Stream.Response>() {

                                     @Override
                                     public void onError(Throwable e) {
                                         // IOException failures are dropped silently and other
                                         // errors are only logged, so the user sees no error in
                                         // either case.
                                         if (!(e instanceof IOException)) {
                                             Timber.i(e, "Error uploading avatar");
                                         }
                                     }

                                     @Override
                                     public void onNext(Stream.Response response) {
                                         if (response.isSuccess()) {
                                             Timber.v("Avatar uploaded!");
                                             avatarUrlRelay.onNext(response.data.avatarSrc);
                                             // The session stream is changed in place, and
                                             // profileUpdates fires only when a stream exists and
                                             // the avatar source actually changed, so uploading
                                             // the same source again emits nothing.
                                             if (authToken.stream != null &&
                                                 !response.data.avatarSrc.equals(authToken.stream.avatarSrc)) {
                                                 authToken.stream.avatarSrc = response.data.avatarSrc;
                                                 profileUpdates.onNext(authToken.stream);
                                             }
                                         } else {
                                             Timber.w("Avatar uploaded error :%s", getResponseMessage(response));
                                         }
                                     }

                                     @Override
                                     public void onCompleted() {

                                     }
                                 });
    }

    /**
     * Uses the uploaded image's stream token as the avatar source and sends a Stream built with
     * that source to streamRepository.updateAvatar.
     */
    private Observable updateStreamAvatar(Syncable syncable) {
        final String src = syncable.getStreamToken();
        Timber.v("Uploaded avatar to: %s", src);
        Stream stream = Stream.withAvatarSrc(src);
        return streamRepository.updateAvatar(stream);
    }

    private static CharSequence describeLocation(CameraResult result) {
        // Returns the marker "location" for a pick with a uri, and null for a null pick or a
        // missing uri, so eitherNonEmpty counts only real picks.
        return result != null && result.uri != null ? "location" : null;
    }

    private void openAvatarPicker(Void aVoid) {
        // 9001 must stay equal to the request code filtered in onAttachView, or picked images are
        // never received.
        avatarRouter.startChooser(12, 9001, R.string.onboard_avatar_select);
    }

    private void openPublicPrivateStep(Void aVoid) {
        navigateInto(new PublicPrivateStepFactory());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feat_registration_avatar;
    }

    CameraApi avatarRouter;

    ImageResizer avatarApi;

    /**
     * Holds the latest camera result and, as a BehaviorSubject, replays it to the combineLatest
     * subscription in onAttachView.
     */
    BehaviorSubject<CameraResult> locationPicks = BehaviorSubject.create();

    Observable<AuthToken> sessionObservable;

    Scheduler scheduler;

    PeachApi streamRepository;

    ChangeService streamValidator;

    PublishSubject<CharSequence> errorRelay;

    PublishSubject<String> avatarUrlRelay = PublishSubject.create();

    /**
     * The avatar upload currently running, or null before the first pick.
     */
    Subscription uploadSubscription;

    Observer<Stream> profileUpdates;

    /**
     * Disables submit while the display-name request is pending.
     */
    private static void lockSubmit(AvatarAndDisplayNameStepView view, CharSequence displayName) {
        view.setSubmittable(false);
    }

    /**
     * Wraps the display-name update for the new stream in RxUtils.streamResponse, so the submit
     * chain receives a Stream.Response.
     */
    private Observable<Stream.Response> validateDisplayName(CharSequence displayName) {
        Stream stream = Stream.withDisplayName(displayName.toString());
        return RxUtils.streamResponse(
            stream,
            streamValidator.updateDisplayName(stream));
    }

    private void handleUploadResponse(AvatarAndDisplayNameStepView view, Stream.Response response) {
        if (response.isSuccess()) {
            // The session stream is updated asynchronously from the first session token, while
            // navigation to the next step happens right away.
            sessionObservable.first().subscribe(authToken -> applyDisplayName(response, authToken));
            navigateInto(new PublicPrivateStepFactory());
        } else {
            // On failure the response message goes to errorRelay and submit is enabled again,
            // undoing lockSubmit.
            errorRelay.onNext(getResponseMessage(response));
            view.setSubmittable(true);
        }
    }

    private void applyDisplayName(Stream.Response response, AuthToken authToken) {
        // Follows the same rule as the avatar path: the stream is mutated and profileUpdates fires
        // only when the display name changed.
        if (authToken.stream != null && !response.data.displayName.equals(authToken.stream.displayName)) {
            authToken.stream.displayName = response.data.displayName;
            profileUpdates.onNext(authToken.stream);
        }
    }

    /**
     * True when at least one argument has text; TextUtils.isEmpty counts null as empty, so (null,
     * "") gives false.
     */
    boolean eitherNonEmpty(CharSequence x, CharSequence y) {
        return !TextUtils.isEmpty(x) || !TextUtils.isEmpty(y);
    }
}
