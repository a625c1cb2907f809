/*
 * Computes the next wall-clock time in milliseconds at which a given hour and minute occur: today
 * if not yet passed, otherwise tomorrow.
 */
package com.samsung.srctj.utils;

import com.samsung.srctj.log.Mylog;

import java.util.Calendar;

public class CalendarUtils {
	
	public static final long oneDayMillisTime=24*60*60*1000;
	
	public static long setAlarmClockTimeDifference(int _Hour,int _Minute,int _Second,int _MILLISECOND)
	{
		Calendar c=Calendar.getInstance();
		
		c.setTimeInMillis(System.currentTimeMillis());
		               
		  // Still ahead when the hour is later, or the same hour with a minute not yet past;
		  // seconds are not compared. At 14:30, 14:20 moves to tomorrow while 14:30 stays today.
		  if(_Hour>=c.get(Calendar.HOUR_OF_DAY)&&!(_Hour==c.get(Calendar.HOUR_OF_DAY)&&_Minute<c.get(Calendar.MINUTE)))
		  {
		   c. set(Calendar.HOUR_OF_DAY, _Hour );
		  }else
		  {

		   // The lenient Calendar rolls an hour of 24 or more into the next day.
		   c.set(Calendar.HOUR_OF_DAY, _Hour+24 );
		  }      
		  c. set(Calendar.MINUTE, _Minute);     
		  c. set(Calendar.SECOND,_Second);          
		  c.set(Calendar.MILLISECOND, _MILLISECOND);           
		   long selectTime=c.getTimeInMillis();

		   
		   Mylog.LV("当前时间："+System.currentTimeMillis());
		   Mylog.LV("计算后的："+c.getTimeInMillis());
		   Mylog.LV("计算后的："+c.get(Calendar.DAY_OF_MONTH));

		   return selectTime;
	}
	
	
	public static long isvailiable(int _Hour,int _Minute)
	{
		Calendar c=Calendar.getInstance();
		
		c.setTimeInMillis(System.currentTimeMillis());
		               
		  // Same day choice as above, with seconds fixed at 1 and milliseconds at 0.
		  if(_Hour>=c.get(Calendar.HOUR_OF_DAY)&&!(_Hour==c.get(Calendar.HOUR_OF_DAY)&&_Minute<c.get(Calendar.MINUTE)))
		  {
		   c. set(Calendar.HOUR_OF_DAY, _Hour );
		  }else
		  {

		   c.set(Calendar.HOUR_OF_DAY, _Hour+24 );
		  }      
		  c. set(Calendar.MINUTE, _Minute);     
		  c. set(Calendar.SECOND,1);          
		  c.set(Calendar.MILLISECOND, 0);           
		   long selectTime=c.getTimeInMillis();

		   Mylog.LV("计算后的："+c.getTimeInMillis());

		   return selectTime;
	}
}
