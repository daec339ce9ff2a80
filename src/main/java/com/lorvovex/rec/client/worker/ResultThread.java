package com.lorvovex.rec.client.worker;

import com.lorvovex.rec.client.RecognizerController;
import com.lorvovex.rec.client.engine.RecognitionEngine;
import com.lorvovex.rec.client.util.Logger;
import com.lorvovex.rec.client.util.RecognitionException;
import com.lorvovex.rec.client.util.RecognitionResult;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Collects the recorded audio and asks the engine about it: first after three seconds of sound,
 * then every three seconds more while the answer is "no result", up to twelve seconds. The first
 * other answer, the last "no result", or an error goes to the listener as text, once, and the
 * recording is stopped. Nothing is posted after requestStop.
 */
public class ResultThread extends Thread {
    static final String TAG = "LorvoVexResult";
    /** 8000 samples a second of 2 bytes each. */
    static final int BYTES_PER_SECOND = 16000;
    static final int STEP_BYTES = 3 * BYTES_PER_SECOND;
    static final int MAX_BYTES = 12 * BYTES_PER_SECOND;

    private final RecognitionEngine engine;
    private final RecognizerController controller;
    private final BlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
    private volatile boolean stopRequested;
    private volatile boolean finished;

    public ResultThread(RecognitionEngine engine, RecognizerController controller) {
        super("LorvoVexResult");
        this.engine = engine;
        this.controller = controller;
    }

    /** Queues a chunk of audio; false once this thread takes no more. */
    public boolean putAudio(byte[] audio) {
        if (stopRequested || finished || audio == null) {
            return false;
        }
        return queue.offer(audio);
    }

    public void requestStop() {
        stopRequested = true;
        interrupt();
    }

    @Override
    public void run() {
        ByteArrayOutputStream audio = new ByteArrayOutputStream();
        int nextTry = STEP_BYTES;
        try {
            while (!stopRequested) {
                byte[] chunk = queue.poll(200, TimeUnit.MILLISECONDS);
                if (chunk == null) continue;
                audio.write(chunk, 0, chunk.length);
                if (audio.size() < nextTry) continue;

                RecognitionResult result = engine.recognizeAudio(audio.toByteArray(), audio.size(), null, null, 0);
                if (stopRequested) break;
                if (result.isNoResult() && audio.size() < MAX_BYTES) {
                    Logger.log(TAG, "nothing yet after " + audio.size() + " bytes");
                    nextTry = audio.size() + STEP_BYTES;
                    continue;
                }
                controller.postString(result.getText());
                break;
            }
        } catch (InterruptedException e) {
            // requestStop: leave quietly.
        } catch (RecognitionException e) {
            if (!stopRequested) controller.postString(e.toString());
        } finally {
            finished = true;
            queue.clear();
            controller.stopRecording();
        }
    }
}
