/*
 * Implements the engine lifecycle and the same input checks as the remote engine, but sends
 * nothing. Once started, every query that passes its checks returns the NO_RESULT answer built by
 * RecognitionResult.noResult. start requires a configuration. Both query methods throw
 * CONFIG_ERROR before start has run and after stop.
 */
package com.lorvovex.rec.client.engine;

import com.lorvovex.rec.client.RecognizerConfig;
import com.lorvovex.rec.client.util.Logger;
import com.lorvovex.rec.client.util.RecognitionException;
import com.lorvovex.rec.client.util.RecognitionResult;

import java.util.Map;

/**
 * Recognizes on the device, without the service. The app ships no song catalogue to match
 * against, so every well-formed query answers "no result"; bad input still fails as it would
 * remotely.
 */
public class LocalRecognizer implements RecognitionEngine {
    static final String TAG = "LorvoVexLocal";

    private final RecognizerConfig config;
    private final String deviceId;
    /**
     * volatile, so a stop() on one thread is seen by a query running on another thread, such as a
     * ResultThread.
     */
    private volatile boolean started;

    public LocalRecognizer(RecognizerConfig config, String deviceId) {
        this.config = config;
        this.deviceId = deviceId;
    }

    @Override
    public void start() throws RecognitionException {
        if (config == null) {
            throw new RecognitionException(RecognitionException.CONFIG_ERROR, "no configuration");
        }
        Logger.log(TAG, "local recognizer for " + deviceId);
        started = true;
    }

    @Override
    public void stop() {
        started = false;
    }

    @Override
    public RecognitionResult recognizeAudio(byte[] audio, int length, Map<String, Object> queryFingers,
            Map<String, String> extParams, int timeout) throws RecognitionException {
        checkStarted();
        // length must fit within the array. For a 100-byte buffer, a length of 0 or 101 fails with
        // AUDIO_ERROR, while a length of 100 passes.
        if (audio == null || length <= 0 || length > audio.length) {
            throw new RecognitionException(RecognitionException.AUDIO_ERROR, "no audio to recognize");
        }
        return RecognitionResult.noResult("no local catalogue");
    }

    @Override
    public RecognitionResult recognizeWithParams(Map<String, String> params) throws RecognitionException {
        checkStarted();
        // params are neither read nor checked, so even null gets the no-result answer.
        return RecognitionResult.noResult("no local catalogue");
    }

    private void checkStarted() throws RecognitionException {
        if (!started) {
            throw new RecognitionException(RecognitionException.CONFIG_ERROR, "engine not started");
        }
    }
}
