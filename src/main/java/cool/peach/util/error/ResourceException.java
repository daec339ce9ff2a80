/*
 * Unchecked exception whose message is the string resource looked up through the given context.
 */
package cool.peach.util.error;

import android.content.Context;

public class ResourceException extends RuntimeException {
    public ResourceException(Context context, int resId) {
        super(context.getString(resId));
    }
}
