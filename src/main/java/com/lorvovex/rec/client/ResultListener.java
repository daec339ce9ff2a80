/*
 * Receives text and volume values, which the controller delivers on the main thread.
 */
package com.lorvovex.rec.client;

public interface ResultListener {
	public void onText(String result);
    public void onValue(double v);
}
