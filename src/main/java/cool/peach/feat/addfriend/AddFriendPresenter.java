/*
 * Drives the add-friend screen. On attach it prefills the username, enables submitting only while
 * the input is not blank, and sends the invite and recommended buttons to other screens. Each
 * submitted query is sent to the API on the injected scheduler, and its response is handled on the
 * Android main thread. On success it signals successSignal, pushes a confirmation string into
 * usernameChanges and finishes; on failure it shows the response's message as an error on the
 * view. All four streams are registered through addSubscription.
 */
package cool.peach.feat.addfriend;

import cool.peach.R;
import cool.peach.core.Presenter;
import cool.peach.feat.addressbook.AddressBookFactory;
import cool.peach.feat.recommended.RecommendedFactory;
import cool.peach.inject.PeachApi;
import cool.peach.model.AddFriendStatus;
import cool.peach.util.ViewUtils;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class AddFriendPresenter extends Presenter<AddFriendView> {

    PeachApi apiService;
    Scheduler scheduler;
    PublishSubject<CharSequence> usernameChanges;
    Observer<Void> successSignal;

    /**
     * Text placed into the input when the view attaches.
     */
    String username;

    AddFriendPresenter() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feat_addfriend;
    }

    @Override
    protected void onAttachView(AddFriendView view) {
        super.onAttachView(view);

        view.setUsername(username);

        addSubscription(
                view.inputChanges()
                        .map(AddFriendPresenter::isNotEmpty)
                        .subscribe(view::setSubmittable)
        );

        addSubscription(
                view.inviteClicks()
                        .subscribe(this::onAddressBookClicked)
        );

        addSubscription(
                view.recommendedClicks()
                        .subscribe(this::onRecommendedClicked)
        );

        // The search runs on the injected scheduler, and its result is moved back to the main
        // thread before handleResponse touches the view.
        addSubscription(
                view.submittedText()
                        .observeOn(scheduler)
                        .flatMap(this::searchUsers)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> handleResponse(view, response))
        );
    }

    private static Boolean isNotEmpty(CharSequence text) {
        return !ViewUtils.isBlank(text);
    }

    private void onAddressBookClicked(Void aVoid) {
        // Opens the address book and then finishes this screen; the recommended handler does the
        // same with its own factory.
        AddressBookFactory factory = new AddressBookFactory();
        navigateTo(factory);
        finish();
    }

    private void onRecommendedClicked(Void aVoid) {
        RecommendedFactory factory = new RecommendedFactory();
        navigateTo(factory);
        finish();
    }

    private Observable<AddFriendStatus.Response> searchUsers(CharSequence query) {
        return apiService.connectStream(query.toString())
                .map(response -> AddFriendPresenter.attachQuery(query, response)); // include as additional data
    }

    /**
     * Writes the submitted query into response.data.name so that the auto-success message can show
     * it; a response with null data is returned unchanged.
     */
    private static AddFriendStatus.Response attachQuery(CharSequence query, AddFriendStatus.Response response) {
        if (response.data != null) {
            response.data.name = query;
        }

        return response;
    }

    private void handleResponse(AddFriendView view, AddFriendStatus.Response response) {
        if (response.isSuccess()) {
            successSignal.onNext((Void) null);
            // A pending request gets the plain success string; otherwise the auto-success format
            // is filled with the query attached earlier, e.g. submitting "sam" puts "sam" into the
            // message.
            if (response.data.isPending()) {
                usernameChanges.onNext(getString(R.string.addfriend_success));
            } else {
                usernameChanges.onNext(getResources().getString(R.string.addfriend_auto_success, response.data.name));
            }
            finish();
        } else {
            view.setError(getResponseMessage(response));
        }
    }
}
