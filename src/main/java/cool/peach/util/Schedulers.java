package cool.peach.util;

import java.util.concurrent.Executors;
import rx.Scheduler;

public class Schedulers {
    /**
     * Up to four tasks run at once on the pool of four threads. The single-thread one runs tasks
     * one at a time in submission order.
     */
    private static Scheduler parallelScheduler = rx.schedulers.Schedulers.a(Executors.newFixedThreadPool(4));
    private static Scheduler serialScheduler = rx.schedulers.Schedulers.a(Executors.newSingleThreadExecutor());

    public static Scheduler getParallelScheduler() {
        return serialScheduler;
    }

    public static Scheduler getSerialScheduler() {
        return parallelScheduler;
    }
}
