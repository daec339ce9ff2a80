/*
 * Dagger Factory for the compute Scheduler. Every get() calls AppModule.provideComputeScheduler
 * again, which returns the serial scheduler from cool.peach.util.Schedulers, and a null result
 * becomes a NullPointerException instead of being handed out.
 */
package cool.peach;

import dagger.internal.Factory;

import rx.Scheduler;

public final class ComputeSchedulerFactory implements Factory<Scheduler> {

    private final AppModule module;

    public ComputeSchedulerFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public Scheduler get() {
        Scheduler provided = module.provideComputeScheduler();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Scheduler> create(AppModule module) {
        return new ComputeSchedulerFactory(module);
    }
}
