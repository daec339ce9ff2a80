/*
 * Fills the field dependencies of a RecommendedPresenter after it has been constructed.
 * PagedPresenter's injector runs first for the inherited members. Then each of the six presenter
 * fields is assigned from its own provider. Whether the providers return shared or new objects is
 * decided where they are created, not here.
 */
package cool.peach.feat.recommended;

import cool.peach.core.PagedPresenter;
import cool.peach.feat.friendfriends.FFView;
import cool.peach.inject.PeachApi;
import cool.peach.model.Connections;
import cool.peach.ui.dialog.PromptFactory;
import cool.peach.util.AuthToken;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.subjects.PublishSubject;

public final class RecommendedPresenterMembersInjector
        implements MembersInjector<RecommendedPresenter> {
/**
 * Handles members declared on PagedPresenter, so base-class injection stays in one place.
 */
private final MembersInjector<PagedPresenter<Connections.Response, FFView>> baseMembersInjector;
private final Provider<PeachApi> navigatorProvider;
private final Provider<PromptFactory> errorViewProvider;
private final Provider<PublishSubject<CharSequence>> queryProvider;
private final Provider<Scheduler> refreshProvider;
private final Provider<Observer<Void>> clickProvider;
private final Provider<Observable<AuthToken>> sortOrderProvider;

        public RecommendedPresenterMembersInjector(
        final MembersInjector<PagedPresenter<Connections.Response, FFView>> m_baseMembersInjector,
final Provider<PeachApi> m_navigatorProvider,
final Provider<PromptFactory> m_errorViewProvider,
final Provider<PublishSubject<CharSequence>> m_queryProvider,
final Provider<Scheduler> m_refreshProvider,
final Provider<Observer<Void>> m_clickProvider,
final Provider<Observable<AuthToken>> m_sortOrderProvider) {
// Checked only when assertions are enabled; otherwise null providers are accepted and fail later,
// in injectMembers.
assert m_baseMembersInjector != null;
        this.baseMembersInjector = m_baseMembersInjector;
assert m_navigatorProvider != null;
        this.navigatorProvider = m_navigatorProvider;
assert m_errorViewProvider != null;
        this.errorViewProvider = m_errorViewProvider;
assert m_queryProvider != null;
        this.queryProvider = m_queryProvider;
assert m_refreshProvider != null;
        this.refreshProvider = m_refreshProvider;
assert m_clickProvider != null;
        this.clickProvider = m_clickProvider;
assert m_sortOrderProvider != null;
        this.sortOrderProvider = m_sortOrderProvider;
        }

@Override
        public void injectMembers(final RecommendedPresenter instance) {
        // A null target fails right away with a clear message, rather than inside the base
        // injector.
        if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base members come first so the inherited state is complete before the subclass fields
        // are assigned.
        baseMembersInjector.injectMembers(instance);
        // Each provider is queried once for each injection.
        instance.navigator = navigatorProvider.get();
        instance.errorView = errorViewProvider.get();
        // This takes whatever queryProvider returns at injection time. It is a separate request
        // from the one RecommendedPresenterFactory made for the constructor argument.
        instance.queryInput = queryProvider.get();
        instance.refreshTrigger = refreshProvider.get();
        instance.clickTrigger = clickProvider.get();
        instance.sortOrders = sortOrderProvider.get();
        }

public static MembersInjector<RecommendedPresenter> create(
        final MembersInjector<PagedPresenter<Connections.Response, FFView>> m_baseMembersInjector,
final Provider<PeachApi> m_navigatorProvider,
final Provider<PromptFactory> m_errorViewProvider,
final Provider<PublishSubject<CharSequence>> m_queryProvider,
final Provider<Scheduler> m_refreshProvider,
final Provider<Observer<Void>> m_clickProvider,
final Provider<Observable<AuthToken>> m_sortOrderProvider) {
// Returns a new injector for each call; the providers are held by reference.
final RecommendedPresenterMembersInjector recommendedPresenterMembersInjector =
        new RecommendedPresenterMembersInjector(
        m_baseMembersInjector,
        m_navigatorProvider,
        m_errorViewProvider,
        m_queryProvider,
        m_refreshProvider,
        m_clickProvider,
        m_sortOrderProvider);
        return recommendedPresenterMembersInjector;
        }
        }
