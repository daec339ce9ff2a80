/*
 * Dagger Factory for ApiEnvironment. Each get() calls AppModule.provideConfig, which re-reads the
 * peach.server system property, so setting the property later changes what later calls return; a
 * null result is rejected with a NullPointerException.
 */
package cool.peach;

import cool.peach.util.ApiEnvironment;

import dagger.internal.Factory;

public final class ConfigFactory implements Factory<ApiEnvironment> {

    private final AppModule module;

    public ConfigFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public ApiEnvironment get() {
        ApiEnvironment provided = module.provideConfig();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ApiEnvironment> create(AppModule module) {
        return new ConfigFactory(module);
    }
}
