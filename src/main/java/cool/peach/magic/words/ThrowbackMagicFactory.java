package cool.peach.magic.words;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Creates a ThrowbackMagic and runs its members injector before handing it out. Sharing the package lets
 * it call the package-private constructor.
 */
public final class ThrowbackMagicFactory implements Factory<ThrowbackMagic> {

    private final MembersInjector<ThrowbackMagic> membersInjector;

    public ThrowbackMagicFactory(MembersInjector<ThrowbackMagic> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public ThrowbackMagic get() {
        ThrowbackMagic instance = new ThrowbackMagic();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ThrowbackMagic> create(MembersInjector<ThrowbackMagic> membersInjector) {
        return new ThrowbackMagicFactory(membersInjector);
    }
}
