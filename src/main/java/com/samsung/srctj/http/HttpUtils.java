/*
 * Gives static helpers for network access: one hands a batch of addresses to CustomHttpClient, and
 * one checks whether the device is on Wi-Fi.
 */
package com.samsung.srctj.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

public class HttpUtils {

	/**
	 * Fetches each address through CustomHttpClient and its one-hour file cache.
	 */
	public static List<String> getByHttpClient(Context context,
			String[] url, List<String> urllist) {
		return CustomHttpClient.getFromWebByHttpClient(context, url, urllist);
	}

	/**
	 * True when the active connection is Wi-Fi.
	 */
	public static boolean isWifiDataEnable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is null when there is no connection at all; the null check turns that
		// case into false instead of an exception.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
