/*
 * Drives the screen where the user picks a public or private profile. Each status the view submits
 * first disables submit, then is sent through the API's setPublic call on the injected scheduler,
 * and the response is handled on the Android main thread. A failure re-enables submit and sends
 * the response message to the injected error subject. A success sets the public flag on the stream
 * of the first auth token, writes the new token to the injected observer and goes home.
 */
package cool.peach.feat.register;

import cool.peach.R;
import cool.peach.inject.PeachApi;
import cool.peach.core.Presenter;
import cool.peach.core.contract.BackPressListener;
import cool.peach.core.contract.TitleProvider;
import cool.peach.model.BaseResponse;
import cool.peach.model.PublicStatus;
import cool.peach.model.Stream;
import cool.peach.util.AuthToken;
import cool.peach.util.RxUtils;
import cool.peach.util.ViewUtils;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class ProfileTypeScreen extends Presenter<PublicPrivateView> implements TitleProvider, BackPressListener {

	PeachApi profileRepository;
	Scheduler observeScheduler;
	PublishSubject<CharSequence> errorConsumer;
	Observable<AuthToken> profileSource;
	Observer<AuthToken> profileWriter;

	ProfileTypeScreen() {
	}

	@Override public CharSequence getTitle() {
		return getString(R.string.onboard_profile_type);
	}

	/**
	 * Back closes this screen outright and returns true so the press counts as handled.
	 */
	@Override public boolean onBackPressed() {
		finish();
		return true;
	}

	@Override protected int getLayoutResId() {
		return R.layout.feat_registration_public_private;
	}

	@Override protected void onAttachView(PublicPrivateView view) {
		super.onAttachView(view);

		// Submit is disabled on the emitting thread before the hop to observeScheduler, so it
		// stays off while the request runs; handling returns to the main thread because it touches
		// the view.
		addSubscription(view.submitStatus()
			.doOnNext(status -> disableSubmit(view, status))
			.observeOn(observeScheduler)
			.flatMap(this::validateStatus)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(response -> handleResponse(view, response))
		);
	}

	private static void disableSubmit(PublicPrivateView view, PublicStatus status) {
		view.setSubmittable(false);
	}

	private Observable<BaseResponse<PublicStatus>> validateStatus(PublicStatus status) {
		return RxUtils.baseResponse(status, profileRepository.setPublic(status));
	}

	private void handleResponse(PublicPrivateView view, BaseResponse<PublicStatus> response) {
		if (!response.isSuccess()) {
			view.setSubmittable(true);
			errorConsumer.onNext(getResponseMessage(response));
		} else {
			// Only the first token is used, so later token emissions cannot repeat the save and
			// the navigation.
			profileSource.firstOrDefault((AuthToken) null)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(user -> saveProfileType(response, user));
		}
	}

	private void saveProfileType(BaseResponse<PublicStatus> response, AuthToken authToken) {
		final Stream stream = authToken.toStream();
		stream.isPublic = response.data.isPublic;
		profileWriter.onNext(authToken.withStream(stream));

		ViewUtils.goHome(ProfileTypeScreen.this);
	}
}
