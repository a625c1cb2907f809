/*
 * Builds PendingIntents that start the given component class as a broadcast, activity or service,
 * with id as the request code.
 */
package com.samsung.srctj.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class PendingIntentUtils {
	public static PendingIntent getBroadcasePI(Context context,Class<?> broadcast,int id){
		// FLAG_CANCEL_CURRENT cancels an existing matching PendingIntent for this id first, so an
		// older copy held elsewhere stops working.
		PendingIntent pi=PendingIntent.getBroadcast(context, id, new Intent(context,broadcast), PendingIntent.FLAG_CANCEL_CURRENT);
		return pi;
	}
	
	public static PendingIntent getActivityPI(Context context,Class<?> broadcast,int id){
		PendingIntent pi=PendingIntent.getActivity(context, id, new Intent(context,broadcast), PendingIntent.FLAG_CANCEL_CURRENT);
		return pi;
	}
	
	public static PendingIntent getServicePI(Context context,Class<?> broadcast,int id){
		PendingIntent pi=PendingIntent.getService(context, id, new Intent(context,broadcast), PendingIntent.FLAG_CANCEL_CURRENT);
		return pi;
	}
}
