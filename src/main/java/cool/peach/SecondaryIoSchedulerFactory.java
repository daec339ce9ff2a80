/*
 * Dagger Factory for the secondary IO Scheduler. Each get() returns
 * AppModule.provideSecondaryIoScheduler, which, like the primary IO factory, is RxJava's
 * Schedulers.io(); a null result raises NullPointerException.
 */
package cool.peach;

import dagger.internal.Factory;

import rx.Scheduler;

public final class SecondaryIoSchedulerFactory implements Factory<Scheduler> {

    private final AppModule module;

    public SecondaryIoSchedulerFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public Scheduler get() {
        Scheduler provided = module.provideSecondaryIoScheduler();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Scheduler> create(AppModule module) {
        return new SecondaryIoSchedulerFactory(module);
    }
}
