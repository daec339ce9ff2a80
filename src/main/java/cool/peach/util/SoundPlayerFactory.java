package cool.peach.util;

import android.content.Context;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This is a factory class for {@link SoundPlayer}
 * instances. It delegates to the constructor and performs
 * member injection.
 */
public final class SoundPlayerFactory implements Factory<SoundPlayer> {
    /**
     * Sets soundEnabledPref after construction.
     */
    private final MembersInjector<SoundPlayer> membersInjector;
    private final Provider<Context> context;

    @Override
    public SoundPlayer get() {
        return createInstance();
    }

    /**
     * Creates a new factory for {@link SoundPlayer}.
     *
     * @param membersInjector injects members after construction
     * @param context         provides the context
     */
    public SoundPlayerFactory(MembersInjector<SoundPlayer> membersInjector,
                              Provider<Context> context) {
        // These null checks only run when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert context != null;
        this.context = context;
    }

    public SoundPlayer createInstance() {
        // The constructor builds the SoundPool immediately. soundEnabledPref arrives only through
        // the injector on the next line, so play must not run before then.
        SoundPlayer instance = new SoundPlayer(context.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<SoundPlayer> create(
            MembersInjector<SoundPlayer> membersInjector, Provider<Context> context) {
        return new SoundPlayerFactory(membersInjector, context);
    }
}
