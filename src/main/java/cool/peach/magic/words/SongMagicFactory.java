package cool.peach.magic.words;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Creates a SongMagic and runs its members injector before handing it out. Sharing the package lets
 * it call the package-private constructor.
 */
public final class SongMagicFactory implements Factory<SongMagic> {

    private final MembersInjector<SongMagic> membersInjector;

    public SongMagicFactory(MembersInjector<SongMagic> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public SongMagic get() {
        SongMagic instance = new SongMagic();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<SongMagic> create(MembersInjector<SongMagic> membersInjector) {
        return new SongMagicFactory(membersInjector);
    }
}
