/*
 * Fetches the given URLs through HttpUtils.getByHttpClient and returns the raw response strings
 * unchanged.
 */
package com.samsung.srctj.utils;

import android.content.Context;

import com.samsung.srctj.db.DBHelper;
import com.samsung.srctj.http.HttpUtils;
import com.samsung.srctj.log.Mylog;

import java.util.List;

public class RequestCacheUtil {

	public static List<String> getRequestContent(Context context,String[] RequestUrl,
			List<String> urllist) {
			// Passes no DBHelper; getStringFromWeb does not use it.
			return getStringFromWeb(context,RequestUrl, urllist, null);
		
	}

	private static List<String> getStringFromWeb(Context context, String[] requestUrl, List<String> urllist,
			DBHelper dbHelper) {
	    List<String> result=HttpUtils.getByHttpClient(context, requestUrl,urllist);
		// A null or empty result is only logged and still returned as is.
		if (result == null || result.isEmpty()) {
			Mylog.LV("RequestCacheUtil的getStringFromWeb方法"
					+ "未获取到任何数据！");
		}
		return result;
	}

}
