/*
 * Ties a microphone thread, a result worker and a recognition engine into one session, and relays
 * text and volume to the app's listener. Calls go init, then startRecognition, then stopRecording
 * or stopThreads, and release last. The record thread calls onAudio with each chunk; the
 * controller posts its volume and hands the bytes to the result worker, which uses the engine.
 * Text and volume pass through a main-looper Handler, so the controller's calls to the listener
 * run on the main thread.
 */
package com.lorvovex.rec.client;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.lorvovex.rec.recorder.RecordCallback;
import com.lorvovex.rec.recorder.RecordThread;
import com.lorvovex.rec.client.util.RecognitionException;
import com.lorvovex.rec.client.util.SignalUtil;
import com.lorvovex.rec.client.worker.ResultThread;
import com.lorvovex.rec.client.engine.LocalRecognizer;
import com.lorvovex.rec.client.engine.RecognitionEngine;
import com.lorvovex.rec.client.engine.RemoteRecognizer;

import java.security.MessageDigest;

public class RecognizerController implements RecordCallback{
	private RecognizerConfig config = null;

	private RecordThread recordThread = null;
	private ResultThread resultThread = null;
	
	private RecognitionEngine engine = null;

    private final int MSG_TEXT = 1001;
    private final int MSG_VALUE = 1002;
	
	/**
	 * Config and listener are checked when each message is delivered, so messages posted before
	 * init or after the listener is cleared are dropped.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
			if (config == null || config.resultListener == null) {
				return;
			}
			switch (msg.what) {
            case MSG_TEXT: {
                String s = (String) msg.obj;
                config.resultListener.onText(s);
                break;
            }
            case MSG_VALUE: {
            	double vol = (Double) msg.obj;
                config.resultListener.onValue(vol);
                break;
            }
            default:
                break;
            }
        }
    };
	
	public RecognizerController() {
		
	}

	/**
	 * Stores the config and loads the id first; if an engine already exists it is kept, still
	 * built from the earlier config, and true is returned.
	 */
	public boolean init(RecognizerConfig config) {
		if (config == null) {
			return false;
		}
		this.config = config;
		
		String identify = this.loadOrCreateId();
		
		if (engine != null) {
			return true;
		}
		if (this.config.recMode == RecognizerConfig.RecMode.REC_MODE_LOCAL) {
			engine = new LocalRecognizer(this.config, identify);
		} else if (this.config.recMode == RecognizerConfig.RecMode.REC_MODE_REMOTE) {
			engine = new RemoteRecognizer(this.config, identify);
		} else {
			return false;
		}
		
		// On start failure the error text goes to the listener's onText, the engine is dropped so
		// a later init can retry, and false is returned.
		try {
            engine.start();
            return true;
        } catch (RecognitionException e) {
            this.postString(e.toString());
        }

        engine = null;
        return false;
	}

	public boolean startRecognition() {
		if (this.config == null || this.engine == null) {
			return false;
		}
		if (null == this.config.resultListener) {
			return false;
		}
		
		// Ends any previous session first; the old record thread is joined, so its AudioRecord is
		// released before a new one is created.
		this.stopThreads();
		
		recordThread = new RecordThread(this);
		recordThread.start();
		
		resultThread = new ResultThread(engine, this);
        resultThread.start();
        
        return true;
	}

    /**
     * Returns false when no result worker exists or putAudio throws; onAudio ignores the result.
     */
    private boolean processAudio(byte[] audioData) {
        try {
            if (null != resultThread) {
                return resultThread.putAudio(audioData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only signals the record thread; the result worker keeps running until stopThreads or
     * release.
     */
    public void stopRecording() {
        try {
            if (null != recordThread) {
                recordThread.stopRecording();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result worker is asked to stop without waiting, while the record thread is joined, so
     * this blocks until that thread's run returns.
     */
    public void stopThreads() {
        try {
            if (null != resultThread) {
                resultThread.requestStop();
                resultThread = null;
            }

            if (null != recordThread) {
                recordThread.stopRecording();
                recordThread.join();
                recordThread = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postString(String s) {
    	try {
    		Message msg = new Message();
    		msg.obj = s;
    		msg.what = MSG_TEXT;
    		handler.sendMessage(msg);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    public void postDouble(double v) {
    	try {
    		Message msg = new Message();
    		msg.obj = v;
    		msg.what = MSG_VALUE;
    		handler.sendMessage(msg);
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }

	@Override
	public void onAudio(byte[] data) {
		try {
			double vol = SignalUtil.computeVolume(data, data.length);
			this.postDouble(vol);
			
			this.processAudio(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onError(String error) {
		this.postString(error);
	}
	
	/**
	 * Hashes a seed of telephony device id, current time, access secret and Math.random to MD5; if
	 * the cast or device id lookup throws, the seed omits the device id.
	 */
	private String generateId() {
        String identify = "";
		try {
			if (null == this.config.context) {
				return "";
			}
			
			Context context = this.config.context;
			ContextWrapper wrapper = (ContextWrapper) context;
			TelephonyManager tm = (TelephonyManager) wrapper.getBaseContext().getSystemService(
					Context.TELEPHONY_SERVICE);
			String deviceId = tm.getDeviceId();
			if (null == deviceId) {
				deviceId = "";
			}
			identify = deviceId + System.currentTimeMillis() + this.config.accessSecret + Math.random();
		} catch (Exception e) {
			identify = System.currentTimeMillis() + this.config.accessSecret + Math.random();
		}
		
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(identify.getBytes());
            byte[] byteArray = messageDigest.digest();
            StringBuffer sb = new StringBuffer(byteArray.length * 2);
            for (byte value: byteArray) {
                // Mask to 0..255 and pad: byte -1 gives "ff", byte 5 gives "05", so the 16 digest
                // bytes become 32 hex digits.
                int k = value & 0xff;
                if (k < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(k));
            }
            
            identify = sb.toString();
        } catch (Exception e) {
            identify = "";
            e.printStackTrace();
        }
		
		return identify;
	}
	
	/**
	 * Reads the "id" key from private shared preferences and generates and commits a new id only
	 * when it is missing or empty, so later runs reuse it; any exception, such as a null context,
	 * yields an empty id.
	 */
	public String loadOrCreateId() {
        String identify = "";
        try {
            SharedPreferences sharedPreferences = this.config.context.getSharedPreferences("lorvovex", 0);
            identify = sharedPreferences.getString("id", "");
            if (null == identify || "".equals(identify)) {
            	identify = this.generateId();
            	SharedPreferences.Editor editor = sharedPreferences.edit();
            	editor.putString("id", identify);
            	editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return identify;
    }
	
	/**
	 * Does nothing unless an engine exists; otherwise stops both threads, then the engine, and
	 * clears it so init builds a new one.
	 */
	public void release() {
		if (engine != null) {
			try {
				this.stopThreads();
				
				engine.stop();
				engine = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
