/*
 * Receiver that, for any intent delivered to it, logs the event and launches SplashActivity in a
 * new task; it does not check the intent's action before starting the activity.
 */
package com.samsung.srctj.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.srctj.infoalarmclock.SplashActivity;
import com.samsung.srctj.log.Mylog;

public class AutoStartBroadcast extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Mylog.LV("收到开启启动消息了");
		Intent startup_intent = new Intent(context,SplashActivity.class);
		// 从非Activity的Context启动Activity需要新任务栈
		startup_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(startup_intent);
	}

}
