package com.lorvovex.rec.client.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A recognition failure with its status code. Errors reach the result listener as text in the
 * same shape as the service's answers, {"status":{"code":..,"message":..}}, so one reader handles
 * both: codes 1000 and 1001 mean nothing was recognized, 2000 and up are client-side failures.
 */
public class RecognitionException extends Exception {
    public static final int NO_RESULT = 1001;
    public static final int RECORD_ERROR = 2000;
    public static final int CONFIG_ERROR = 2001;
    public static final int AUDIO_ERROR = 2004;
    public static final int HTTP_ERROR = 3000;
    public static final int RESPONSE_ERROR = 3001;

    private final int code;

    public RecognitionException(int code, String message) {
        super(message);
        this.code = code;
    }

    public RecognitionException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The error as the listener receives it. */
    @Override public String toString() {
        return formatError(code, getMessage());
    }

    public static String formatError(int code, String message) {
        try {
            JSONObject status = new JSONObject();
            status.put("code", code);
            status.put("message", message == null ? "" : message);
            return new JSONObject().put("status", status).toString();
        } catch (JSONException e) {
            // put only fails for non-finite numbers, which an int never is.
            throw new IllegalStateException(e);
        }
    }
}
