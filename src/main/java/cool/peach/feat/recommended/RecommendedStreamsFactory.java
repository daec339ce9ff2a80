package cool.peach.feat.recommended;

import cool.peach.core.PageFetcher;
import cool.peach.model.Connections;

/**
 * Supplies the stream PageFetcher by asking RecommendedFactory to wrap the API from
 * serviceProvider.
 */
public final class RecommendedStreamsFactory
        implements a.a.b_2 {
        private final RecommendedFactory factory;
private final javax.a.a_2<RecommendedApi> serviceProvider;
        @Override
public Object b() {
        return provideStreams();
        }

public RecommendedStreamsFactory(
        final RecommendedFactory m_factory,
final javax.a.a_2<RecommendedApi> m_serviceProvider) {
        // Asserts run only when assertions are enabled; otherwise a null argument fails later, on
        // first use.
        assert m_factory != null;
        this.factory = m_factory;
        assert m_serviceProvider != null;
        this.serviceProvider = m_serviceProvider;
        }

/**
 * Fetches a new API from serviceProvider on every call.
 */
public PageFetcher<Connections.Response> provideStreams() {

final PageFetcher<Connections.Response> that =
        factory.provideStreamSource(serviceProvider.b());
        // A null source is rejected here rather than handed on to the presenter.
        if (that == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return that;

        }

public static a.a.b_2<PageFetcher<Connections.Response>> create(
        final RecommendedFactory m_factory,
final javax.a.a_2<RecommendedApi> m_serviceProvider) {
final RecommendedStreamsFactory factory =
        new RecommendedStreamsFactory(m_factory, m_serviceProvider);
        return factory;
        }
        }
