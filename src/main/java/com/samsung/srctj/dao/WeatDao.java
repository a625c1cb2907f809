/*
 * Builds weather data for up to three saved cities. getCategorys reads the city names from
 * ShareDao. For each city, getData fetches a weather record and a PM record, preferring each one's
 * XML cache copy when it is under an hour old and otherwise asking NetDataPaser. The results are
 * gathered into one response entity in city order.
 */
package com.samsung.srctj.dao;

import android.app.Activity;
import android.content.Context;

import com.samsung.srctj.bean.PMvalue;
import com.samsung.srctj.bean.WeatherCategoryListEntity;
import com.samsung.srctj.bean.WeatherInfo;
import com.samsung.srctj.bean.WeatherResponseEntity;
import com.samsung.srctj.http.NetDataPaser;
import com.samsung.srctj.log.Mylog;
import com.samsung.srctj.utils.XmlCacheHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 天气数据请求的DAO类
 * 
 */
public class WeatDao extends BaseDao {
	public WeatDao(Activity activity) {
		this.activity = activity;
	}

	private Activity activity;

	public List<String> getCategorys() {
		ShareDao sharedao = ShareDao.getDao(activity.getApplicationContext());
		// "+" marks an empty city slot, both as the default for a missing key and as a stored
		// value. Such slots are skipped, so the list holds zero to three names.
		String city1 = sharedao.get(ShareDao.Datas.city1, "+");
		String city2 = sharedao.get(ShareDao.Datas.city2, "+");
		String city3 = sharedao.get(ShareDao.Datas.city3, "+");

		List<String> titlelist = new ArrayList<String>();
		if (!"+".equals(city1)) {
			titlelist.add(city1);
		}
		if (!"+".equals(city2)) {
			titlelist.add(city2);
		}
		if (!"+".equals(city3)) {
			titlelist.add(city3);
		}
		return titlelist;

	}

	public WeatherResponseEntity getData(List<String> citylist, Context context) {
		Mylog.LV("进入WeatDao的getData");

		WeatherResponseEntity weatherResEntity = new WeatherResponseEntity();
		String name = null;
		List<WeatherCategoryListEntity> weatlist = new ArrayList<WeatherCategoryListEntity>();

		// One entity is added per city even when both fetches return null, so entity index i
		// matches citylist index i.
		for (int i = 0; i < citylist.size(); i++) {
			Mylog.LV("当前在为：" + citylist.get(i) + "：请求数据");
			name = citylist.get(i);
			WeatherCategoryListEntity categoryListEntity = new WeatherCategoryListEntity();
			WeatherInfo weainfo = new WeatherInfo();
			PMvalue pm = new PMvalue();

			XmlCacheHelper helper = new XmlCacheHelper(context);

			weainfo = (WeatherInfo) helper.Xml2Object(name);
			if (weainfo != null) {
				long lasttime = weainfo.getLasttime();
				long mytime = new Date().getTime();
				// Integer division floors the age to whole hours: a record 59 minutes old gives 0
				// and is reused, while 61 minutes gives 1 and is fetched again.
				long hour = (mytime - lasttime) / 1000 / 60 / 60;
				if (hour < 1 && weainfo.getWeather1() != null
						&& weainfo.getTemp1() != null
						&& weainfo.getDress() != null) {
					Mylog.LV("使用缓存气象数据");
				} else {
					Mylog.LV("未使用缓存气象数据");
					weainfo = NetDataPaser.connect(mActivity, context, citylist.get(i));

				}
			} else {
				weainfo = NetDataPaser.connect(mActivity, context, citylist.get(i));
			}

		
			// The PM record is cached under the city name plus "pm", separately from the weather
			// record, and is checked with the same whole-hour rule.
			pm = (PMvalue) helper.Xml2Object(name + "pm");
			if (pm != null) {
				long lasttime = pm.getLasttime();
				long mytime = new Date().getTime();
				long hour = (mytime - lasttime) / 1000 / 60 / 60;
				if (hour < 1 && pm.getPm() != null) {
					Mylog.LV("使用缓存pm数据");
				} else {
					pm = NetDataPaser.getPMValue(mActivity, context,citylist.get(i));
				}
			} else {
				pm = NetDataPaser.getPMValue(mActivity, context,citylist.get(i));
			}

			if (pm != null) {
				categoryListEntity.setPm(pm);
			}
			if (weainfo != null) {
				categoryListEntity.setWeainfo(weainfo);
			}

			weatlist.add(categoryListEntity);

		}
		weatherResEntity.setList(weatlist);
		return weatherResEntity;
	}

}
