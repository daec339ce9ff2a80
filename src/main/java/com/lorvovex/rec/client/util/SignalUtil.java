package com.lorvovex.rec.client.util;

/**
 * Measures recorded audio: 16-bit little-endian mono PCM.
 */
public class SignalUtil {
    private SignalUtil() {
    }

    /**
     * The loudness of the first {@code length} bytes as their root mean square over full scale,
     * from 0 (silence) to 1. A trailing odd byte is ignored; no samples give 0.
     */
    public static double computeVolume(byte[] data, int length) {
        int samples = Math.min(length, data.length) / 2;
        if (samples == 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < samples; i++) {
            int sample = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
            sum += (double) sample * sample;
        }
        return Math.sqrt(sum / samples) / 32768.0;
    }
}
