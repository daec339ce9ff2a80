/*
 * Holds two shared RxJava schedulers created at class load. One runs work on four fixed threads,
 * and the other on one thread, in submission order.
 */
package cool.peach.util;

import java.util.concurrent.Executors;
import rx.Scheduler;

public class Schedulers {
    private static Scheduler parallelScheduler = rx.schedulers.Schedulers.from(Executors.newFixedThreadPool(4));
    private static Scheduler serialScheduler = rx.schedulers.Schedulers.from(Executors.newSingleThreadExecutor());

    public static Scheduler getParallelScheduler() {
        return parallelScheduler;
    }

    public static Scheduler getSerialScheduler() {
        return serialScheduler;
    }
}
