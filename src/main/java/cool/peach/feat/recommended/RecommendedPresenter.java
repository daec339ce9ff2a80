/*
 * Paged presenter for the recommended streams screen. It reuses the friends-of-friends view and
 * its binding flow. The page source and query subject come in through the constructor. The field
 * dependencies are set afterwards by RecommendedPresenterMembersInjector, and onAttachView reads
 * them.
 */
package cool.peach.feat.recommended;

import cool.peach.R;
import cool.peach.core.PageFetcher;
import cool.peach.core.PagedPresenter;
import cool.peach.core.contract.Scoped;
import cool.peach.core.contract.TitleProvider;
import cool.peach.feat.friendfriends.FFView;
import cool.peach.feat.friendfriends.FriendFriendsPresenter;
import cool.peach.inject.PeachApi;
import cool.peach.model.Connections;
import cool.peach.ui.dialog.PromptFactory;
import cool.peach.util.AuthToken;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.subjects.PublishSubject;

public class RecommendedPresenter extends PagedPresenter<Connections.Response, FFView>
        implements TitleProvider, Scoped {

    /**
     * This field and the five below it are set by RecommendedPresenterMembersInjector, not by the
     * constructor.
     */
    PeachApi navigator;
    PromptFactory errorView;

    PublishSubject<CharSequence> queryInput;
    Scheduler refreshTrigger;
    Observer<Void> clickTrigger;
    Observable<AuthToken> sortOrders;

    RecommendedPresenter(PageFetcher<Connections.Response> streams,
                         PublishSubject<CharSequence> queryInput) {
        super(streams, queryInput);
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.recommended_title);
    }

    @Override
    protected void onAttachView(FFView view) {
        // The base attach runs first, and then bindFlow wires sort order, query, errors, clicks,
        // navigation and refresh to the view. The injected fields must be set by this point.
        super.onAttachView(view);
        FriendFriendsPresenter.bindFlow(
                this,
                sortOrders,

                queryInput,
                errorView,
                clickTrigger,

                navigator,
                refreshTrigger,
                getResources(),
                view);
    }

    @Override protected int getLayoutResId() {
        return R.layout.feat_recommended;
    }

}
