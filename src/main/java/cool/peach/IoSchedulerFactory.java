/*
 * Dagger Factory for the IO Scheduler. Each get() returns AppModule.provideIoScheduler, which is
 * RxJava's Schedulers.io(), the same source the secondary IO factory uses, and rejects null with a
 * NullPointerException.
 */
package cool.peach;

import dagger.internal.Factory;

import rx.Scheduler;

public final class IoSchedulerFactory implements Factory<Scheduler> {

    private final AppModule module;

    public IoSchedulerFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public Scheduler get() {
        Scheduler provided = module.provideIoScheduler();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Scheduler> create(AppModule module) {
        return new IoSchedulerFactory(module);
    }
}
