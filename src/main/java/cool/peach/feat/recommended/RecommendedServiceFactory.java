/*
 * Supplies the Retrofit RecommendedApi by asking the Retrofit provider on each request and passing
 * the result to RecommendedFactory.createService. A null result throws NullPointerException.
 */
package cool.peach.feat.recommended;

import retrofit2.Retrofit;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The module and the Retrofit provider are both required; the asserts in the constructor check
 * this only when assertions are enabled.
 */
public final class RecommendedServiceFactory implements Factory {
        private final RecommendedFactory factory;
        private final Provider<Retrofit> retrofitProvider;
        @Override
        public Object get() {
        return provideService();
        }

        public RecommendedServiceFactory(
        final RecommendedFactory m_factory,
final Provider<Retrofit> m_retrofitProvider) {
assert m_factory != null;
        this.factory = m_factory;
assert m_retrofitProvider != null;
        this.retrofitProvider = m_retrofitProvider;
        }

        /**
         * Each call gets a Retrofit from the provider and asks the module for a new service proxy;
         * no result is cached here.
         */
        public RecommendedApi provideService() {

final RecommendedApi that =
        factory.createService(retrofitProvider.get());
        // Stops a null service from being handed to RecommendedStreamsFactory.
        if (that == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return that;

        }

        public static Factory<RecommendedApi> create(
        final RecommendedFactory m_factory,
final Provider<Retrofit> m_retrofitProvider) {
final RecommendedServiceFactory factory =
        new RecommendedServiceFactory(m_factory, m_retrofitProvider);
        return factory;
        }
        }
