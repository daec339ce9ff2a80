// Stands in for the Imoji SDK's io.imoji.sdk.ApiTask (not served by Maven Central): one request,
// run when it is waited for.
package io.imoji.sdk;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class ApiTask<T> {
    private final Callable<T> call;

    ApiTask(Callable<T> call) {
        this.call = call;
    }

    /** Runs the request on the calling thread and returns its answer. */
    public T await() throws ExecutionException, InterruptedException {
        if (Thread.interrupted()) throw new InterruptedException();
        try {
            return call.call();
        } catch (Exception e) {
            throw new ExecutionException(e);
        }
    }
}
