/*
 * Stand-in for the speech SDK's synthesis callbacks; the real ones cross a binder and may throw
 * RemoteException.
 */
package com.iflytek.speech;

import android.os.RemoteException;

public interface SynthesizerListener {
	void onBufferProgress(int progress) throws RemoteException;

	void onCompleted(int code) throws RemoteException;

	void onSpeakBegin() throws RemoteException;

	void onSpeakPaused() throws RemoteException;

	void onSpeakProgress(int progress) throws RemoteException;

	void onSpeakResumed() throws RemoteException;

	abstract class Stub implements SynthesizerListener {
	}
}
