/*
 * Stand-in for the speech SDK's init callback.
 */
package com.iflytek.speech;

public interface InitListener {
	void onInit(ISpeechModule module, int code);
}
