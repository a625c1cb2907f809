package com.samsung.srctj.http;

import android.app.Activity;
import android.content.Context;

import com.samsung.srctj.bean.PMvalue;
import com.samsung.srctj.bean.WeatherInfo;
import com.samsung.srctj.log.Mylog;
import com.samsung.srctj.utils.CityCodeReadUtils;
import com.samsung.srctj.utils.PaserPM;
import com.samsung.srctj.utils.PinyinReadUtil;
import com.samsung.srctj.utils.RequestCacheUtil;
import com.samsung.srctj.utils.XmlCacheHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Fetches weather and PM data by city name. Each URL template holds one "[?]" placeholder,
 * replaced by a city code or a pinyin name.
 */
public class NetDataPaser {
	// 天气请求地址
	public static final String WeatherUrl = "http://m.weather.com.cn/data/[?].html";
	public static final String WeatherUrl2 = "http://www.weather.com.cn/data/cityinfo/[?].html";
	public static final String PM_URL = "http://www.jt360.cn/Air/[?]_Air.aspx";

	/**
	 * @description 根据传入的城市名，获取此城市的WeatherInfo对象
	 * @param cityname
	 * @return WeatherInfo(nullable)
	 */
	public static WeatherInfo connect(Activity actcontext,
			final Context context, final String cityname) {
		Mylog.LV("进入NetDataPaser的connect开始请求气象信息");

		String code = CityCodeReadUtils.findCodeByName(context, cityname);
		// Each call keeps its own result, so a city with no code gets null, and calls on other
		// threads do not swap results.
		WeatherInfo info = null;

		try {
			if (code != null) {

				String requestUrl = WeatherUrl.replace("[?]", code); // 拼接请求地址
				String[] urls = { requestUrl };
				info = new WeatherInfo();

				// 是否用缓存获取数据
				List<String> result = RequestCacheUtil
						.getRequestContent(context, urls, null);

				Mylog.LV("NetDataPaser的connect获取到的天气返回result：" + result.toString());
				JSONObject root = new JSONObject(result.get(0));
				Mylog.LV("111");
				JSONObject weatherRoot = root.getJSONObject("weatherinfo");
				Mylog.LV("222");
				try {
					// This lookup only probes for the three-day fields. If it throws, the catch
					// below fills a single-day result instead.
					weatherRoot.getString("weather2"); // 测试未来三日数据
					Mylog.LV("成功获取完整天气");

					info.setWeather1(weatherRoot.getString("weather1"));
					info.setTemp1(weatherRoot.getString("temp1"));
					info.setTemp2(weatherRoot.getString("temp2"));
					info.setTemp3(weatherRoot.getString("temp3"));

					info.setWeather2(weatherRoot.getString("weather2"));
					info.setWeather3(weatherRoot.getString("weather3"));

					info.setWind(weatherRoot.getString("wind1"));
					info.setDress(weatherRoot.getString("index_d"));
					info.setRays(weatherRoot.getString("index_uv"));

					info.setCity(cityname);
					// 增加时间戳
					info.setLasttime((new Date()).getTime());
					Mylog.LV("把天气对象写入缓存了");
					// Only the complete result is written to the XML cache, keyed by the city
					// name. The fallback result is returned but not cached. The thread is handed
					// this call's object under a final name.
					final WeatherInfo cached = info;
					new Thread(new Runnable() {

						@Override
						public void run() {
							XmlCacheHelper helper = new XmlCacheHelper(context);
							helper.Object2Xml(cached, cityname);
						}
					}).start();

				} catch (Exception e) {

					Mylog.LV("未获取到完整天气" + e.toString());

					// Single-day fallback: temp1 and temp2 are joined as "temp1~temp2". The "获取失败"
					// placeholders are what MyService checks to leave wind, dress and rays out of
					// the speech.
					info.setWeather1(weatherRoot.getString("weather"));
					info.setTemp1(weatherRoot.getString("temp1") + "~"
							+ weatherRoot.getString("temp2"));
					info.setTemp2("未能获取");
					info.setTemp3("未能获取");

					info.setWeather2("服务器忙");
					info.setWeather3("服务器忙");

					info.setWind("获取失败");
					info.setDress("获取失败");
					info.setRays("获取失败");

					info.setCity(cityname);

					// 增加时间戳
					info.setLasttime((new Date()).getTime());
				}

			}
		} catch (Exception e) {
			// Any parse or network failure is only logged. The returned info may then be an empty
			// WeatherInfo created before the request.
			Mylog.LV("netdatapaser这里异常了" + e.toString());
		}

		// null for a city with no code.
		return info;

	}

	/**
	 * 根据传入的城市名获得pm值的对象，已经包含了解析过了
	 * 
	 * @param actcontext
	 * @param context
	 * @param cityname
	 * @return PMvalue(nullable)
	 */
	public static PMvalue getPMValue(Activity actcontext, final Context context,
			String cityname) {
		// No document, or a value that is not a whole number such as a decimal or a placeholder,
		// means a null result, as for a failed request.
		Document pmdoc = getDoc(cityname, context); // 请求指定城市的Document对象

		PMvalue pmval = null;
		try {
			if (pmdoc != null)
				pmval = PaserPM.getPM(pmdoc, context, cityname); // 解析pm值对象
		} catch (NumberFormatException e) {
			Mylog.LV("PM值不是整数：" + e.toString());
		}
		
		return pmval;
	}

	/**
	 * @description 根据传入的城市名和上下文获取此城市所对应URl的document对象
	 * @param cityname
	 * @param context
	 * @return Document(nullable)
	 */
	private static Document getDoc(String cityname, final Context context) {
		Document doc = null;
		String provinnamedex = null;
		// 传入空值时直接返回null
		if (cityname != null) {
			try {
				Map<String, String> maps = PinyinReadUtil
						.loadCityPinyin(context);
				// 判断是否包含传入参数
				if (maps.containsKey(cityname)) {
					String pinyincode = maps.get(cityname);// 如果包含则获取中文名所对应的拼音名
					String pmUrl = PM_URL.replace("[?]", pinyincode);// 替换字符串
					// The page is fetched with POST and a 6000 ms timeout.
					doc = Jsoup.connect(pmUrl).timeout(6000).post(); // 获取doc对象
				} else {
					// 获取城市名对应地级市map对象
					Map<String, ArrayList<String>> loaddata = CityCodeReadUtils
							.loaddata(context);

					// 遍历此map对象
					Set<Map.Entry<String, ArrayList<String>>> entrySet = loaddata
							.entrySet();

					Iterator<Map.Entry<String, ArrayList<String>>> iterator = entrySet
							.iterator();

					// The scan does not stop at a match. If a name is listed under several
					// provinces, the last one in map iteration order is used.
					while (iterator.hasNext()) {
						Map.Entry<String, ArrayList<String>> next = iterator.next();
						ArrayList<String> arryvalue = next.getValue();

						// 遍历此省份下的城市列表
						for (String city_name : arryvalue) {
							// 判断城市名所对应的地级市
							if (city_name.equals(cityname)) {
								// 获取此地级市的省份名
								provinnamedex = next.getKey();
							}
						}

					}

					// 排除没有此城市
					if (provinnamedex != null) {
						Map<String, String> maps2 = PinyinReadUtil
								.loadProvinPinyin(context);
						// 判断是否包含传入参数
						if (maps2.containsKey(provinnamedex)) {
							String pinyincode = maps2.get(provinnamedex);// 如果包含则获取中文名所对应的拼音名

							String pmUrl = PM_URL.replace("[?]", pinyincode);// 替换字符串
							doc = Jsoup.connect(pmUrl).timeout(6000).post(); // 获取doc对象
						} else {
							Mylog.LV("未找到此市的归属省");
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				Mylog.LV(e.toString());
			}
		}
		return doc;
	}

}
