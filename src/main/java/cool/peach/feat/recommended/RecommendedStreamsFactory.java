/*
 * Supplies the page source for recommended streams. It takes a RecommendedApi from its provider
 * and passes it to RecommendedFactory.provideStreamSource, which wraps getStreams. A null result
 * throws NullPointerException.
 */
package cool.peach.feat.recommended;

import cool.peach.core.PageFetcher;
import cool.peach.model.Connections;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecommendedStreamsFactory
        implements Factory {
        /**
         * The module whose provideStreamSource turns the service into a PageFetcher.
         */
        private final RecommendedFactory factory;
private final Provider<RecommendedApi> serviceProvider;
        @Override
public Object get() {
        return provideStreams();
        }

public RecommendedStreamsFactory(
        final RecommendedFactory m_factory,
final Provider<RecommendedApi> m_serviceProvider) {
        assert m_factory != null;
        this.factory = m_factory;
        assert m_serviceProvider != null;
        this.serviceProvider = m_serviceProvider;
        }

/**
 * Each call asks the provider for the service and builds a new method-reference fetcher around it.
 */
public PageFetcher<Connections.Response> provideStreams() {

final PageFetcher<Connections.Response> that =
        factory.provideStreamSource(serviceProvider.get());
        // Stops a null page source from reaching RecommendedPresenter's constructor through
        // RecommendedPresenterFactory.
        if (that == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return that;

        }

public static Factory<PageFetcher<Connections.Response>> create(
        final RecommendedFactory m_factory,
final Provider<RecommendedApi> m_serviceProvider) {
final RecommendedStreamsFactory factory =
        new RecommendedStreamsFactory(m_factory, m_serviceProvider);
        return factory;
        }
        }
