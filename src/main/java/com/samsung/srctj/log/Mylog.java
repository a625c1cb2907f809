/*
 * Writes every message at verbose level under the single tag LSK.
 */
package com.samsung.srctj.log;

import android.util.Log;

public class Mylog {
	public static void LV(String str){
		Log.v("LSK", str);
	}
}
