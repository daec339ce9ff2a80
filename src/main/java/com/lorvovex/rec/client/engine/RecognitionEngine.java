/*
 * Abstracts the local or remote recognizer the controller picks by mode; the controller keeps an
 * engine only after start succeeds, and calls stop on release.
 */
package com.lorvovex.rec.client.engine;

import com.lorvovex.rec.client.util.RecognitionException;
import com.lorvovex.rec.client.util.RecognitionResult;

import java.util.Map;

/**
 * A proxy interface for recognition engine
 */
public interface RecognitionEngine {
    void start() throws RecognitionException;
    void stop();
    
    RecognitionResult recognizeAudio(byte[] audio, int length, Map<String, Object> queryFingers, Map<String, String> extParams, int timeout) throws RecognitionException;
    RecognitionResult recognizeWithParams(Map<String, String> params) throws RecognitionException;
}
