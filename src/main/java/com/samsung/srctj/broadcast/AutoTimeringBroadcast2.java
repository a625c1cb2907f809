package com.samsung.srctj.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.samsung.srctj.dao.ShareDao;
import com.samsung.srctj.log.Mylog;
import com.samsung.srctj.service.MyService;

import java.util.Calendar;

public class AutoTimeringBroadcast2 extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);      
		PowerManager.WakeLock mWakelock =pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |PowerManager.ON_AFTER_RELEASE |PowerManager.SCREEN_DIM_WAKE_LOCK, "SimpleTimer");
		// Held while the report is fetched and spoken, and let go after five minutes.
		if(mWakelock != null){
			mWakelock.acquire(5 * 60 * 1000L);
		}
		Mylog.LV("第二个广播接收到了！！");
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); the settings page saves Monday to
		// Sunday as day1 to day7, so Wednesday 4 becomes day3 and Sunday 1 becomes day7.
		int week = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
		Mylog.LV("今天星期"+week);
		ShareDao dao = ShareDao.getDao(context);
		Mylog.LV("查询星期：day"+week);
		// A day with no stored setting defaults to yes, and so does alarm2 below.
		String flag=	dao.get("day"+week, "yes");
		Mylog.LV("今天星期"+week+"是否播报？"+flag);
		String isstart=dao.get("alarm2", "yes");
		// The service starts only when both today's flag and alarm2 are exactly yes.
		if("yes".equals(flag)&&"yes".equals(isstart)){
			Mylog.LV("今天播报！context:"+context);
			MyService myser=new MyService();
			myser.startMyService(context);
		}else{
			Mylog.LV("今天不播报！");
		}
	}
	
}
