package cool.peach.util;

import android.content.Context;

/**
 * This is a factory class for {@link SoundPlayer}
 * instances. It delegates to the constructor and performs
 * member injection.
 */
public final class SoundPlayerFactory implements a.a.b_2<SoundPlayer> {
    /**
     * Sets soundEnabledPref after construction.
     */
    private final a.b_2<SoundPlayer> membersInjector;
    private final javax.a.a_2<Context> context;

    @Override
    public SoundPlayer b() {
        return createInstance();
    }

    /**
     * Creates a new factory for {@link SoundPlayer}.
     *
     * @param membersInjector injects members after construction
     * @param context         provides the context
     */
    public SoundPlayerFactory(a.b_2<SoundPlayer> membersInjector,
                              javax.a.a_2<Context> context) {
        // These null checks only run when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert context != null;
        this.context = context;
    }

    public SoundPlayer createInstance() {
        // The constructor builds the SoundPool immediately. soundEnabledPref arrives only through
        // the injector on the next line, so play must not run before then.
        SoundPlayer instance = new SoundPlayer(context.b());
        membersInjector.a(instance);
        return instance;
    }

    public static a.a.b_2<SoundPlayer> create(
            a.b_2<SoundPlayer> membersInjector, javax.a.a_2<Context> context) {
        return new SoundPlayerFactory(membersInjector, context);
    }
}
