/*
 * Schedules and cancels AlarmManager alarms that fire a given PendingIntent at wall-clock times
 * and wake the device, as one-shot, daily or inexact repeating alarms.
 */
package com.samsung.srctj.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import com.samsung.srctj.log.Mylog;

public class AlarmManagerUtils {

	public static void startAlarm(Context context,long starttime,long mid,PendingIntent pi){
		AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// Inexact: the system may shift deliveries to batch them; mid is the interval in
		// milliseconds.
		am.setInexactRepeating(AlarmManager.RTC_WAKEUP, starttime, mid, pi);
	}
	
	public static void startAlarmMidDay(Context context,long starttime,PendingIntent pi){
		Mylog.LV("一个闹钟被设置了"+starttime);
		AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// Repeats every oneDayMillisTime (86,400,000 ms) from starttime.
		am.setRepeating(AlarmManager.RTC_WAKEUP, starttime, CalendarUtils.oneDayMillisTime, pi);
	}
	
	public static void cancel(Context context,PendingIntent pi){
		AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(pi);
	}
	
	public static void startAlarm(Context context,long starttime,PendingIntent pi){
		AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.RTC_WAKEUP, starttime, pi);
	}
}
