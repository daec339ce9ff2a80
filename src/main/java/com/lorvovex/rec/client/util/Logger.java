package com.lorvovex.rec.client.util;

import android.util.Log;

/**
 * The recognizer's debug log, written to android.util.Log.
 */
public class Logger {
    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
