/*
 * Supplies the boxed result of RecommendedFactory.isLocked through get or provideIsLocked, and
 * throws NullPointerException instead of handing out null.
 */
package cool.peach.feat.recommended;

import dagger.internal.Factory;

public final class IsLockedFactory implements Factory {
    private final RecommendedFactory factory;

    @Override
    public Object get() {
        return provideIsLocked();
    }

    public IsLockedFactory(
            final RecommendedFactory m_factory) {
        assert m_factory != null;
        this.factory = m_factory;
    }

    public Boolean provideIsLocked() {

        // Reads the flag again on each call; RecommendedFactory.isLocked returns false.
        final Boolean that =
                factory.isLocked();
        // Rejects a null result so that code asking for a Boolean never receives null.
        if (that == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return that;

    }

    public static Factory<Boolean> create(
            final RecommendedFactory m_factory) {
        final IsLockedFactory factory =
                new IsLockedFactory(m_factory);
        return factory;
    }
}
