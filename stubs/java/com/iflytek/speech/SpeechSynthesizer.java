/*
 * Stand-in for the speech SDK's synthesizer: it hands the text to Android's own TextToSpeech with
 * the speed, pitch and volume set (0-100, 50 being normal) and reports to the listener.
 */
package com.iflytek.speech;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.speech.tts.TextToSpeech;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer implements ISpeechModule {
	private final TextToSpeech tts;
	private final Map<String, String> params = new HashMap<String, String>();

	public SpeechSynthesizer(Context context, final InitListener listener) {
		tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				listener.onInit(SpeechSynthesizer.this, status);
			}
		});
	}

	public void setParameter(String key, String value) {
		params.put(key, value);
	}

	public int startSpeaking(String text, SynthesizerListener listener) {
		tts.setSpeechRate(scale("speed"));
		tts.setPitch(scale("pitch"));
		Bundle bundle = new Bundle();
		bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, scale("volume") / 2);
		int code = tts.speak(text, TextToSpeech.QUEUE_FLUSH, bundle, "speak");
		try {
			listener.onSpeakBegin();
			listener.onBufferProgress(100);
			listener.onSpeakProgress(100);
			listener.onCompleted(code);
		} catch (RemoteException e) {
			throw new IllegalStateException(e);
		}
		return code;
	}

	public void destroy() {
		tts.shutdown();
	}

	/** 0-100 with 50 as normal, to TextToSpeech's factor with 1 as normal. */
	private float scale(String key) {
		String value = params.get(key);
		return value == null ? 1f : Integer.parseInt(value) / 50f;
	}
}
