/*
 * Generic response envelope shared by the Response subclasses, carrying a typed payload, a success
 * flag, an optional Error and tokens.
 */
package cool.peach.model;

import java.io.IOException;

public class BaseResponse<T> {

    public T data;
    public int success;
    public Error error;
    public String newUserToken;
    public String newStreamToken;

    public boolean hasErrorMessage()    {
        return error != null &&
                error.message != null &&
                !error.message.isEmpty();
    }

    public boolean hasLocalError()  {
        return error != null &&
                error.isLocal();
    }

    public boolean isSuccess()  {
        // Only the value 1 counts as success; for example, 0 or 2 both return false.
        return success == 1;
    }

    /**
     * Replaces data and copies success and error from other, leaving both token fields unchanged;
     * the cast to R is unchecked, so a mismatched R fails at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    public <R extends BaseResponse<T>> R mergeFrom(T newData,
                                                   BaseResponse<?> other) {
        this.data = newData;
        this.success = other.success;
        this.error = other.error;
        return (R) this;
    }

    public static class Error {

        public Error()  {

        }

        //Negative codes mark client-side errors.
        public int code;

        public String message;

        public Error(int code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * Java picks this overload when the argument's static type is IOException, giving code -1;
         * any other Throwable gives -2, and both count as local.
         */
        public Error(IOException ioException)  {
            this(-1, ioException.getMessage());
        }

        public Error(Throwable exception) {
            this(-2, exception.getMessage());
        }

        @Override
        public String toString() {
            return String.format("{ERROR(%d: %s)}",
                    code, message);
        }

        public boolean isLocal() {
            return code < 0;
        }
    }
}
