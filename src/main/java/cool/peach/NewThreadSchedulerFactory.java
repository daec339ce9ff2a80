/*
 * Dagger Factory for the new-thread Scheduler. Each get() returns
 * AppModule.provideNewThreadScheduler, which is the parallel scheduler from
 * cool.peach.util.Schedulers, and a null result is rejected with a NullPointerException.
 */
package cool.peach;

import dagger.internal.Factory;

import rx.Scheduler;

public final class NewThreadSchedulerFactory implements Factory<Scheduler> {

    private final AppModule module;

    public NewThreadSchedulerFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public Scheduler get() {
        Scheduler provided = module.provideNewThreadScheduler();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Scheduler> create(AppModule module) {
        return new NewThreadSchedulerFactory(module);
    }
}
