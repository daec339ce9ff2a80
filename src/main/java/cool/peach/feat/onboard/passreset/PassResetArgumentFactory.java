/*
 * Hands Dagger the account held by a PassResetFactory as a String binding.
 */
package cool.peach.feat.onboard.passreset;

import dagger.internal.Factory;

public final class PassResetArgumentFactory implements Factory<String> {
    private final PassResetFactory factory;

    public PassResetArgumentFactory(PassResetFactory factory) {
        assert factory != null;
        this.factory = factory;
    }

    @Override
    public String get() {
        // Unlike the API factory, this has no null check, so the null account from the no-argument
        // PassResetFactory constructor passes straight through.
        return factory.getAccount();
    }

    public static Factory<String> create(PassResetFactory factory) {
        return new PassResetArgumentFactory(factory);
    }
}
