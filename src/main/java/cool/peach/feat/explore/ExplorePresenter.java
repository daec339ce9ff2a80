/*
 * Paged presenter for the explore list. On attach it waits for the first auth token from
 * profileSource. Only a non-null token triggers the base class attach with the view. In parallel
 * it opens a stream screen for each item the view reports through hideLoading.
 */
package cool.peach.feat.explore;

import cool.peach.R;
import cool.peach.core.PageFetcher;
import cool.peach.core.PagedPresenter;
import cool.peach.core.PresenterFactory;
import cool.peach.feat.stream.StreamFactory;
import cool.peach.model.Connections;
import cool.peach.model.Stream;
import cool.peach.util.AuthToken;
import cool.peach.util.MixpanelTracker;
import cool.peach.util.RxUtils;
import rx.Observable;
import rx.subjects.PublishSubject;

public class ExplorePresenter extends PagedPresenter<Connections.Response, ExploreView> {

	Observable<AuthToken> profileSource;
	MixpanelTracker analytics;

	public ExplorePresenter(PageFetcher<Connections.Response> pageFetcher, PublishSubject<CharSequence> searchTextSource) {
		super(pageFetcher, searchTextSource);
	}

	@Override protected int getLayoutResId() {
		return R.layout.feat_explore;
	}

	@Override protected void onAttachView(ExploreView view) {
		// firstOrDefault with null means that a source completing empty yields null, which the
		// filter drops. The base attach then never runs for this view.
		addSubscription(profileSource
				.firstOrDefault((AuthToken) null)
				.filter(RxUtils.notNull())
				.subscribe(authToken -> renderConnections(view, authToken)));

		addSubscription(view.hideLoading()
				.subscribe(this::openStream));
	}

	private void renderConnections(ExploreView view, AuthToken authToken) {
		// The token is not used here; it only gates when the base class attach happens.
		super.onAttachView(view);
	}

	private void openStream(Stream stream) {
		// The fallback supplier is called only if navigateWithFallback needs it, and builds its
		// factory from the stream's copyWithoutContent.
		navigateWithFallback(new StreamFactory(stream), () -> presenterFor(stream));
	}

	private static PresenterFactory presenterFor(Stream stream) {
		return new StreamFactory(stream.copyWithoutContent());
	}
}
