package com.lorvovex.rec.client.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One answer of a recognition engine: the text handed to the listener, and the status code read
 * from it.
 */
public class RecognitionResult {
    public static final int SUCCESS = 0;

    private final String text;
    private final int code;

    private RecognitionResult(String text, int code) {
        this.text = text;
        this.code = code;
    }

    /**
     * Reads the status code of an answer. An answer without a status, or with no code in it,
     * counts as a success, as the app's reader takes it.
     */
    public static RecognitionResult parse(String text) throws RecognitionException {
        try {
            JSONObject json = new JSONObject(text);
            JSONObject status = json.optJSONObject("status");
            int code = status == null ? SUCCESS : status.optInt("code", SUCCESS);
            return new RecognitionResult(text, code);
        } catch (JSONException | NullPointerException e) {
            throw new RecognitionException(RecognitionException.RESPONSE_ERROR,
                    "unreadable answer: " + e.getMessage(), e);
        }
    }

    public static RecognitionResult noResult(String message) {
        return new RecognitionResult(
                RecognitionException.formatError(RecognitionException.NO_RESULT, message),
                RecognitionException.NO_RESULT);
    }

    public String getText() {
        return text;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public boolean isNoResult() {
        return code == 1000 || code == RecognitionException.NO_RESULT;
    }
}
