/*
 * Plain settings holder read by the controller and engines: recognizer mode, timeout, credentials
 * and host, plus the listener and Android context the controller needs before recognition starts.
 */
package com.lorvovex.rec.client;

import android.content.Context;

public class RecognizerConfig {
	public enum ResultType {
		RESULT_TYPE_NONE,
		RESULT_TYPE_AUDIO,
		RESULT_TYPE_LIVE,
		RESULT_TYPE_AUDIO_LIVE
	}
	
	public enum RecMode {
		REC_MODE_REMOTE,
		REC_MODE_LOCAL
	}
	
	public RecognizerConfig() {
	}
	
	public RecMode recMode = RecMode.REC_MODE_REMOTE;
	
	public int timeoutMs = 5000;
	
	public String accessKey = "";
	public String accessSecret = "";
	public String host = "";
	
	public ResultListener resultListener = null;
	public Context context = null;
}
