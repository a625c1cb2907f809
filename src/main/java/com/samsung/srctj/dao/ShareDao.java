/*
 * Wraps one private SharedPreferences file behind a lazily created single instance. Strings are
 * stored either under free-form keys or under the names of the Datas constants.
 */
package com.samsung.srctj.dao;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareDao {
	private ShareDao(Context context) {
		spdb = context.getSharedPreferences("samsung", Context.MODE_PRIVATE);
	}

	private static ShareDao dao;

	/**
	 * The context of the first call is the one used to open the file; later calls return the same
	 * instance and ignore their context.
	 */
	public static ShareDao getDao(Context context) {
		if (dao == null) {
			dao = new ShareDao(context);
		}
		return dao;
	}

	/**
	 * 数据存储的位置
	 */
	private SharedPreferences spdb;

	public void put(String key, String value) {
		SharedPreferences.Editor editor = spdb.edit();
		editor.putString(key, value);
		// commit writes the change synchronously before returning.
		editor.commit();
	}

	public String get(String key, String defValue) {

		String value = spdb.getString(key, null);
		if (value == null) {
			value = defValue;
		}
		return value;
	}

	/**
	 * Each constant's name is the stored key, so renaming a constant loses access to values saved
	 * under the old name.
	 */
	public enum Datas {
		inner, outer, socie, finance, army, stock, net, game, techno, house, auto, teach, entert, girl, sport, corruption, safeguard, sad, city1, city2, city3, weather, dress, wind, pm, ray,playnumber
	}

	public void save(Datas data, String Value) {
		SharedPreferences.Editor editor = spdb.edit();
		editor.putString(data.name(), Value);
		editor.commit();
	}

	public String get(Datas data, String defValue) {

		String value = spdb.getString(data.name(), null);
		if (value == null || data == null) {
			value = defValue;
		}
		return value;
	}

}
