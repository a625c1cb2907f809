/*
 * Stand-in for the speech SDK's utility: it reports the stand-in's one engine, which speaks
 * through Android's own TextToSpeech (see SpeechSynthesizer).
 */
package com.iflytek.speech;

import android.content.Context;

public class SpeechUtility {
	private static final String[] ENGINES = { "android.speech.tts" };
	private static SpeechUtility utility;
	private String appid;

	public static synchronized SpeechUtility getUtility(Context context) {
		if (utility == null) {
			utility = new SpeechUtility();
		}
		return utility;
	}

	public String[] queryAvailableEngines() {
		return ENGINES.clone();
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	/** The stand-in's engine needs no download, so there is no address for it. */
	public String getComponentUrl() {
		return null;
	}
}
