/*
 * Keeps one int score in memory for the app's lifetime; it starts at 0 and is never saved here.
 */
package com.samsung.srctj;

import android.app.Application;

/**
 * Holds the user's points, as last reported to the settings pages by the points service.
 */
public class MyApplication extends Application {
	private int score;

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
