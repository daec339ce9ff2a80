/*
 * Supplies the boxed result of RecommendedFactory.isSupported through get or provideIsSupported,
 * and throws NullPointerException instead of handing out null.
 */
package cool.peach.feat.recommended;

import dagger.internal.Factory;

public final class IsSupportedFactory implements Factory {
    private final RecommendedFactory factory;

    @Override
    public Object get() {
        return provideIsSupported();
    }

    public IsSupportedFactory(
            final RecommendedFactory m_factory) {
        assert m_factory != null;
        this.factory = m_factory;
    }

    public Boolean provideIsSupported() {

        // Reads the flag again on each call; RecommendedFactory.isSupported returns true.
        final Boolean that =
                factory.isSupported();
        // Rejects a null result so that code asking for a Boolean never receives null.
        if (that == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return that;

    }

    public static Factory<Boolean> create(
            final RecommendedFactory m_factory) {
        final IsSupportedFactory factory =
                new IsSupportedFactory(m_factory);
        return factory;
    }
}
