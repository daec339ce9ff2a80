/*
 * Holds one outgoing chat request, made of an endpoint, an HTTP-style method name and a JSON
 * object of parameters that callers fill by chaining put calls.
 */
package cool.peach.model.chat;

import util.functions.Callback;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessage {

    public final JSONObject params = new JSONObject();

    public final String endpoint;
    public final String method;
    private Callback<Throwable> errorHandler;

    ChatMessage(String endpoint, String method) {
        this.endpoint = endpoint;
        this.method = method;
    }

    /**
     * put failures are swallowed, and this returns the same message so calls can be chained.
     */
    public ChatMessage putBoolean(String name, boolean value) {
        try {
            params.put(name, value);
        } catch (JSONException ignore) {
        }
        return this;
    }

    /**
     * Returns the message's own handler if it has one, otherwise the given fallback.
     */
    public Callback<Throwable> errorHandlerOr(Callback<Throwable> fallback) {
        if (errorHandler != null)
            return errorHandler;
        return fallback;
    }
}
