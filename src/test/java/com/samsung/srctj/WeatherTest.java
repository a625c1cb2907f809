/*
 * Robolectric tests of the weather section. Each test writes answer files into the served folder:
 * weather/<code>.properties per city and pm/<province>.txt with city=value lines. It saves cities
 * into the city1..city3 slots, opens menu section 6 and reads each page's text views. Further
 * tests call WeatDao and XmlCacheHelper directly to check the one-hour cache, that cache files are
 * closed, and GetPmAdv's advice bands.
 */
package com.samsung.srctj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.samsung.srctj.adapter.BasePageAdapter;
import com.samsung.srctj.bean.PMvalue;
import com.samsung.srctj.bean.WeatherCategoryListEntity;
import com.samsung.srctj.bean.WeatherInfo;
import com.samsung.srctj.dao.ShareDao;
import com.samsung.srctj.dao.WeatDao;
import com.samsung.srctj.infoalarmclock.MainActivity;
import com.samsung.srctj.infoalarmclock.R;
import com.samsung.srctj.utils.GetPmAdv;
import com.samsung.srctj.utils.XmlCacheHelper;

import com.sun.management.UnixOperatingSystemMXBean;

import java.lang.management.ManagementFactory;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

	/**
	 * A full three-day answer: weather1..3 and temp1..3 give today, tomorrow and the day after;
	 * wind1, index_uv and index_d fill wind, UV and dress.
	 */
	private static void fullWeather(Path data, String code, String city) throws Exception {
		TestSites.write(data, "weather/" + code + ".properties", "city=" + city, "weather1=晴",
				"weather2=小雨", "weather3=阵雪", "temp1=10℃~-2℃", "temp2=8℃~-3℃",
				"temp3=5℃~-6℃", "wind1=北风3-4级", "index_d=较冷", "index_uv=中等");
	}

	/** Saves the cities, opens the weather section from the menu and waits for its pages. */
	private static ViewPager openWeather(String... cities) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShareDao dao = ShareDao.getDao(main);
		ShareDao.Datas[] slots = { ShareDao.Datas.city1, ShareDao.Datas.city2, ShareDao.Datas.city3 };
		for (int i = 0; i < cities.length; i++) {
			dao.save(slots[i], cities[i]);
		}
		main.toggle();
		final BasePageAdapter adapter = TestSites.pick(main, 6);
		// Waits for one page per city and the first page's view; titles must match the cities in
		// slot order.
		TestSites.idleUntil(() -> adapter.getCount() == cities.length
				&& adapter.getItem(0).getView() != null);
		for (int i = 0; i < cities.length; i++) {
			assertEquals(cities[i], adapter.getPageTitle(i));
		}
		return (ViewPager) main.findViewById(R.id.pager);
	}

	/** The page's view at position i, bringing it on screen first. */
	private static View page(ViewPager pager, int i) throws Exception {
		pager.setCurrentItem(i, false);
		TestSites.idleUntil(() -> ((BasePageAdapter) pager.getAdapter()).getItem(i).getView() != null);
		return ((BasePageAdapter) pager.getAdapter()).getItem(i).getView();
	}

	private static String text(View page, int id) {
		return String.valueOf(((TextView) page.findViewById(id)).getText());
	}

	@Test
	public void savedCityShowsThreeDaysWindUvDressAndPm() throws Exception {
		Path data = TestSites.serve();
		fullWeather(data, "101010100", "北京");
		TestSites.write(data, "pm/beijing.txt", "北京=86");
		// PM 86 falls in the 76–115 band, which gives the sensitive-groups advice.
		View page = page(openWeather("北京"), 0);
		assertEquals("10℃~-2℃", text(page, R.id.todayTem));
		assertEquals("晴", text(page, R.id.todayWea));
		assertEquals("8℃~-3℃", text(page, R.id.tomorTem));
		assertEquals("小雨", text(page, R.id.tomorWea));
		assertEquals("5℃~-6℃", text(page, R.id.afterTem));
		assertEquals("阵雪", text(page, R.id.afterWea));
		assertEquals("北风3-4级", text(page, R.id.windvalue));
		assertEquals("中等", text(page, R.id.raysvalue));
		assertEquals("较冷", text(page, R.id.dressvalue));
		assertEquals("86", text(page, R.id.PMvalue));
		assertEquals("对敏感人群不健康", text(page, R.id.PMadv));
		assertNotNull(page.findViewById(R.id.pmpoint).getAnimation());
	}

	@Test
	public void oneDayAnswerShowsFallbackAndMissingPmPageShowsFailure() throws Exception {
		Path data = TestSites.serve();
		// A one-day answer uses weather plus temp1 and temp2, shown joined as "5℃~12℃". The later
		// days and the missing fields show fallback texts, and a missing pm file shows the retry
		// failure.
		TestSites.write(data, "weather/101020100.properties", "city=上海", "weather=多云",
				"temp1=5℃", "temp2=12℃");
		View page = page(openWeather("上海"), 0);
		assertEquals("5℃~12℃", text(page, R.id.todayTem));
		assertEquals("多云", text(page, R.id.todayWea));
		assertEquals("未能获取", text(page, R.id.tomorTem));
		assertEquals("服务器忙", text(page, R.id.tomorWea));
		assertEquals("服务器忙", text(page, R.id.afterWea));
		assertEquals("获取失败", text(page, R.id.windvalue));
		assertEquals("获取失败", text(page, R.id.dressvalue));
		assertEquals("获取失败，请重试！", text(page, R.id.PMadv));
	}

	@Test
	public void cityWithoutACodeAndPmThatIsNoWholeNumberShowAsFailed() throws Exception {
		Path data = TestSites.serve();
		fullWeather(data, "101010100", "北京");
		// "86.5" is not a whole number, so PM fails while the weather still shows; a city with no
		// answer file shows the request-failed text.
		TestSites.write(data, "pm/beijing.txt", "北京=86.5");
		ViewPager pager = openWeather("北京", "火星");
		View beijing = page(pager, 0);
		assertEquals("晴", text(beijing, R.id.todayWea));
		assertEquals("获取失败，请重试！", text(beijing, R.id.PMadv));
		View mars = page(pager, 1);
		assertEquals("请求失败", text(mars, R.id.todayTem));
	}

	@Test
	public void provincePagePairsEachCityWithItsOwnValueAndMissingCityHasNoData() throws Exception {
		Path data = TestSites.serve();
		fullWeather(data, "101280101", "广州");
		fullWeather(data, "101280601", "深圳");
		fullWeather(data, "101280201", "韶关");
		// The province file lists cities out of slot order, so each page must match its own city
		// name. 40 gives 中等 (36–75) and 130 gives 不健康 (116–150); 韶关 is absent and gets the no-data
		// text.
		TestSites.write(data, "pm/guangdong.txt", "深圳=130", "佛山=60", "广州=40");
		ViewPager pager = openWeather("广州", "深圳", "韶关");
		View guangzhou = page(pager, 0);
		assertEquals("40", text(guangzhou, R.id.PMvalue));
		assertEquals("中等", text(guangzhou, R.id.PMadv));
		View shenzhen = page(pager, 1);
		assertEquals("130", text(shenzhen, R.id.PMvalue));
		assertEquals("不健康", text(shenzhen, R.id.PMadv));
		View shaoguan = page(pager, 2);
		assertEquals("无该市空气质量数据", text(shaoguan, R.id.PMadv));
	}

	@Test
	public void getDataReusesTheCopyWithinTheHourAndRefetchesAnOlderOne() throws Exception {
		Path data = TestSites.serve();
		fullWeather(data, "101010100", "北京");
		TestSites.write(data, "pm/beijing.txt", "北京=86");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		WeatDao dao = new WeatDao(main);
		XmlCacheHelper cache = new XmlCacheHelper(main);
		dao.getData(Arrays.asList("北京"), main);
		// Waits for the first fetch to reach the cache under the city's name before changing the
		// answers.
		TestSites.idleUntil(() -> cache.Xml2Object("北京") != null);

		TestSites.write(data, "weather/101010100.properties", "city=北京", "weather1=大雾",
				"weather2=阴", "weather3=阴", "temp1=1℃", "temp2=2℃", "temp3=3℃", "wind1=无风",
				"index_d=冷", "index_uv=弱");
		TestSites.write(data, "pm/beijing.txt", "北京=300");
		// Within the hour the cached copy wins, so the new 大雾/300 files are ignored.
		WeatherCategoryListEntity again = dao.getData(Arrays.asList("北京"), main).getList().get(0);
		assertEquals("晴", again.getWeainfo().getWeather1());
		assertEquals("86", again.getPm().getPm());

		// The weather and PM entries are cached under "北京" and "北京pm". Each is backdated by 61
		// minutes so that it is older than the hour and must be fetched again; 300 is above 250,
		// hence the danger advice.
		WeatherInfo old = (WeatherInfo) cache.Xml2Object("北京");
		old.setLasttime(old.getLasttime() - 61 * 60 * 1000);
		cache.Object2Xml(old, "北京");
		PMvalue oldPm = (PMvalue) cache.Xml2Object("北京pm");
		oldPm.setLasttime(oldPm.getLasttime() - 61 * 60 * 1000);
		cache.Object2Xml(oldPm, "北京pm");
		WeatherCategoryListEntity fresh = dao.getData(Arrays.asList("北京"), main).getList().get(0);
		assertEquals("大雾", fresh.getWeainfo().getWeather1());
		assertEquals("300", fresh.getPm().getPm());
		assertEquals("危险，千万别出门！", fresh.getPm().getWarning());
	}

	@Test
	public void cacheClosesTheFilesItWritesAndReads() throws Exception {
		XmlCacheHelper cache = new XmlCacheHelper(RuntimeEnvironment.getApplication());
		PMvalue pm = new PMvalue();
		pm.setPm("86");
		// The cast works only on a Unix JVM that reports descriptor counts.
		UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory
				.getOperatingSystemMXBean();
		long open = os.getOpenFileDescriptorCount();
		for (int i = 0; i < 50; i++) {
			cache.Object2Xml(pm, "北京pm");
			assertEquals("86", ((PMvalue) cache.Xml2Object("北京pm")).getPm());
		}
		// 50 write/read rounds could open 100 files; a growth of under 20 shows each round closes
		// what it opens.
		assertTrue(os.getOpenFileDescriptorCount() < open + 20);
	}

	@Test
	public void pmAdviceBandsEndAtTheirUpperBounds() {
		// Each pair sits on both sides of a band's upper bound: up to 35 健康, 75 中等, 115 sensitive,
		// 150 不健康, 250 非常不健康, and above that danger.
		int[] pm = { 35, 36, 75, 76, 115, 116, 150, 151, 250, 251 };
		String[] adv = { "健康", "中等", "中等", "对敏感人群不健康", "对敏感人群不健康", "不健康", "不健康",
				"非常不健康", "非常不健康", "危险，千万别出门！" };
		for (int i = 0; i < pm.length; i++) {
			assertEquals("PM " + pm[i], adv[i], GetPmAdv.getAdv(pm[i]));
		}
	}
}
