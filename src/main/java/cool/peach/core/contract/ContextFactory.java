package cool.peach.core.contract;

import android.content.Context;

/**
 * Factory for creating object instances for a given context
 */
public interface ContextFactory<T> {
    /**
     * Returns an instance of T built for the given context.
     */
    T create(Context context);
}
