/*
 * Dagger Factory that returns the Context given to the AppModule constructor, which is the App
 * itself when built by App.initComponent, and throws NullPointerException if that Context is null.
 */
package cool.peach;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextFactory implements Factory<Context> {

    private final AppModule module;

    public ContextFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public Context get() {
        Context provided = module.getContext();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Context> create(AppModule module) {
        return new ContextFactory(module);
    }
}
