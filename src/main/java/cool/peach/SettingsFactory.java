/*
 * Dagger Factory for IntStack. Each get() calls AppModule.provideSettings, which constructs a new
 * IntStack, so every call to get() yields a separate instance.
 */
package cool.peach;

import cool.peach.util.IntStack;

import dagger.internal.Factory;

public final class SettingsFactory implements Factory<IntStack> {

    private final AppModule module;

    public SettingsFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public IntStack get() {
        IntStack provided = module.provideSettings();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<IntStack> create(AppModule module) {
        return new SettingsFactory(module);
    }
}
