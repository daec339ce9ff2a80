package cool.peach.util;

import java.util.concurrent.Executors;

public class Schedulers {
    /**
     * Up to four tasks run at once on the pool of four threads. The single-thread one runs tasks
     * one at a time in submission order.
     */
    private static e.d_2 parallelScheduler = e.h.e_2.a(Executors.newFixedThreadPool(4));
    private static e.d_2 serialScheduler = e.h.e_2.a(Executors.newSingleThreadExecutor());

    public static e.d_2 getParallelScheduler() {
        return serialScheduler;
    }

    public static e.d_2 getSerialScheduler() {
        return parallelScheduler;
    }
}
