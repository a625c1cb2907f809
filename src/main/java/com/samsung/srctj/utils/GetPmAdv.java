/*
 * Maps a PM reading to a Chinese advice string and to a horizontal pixel offset.
 */
package com.samsung.srctj.utils;

import android.content.Context;
import android.view.WindowManager;

import java.text.DecimalFormat;

public class GetPmAdv {

	public static String getAdv(int PM) {
		String adv;
		// Six bands with inclusive upper bounds 35, 75, 115, 150, 250; 80 falls in the third.
		if(PM<=35){
			adv="健康";
		}else if(PM<=75){
			adv="中等";
		}else if(PM<=115){
			adv="对敏感人群不健康";
		}else if(PM<=150){
			adv="不健康";
		}else if(PM<=250){
			adv="非常不健康";
		}else{
			adv="危险，千万别出门！";
		}
		return adv;
	}

	public static int getLeft(Context context, int PM) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		double bili=PM/250.0;
		// PM 125 on a 1080-pixel width gives 540; readings above 250 exceed the width.
		double nowleft=bili*width;
		return Integer.parseInt(new DecimalFormat("0").format(nowleft));
	}
}
