package cool.peach.feat.recommended;

import cool.peach.core.PagedPresenter;
import cool.peach.feat.friendfriends.FFView;
import cool.peach.inject.PeachApi;
import cool.peach.model.Connections;
import cool.peach.ui.dialog.PromptFactory;
import cool.peach.util.AuthToken;

/**
 * Assigns RecommendedPresenter's package-private fields, and the base injector handles
 * PagedPresenter first.
 */
public final class RecommendedPresenterMembersInjector
        implements a.b_2<RecommendedPresenter> {
private final a.b_2<PagedPresenter<Connections.Response, FFView>> baseMembersInjector;
private final javax.a.a_2<PeachApi> navigatorProvider;
private final javax.a.a_2<PromptFactory> errorViewProvider;
/**
 * queryInput also reaches the constructor from the factory's own provider. The field and the
 * constructor value are the same object only if both providers return the same instance.
 */
private final javax.a.a_2<e.i.b_2<CharSequence>> queryProvider;
private final javax.a.a_2<e.d_2> refreshProvider;
private final javax.a.a_2<e.b_2<Void>> clickProvider;
private final javax.a.a_2<e.a_2<AuthToken>> sortOrderProvider;

        public RecommendedPresenterMembersInjector(
        final a.b_2<PagedPresenter<Connections.Response, FFView>> m_baseMembersInjector,
final javax.a.a_2<PeachApi> m_navigatorProvider,
final javax.a.a_2<PromptFactory> m_errorViewProvider,
final javax.a.a_2<e.i.b_2<CharSequence>> m_queryProvider,
final javax.a.a_2<e.d_2> m_refreshProvider,
final javax.a.a_2<e.b_2<Void>> m_clickProvider,
final javax.a.a_2<e.a_2<AuthToken>> m_sortOrderProvider) {
// These asserts are active only with assertions enabled.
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

/**
 * Each provider is asked for a value exactly once per injection.
 */
@Override
        public void a(final RecommendedPresenter instance) {
        // Fails at once on null, before the base injector runs.
        if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base fields go first, so superclass state exists before any subclass field is set.
        baseMembersInjector.a(instance);
        instance.navigator = navigatorProvider.b();
        instance.errorView = errorViewProvider.b();
        instance.queryInput = queryProvider.b();
        instance.refreshTrigger = refreshProvider.b();
        instance.clickTrigger = clickProvider.b();
        instance.sortOrders = sortOrderProvider.b();
        }

public static a.b_2<RecommendedPresenter> create(
        final a.b_2<PagedPresenter<Connections.Response, FFView>> m_baseMembersInjector,
final javax.a.a_2<PeachApi> m_navigatorProvider,
final javax.a.a_2<PromptFactory> m_errorViewProvider,
final javax.a.a_2<e.i.b_2<CharSequence>> m_queryProvider,
final javax.a.a_2<e.d_2> m_refreshProvider,
final javax.a.a_2<e.b_2<Void>> m_clickProvider,
final javax.a.a_2<e.a_2<AuthToken>> m_sortOrderProvider) {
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
