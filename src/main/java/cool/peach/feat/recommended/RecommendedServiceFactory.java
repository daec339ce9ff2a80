package cool.peach.feat.recommended;

import retrofit2.Retrofit;

/**
 * Supplies RecommendedApi by handing the Retrofit from retrofitProvider to
 * RecommendedFactory.createService.
 */
public final class RecommendedServiceFactory implements a.a.b_2 {
        private final RecommendedFactory factory;
        private final javax.a.a_2<Retrofit> retrofitProvider;
        @Override
        public Object b() {
        return provideService();
        }

        public RecommendedServiceFactory(
        final RecommendedFactory m_factory,
final javax.a.a_2<Retrofit> m_retrofitProvider) {
// Only checked when assertions are enabled.
assert m_factory != null;
        this.factory = m_factory;
assert m_retrofitProvider != null;
        this.retrofitProvider = m_retrofitProvider;
        }

        /**
         * Gets a Retrofit from the provider on every call and never caches the result.
         */
        public RecommendedApi provideService() {

final RecommendedApi that =
        factory.createService(retrofitProvider.b());
        // Rejects a null service with a NullPointerException.
        if (that == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return that;

        }

        public static a.a.b_2<RecommendedApi> create(
        final RecommendedFactory m_factory,
final javax.a.a_2<Retrofit> m_retrofitProvider) {
final RecommendedServiceFactory factory =
        new RecommendedServiceFactory(m_factory, m_retrofitProvider);
        return factory;
        }
        }
