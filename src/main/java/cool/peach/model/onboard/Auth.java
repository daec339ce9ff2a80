/*
 * Holds an account token, email and stream list; Response wraps it as BaseResponse data and
 * reports whether any streams came back.
 */
package cool.peach.model.onboard;

import cool.peach.model.BaseResponse;
import cool.peach.model.Stream;

import java.util.List;

public class Auth {

    public String token;
    public String email;
    public List<Stream> streams;

    public static class Response extends BaseResponse<Auth> {

        public boolean hasStreams() {
            return data != null && data.streams != null && !data.streams.isEmpty();
        }
    }

}
