/*
 * Receives recorded PCM chunks, the end of recording and error text.
 */
package com.lorvovex.rec.recorder;

public interface RecordCallback {
	void onAudio(byte[] data);
	void onFinish();
	void onError(String error);
}
