package cool.peach.feat.recommended;

import cool.peach.core.PageFetcher;
import cool.peach.model.Connections;

/**
 * Builds a RecommendedPresenter from constructor arguments, then fills in its fields.
 */
public final class RecommendedPresenterFactory
        implements a.a.b_2 {
        private final a.b_2<RecommendedPresenter> membersInjector;
        private final javax.a.a_2<PageFetcher<Connections.Response>> streamsProvider;
        private final javax.a.a_2<e.i.b_2<CharSequence>> queryProvider;

        @Override
        public Object b() {
        return createPresenter();
        }

        public RecommendedPresenterFactory(
        final a.b_2<RecommendedPresenter> m_membersInjector,
final javax.a.a_2<PageFetcher<Connections.Response>> m_streamsProvider,
final javax.a.a_2<e.i.b_2<CharSequence>> m_queryProvider) {
        assert m_membersInjector != null;
        this.membersInjector = m_membersInjector;
        assert m_streamsProvider != null;
        this.streamsProvider = m_streamsProvider;
        assert m_queryProvider != null;
        this.queryProvider = m_queryProvider;
        }

        /**
         * Each call builds a new presenter and draws new values from both providers.
         */
        public RecommendedPresenter createPresenter() {
final RecommendedPresenter instance =
        new RecommendedPresenter(
        streamsProvider.b(),
queryProvider.b()
        );
        // Runs after the constructor, so the constructor and anything it calls still see null
        // injected fields.
        membersInjector.a(instance);
        return instance;
        }

        public static a.a.b_2<RecommendedPresenter> create(
        final a.b_2<RecommendedPresenter> m_membersInjector,
final javax.a.a_2<PageFetcher<Connections.Response>> m_streamsProvider,
final javax.a.a_2<e.i.b_2<CharSequence>> m_queryProvider) {
final RecommendedPresenterFactory factory =
        new RecommendedPresenterFactory(
        m_membersInjector,
m_streamsProvider,
m_queryProvider
        );
        return factory;
        }
        }
