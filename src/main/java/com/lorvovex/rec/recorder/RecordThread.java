/*
 * Captures 8 kHz mono 16-bit PCM from the voice recognition source on its own thread. It passes
 * each chunk to a RecordCallback until stopRecording sets the volatile flag, a byte limit is
 * passed, or reads keep failing. run owns the AudioRecord from creation to release, reports errors
 * through onError with code 2000, and calls onFinish once the recorder is released.
 */
package com.lorvovex.rec.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.lorvovex.rec.client.util.Logger;
import com.lorvovex.rec.client.util.RecognitionException;

public class RecordThread extends Thread {
    private final String tag = "LorvoVexRecord";
    private RecordCallback callback;
    private AudioRecord audioRecord;
    protected volatile boolean stopped = false;

    /**
     * Zero means no byte limit; handleAudio compares the running total against it.
     */
    private long maxBytes = 0;
    private long bytesRecorded = 0;

    public RecordThread(RecordCallback callback) {
        audioRecord = null;
        this.callback = callback;
        maxBytes = 0;
        bytesRecorded = 0;
    }

    /**
     * Takes effect when the loop next checks the flag, after the current read returns.
     */
    public void stopRecording() {
        stopped = true;
        bytesRecorded = 0;
    }

    @Override
    public void run() {
        if (!initRecorder()) {
            reportError(RecognitionException.formatError(2000, "record init error"));
            return;
        }

        try {
            audioRecord.startRecording();
            // 1280 bytes is 640 samples, or 80 ms of audio at 8000 Hz.
            int size = 1280;
            byte[] buffer = new byte[size];
            int invalidReadCount = 0;
            while (!stopped) {
                int len = audioRecord.read(buffer, 0, buffer.length);
                if (len > 0) {
                    // Copies only the bytes read into a fresh array, because the next read reuses
                    // buffer while the callback may still hold the chunk.
                    byte[] validBuffer = new byte[len];
                    System.arraycopy(buffer, 0, validBuffer, 0, len);
                    if (!handleAudio(validBuffer)) {
                        break;
                    }
                    // only consecutive failed reads count towards the error limit
                    invalidReadCount = 0;
                } else if (len <= 0) {
                    invalidReadCount++;
                    // The eleventh consecutive failed read reports an error and ends the loop.
                    if (invalidReadCount > 10) {
                        reportError(RecognitionException.formatError(2000, "read buffer error!"));
                        stopped = true;
                    }
                }
            }
        } catch (Exception e) {
            reportError(RecognitionException.formatError(2000, e.getMessage()));
        } finally {
            releaseRecorder();
        }

        notifyFinished();
    }

    protected boolean initRecorder() {
        try {
            int bufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            // Floors the buffer at 16000 bytes, which is one second of audio in this format.
            if (bufferSize < 16000) {
                bufferSize = 16000;
            }
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            // A constructed AudioRecord can still fail to initialize; it is released here because
            // run returns before reaching its finally block.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                releaseRecorder();
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected void releaseRecorder() {
        try {
            if (audioRecord != null) {
                Logger.log(tag, "releaseAutoRecord");
                audioRecord.release();
                audioRecord = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected boolean handleAudio(byte[] pcm) {
        callback.onAudio(pcm);
        // The callback gets the chunk before the limit check: with maxBytes 3840, three 1280-byte
        // chunks total 3840 and continue, while the fourth reaches 5120 and stops recording but is
        // still delivered.
        bytesRecorded += pcm.length;
        if (maxBytes != 0 && bytesRecorded > maxBytes) {
            stopRecording();
            return false;
        }
        return true;
    }

    protected void notifyFinished() {
        callback.onFinish();
    }

    protected void reportError(String error) {
        callback.onError(error);
    }
}
