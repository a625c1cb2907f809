/*
 * Opens the main screen as soon as it is created and then finishes itself.
 */
package com.samsung.srctj.infoalarmclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 启动界面：打开主界面后结束
 */
public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, MainActivity.class));
		// Finishing here means Back on the main screen does not return to this screen.
		finish();
	}
}
