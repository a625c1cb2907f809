/*
 * Drives the spoken report end to end. It sets options through ShareDao, schedules and fires the
 * alarms or starts MyService directly, and compares the text that TextToSpeech last spoke. The
 * expected strings show how the parts join with colons: city and weather, PM2.5, then numbered
 * headlines, ending in 播报结束. They also show what is left out when data fails or is missing, the
 * cap on headline count, the alarm's day and on/off checks, and the wake lock each alarm releases.
 */
package com.samsung.srctj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.widget.CheckBox;

import com.samsung.srctj.adapter.BasePageAdapter;
import com.samsung.srctj.broadcast.AutoTimeringBroadcast1;
import com.samsung.srctj.broadcast.AutoTimeringBroadcast2;
import com.samsung.srctj.dao.ShareDao;
import com.samsung.srctj.infoalarmclock.MainActivity;
import com.samsung.srctj.infoalarmclock.R;
import com.samsung.srctj.service.MyService;
import com.samsung.srctj.utils.AlarmManagerUtils;
import com.samsung.srctj.utils.PendingIntentUtils;

import java.nio.file.Path;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
	/**
	 * All tests share the Robolectric application, which is fresh for each test.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	private ShareDao dao() {
		return ShareDao.getDao(app);
	}

	/** Today's key as the alarm page saves it: Monday is day1 … Sunday is day7. */
	private static String today() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		// The array is indexed by Calendar's DAY_OF_WEEK, where Sunday is 1 and Saturday is 7. On
		// a Sunday this gives day7 and on a Monday day1; index 0 is never used.
		int[] byDayOfWeek = { 0, 7, 1, 2, 3, 4, 5, 6 };
		return "day" + byDayOfWeek[c.get(Calendar.DAY_OF_WEEK)];
	}

	/**
	 * This sets all seven day keys at once, so a test can then change just today's key.
	 */
	private void days(String value) {
		for (int d = 1; d <= 7; d++) {
			dao().put("day" + d, value);
		}
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
	}

	/** Schedules alarm 1 as the alarm page does, fires it, returns the service it started. */
	private Intent fireAlarm1() {
		// Alarm 1 is set for one minute ahead, then fired at once rather than waited for.
		AlarmManagerUtils.startAlarmMidDay(app, System.currentTimeMillis() + 60000,
				PendingIntentUtils.getBroadcasePI(app, AutoTimeringBroadcast1.class, 1));
		alarms().fireAlarm(alarms().peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedService();
	}

	/** Runs the service for the intent and returns what it spoke. */
	private static String speak(Intent intent) throws Exception {
		// The service is started directly with the given intent, so the test does not depend on
		// how the alarm started it.
		Robolectric.buildService(MyService.class, intent).create().startCommand(0, 1);
		// Speaking happens after background work, so the test waits until some text has been
		// spoken.
		TestSites.idleUntil(() -> spoken() != null);
		return spoken();
	}

	private static String spoken() {
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		return tts == null ? null : shadowOf(tts).getLastSpokenText();
	}

	@Test
	public void alarmSetOnThePageSpeaksWeatherPmAndHeadlines() throws Exception {
		Path data = TestSites.serve();
		TestSites.write(data, "weather/101010100.properties", "city=北京", "weather1=晴",
				"weather2=阴", "weather3=阴", "temp1=10℃~-2℃", "temp2=2℃", "temp3=3℃",
				"wind1=北风", "index_d=较冷", "index_uv=弱");
		TestSites.write(data, "pm/beijing.txt", "北京=86");
		TestSites.write(data, "news/civilnews.txt", "国内1", "国内2", "国内3", "国内4", "国内5", "国内6");
		TestSites.write(data, "news/internews.txt", "国际1", "国际2", "国际3", "国际4", "国际5", "国际6");
		for (ShareDao.Datas item : new ShareDao.Datas[] { ShareDao.Datas.weather, ShareDao.Datas.pm,
				ShareDao.Datas.inner, ShareDao.Datas.outer }) {
			dao().save(item, "yes");
		}
		// With playnumber 5, each chosen feed gives five headlines even though six were written,
		// and the numbering runs on from one feed to the next.
		dao().save(ShareDao.Datas.playnumber, "5");
		dao().save(ShareDao.Datas.city1, "北京");
		days("no");
		// Every day is switched off except today, so only today's key lets alarm 1 start anything.
		dao().put(today(), "yes");
		// Alarm 1 starts switched off; the checkbox click below is what switches it on.
		dao().put("alarm1", "no");

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.toggle();
		BasePageAdapter pages = TestSites.pick(main, 7);
		// The alarm page is page 1 of settings, and the test waits until its view exists before
		// clicking.
		TestSites.idleUntil(() -> pages.getCount() == 3 && pages.getItem(1).getView() != null);
		CheckBox alarm1 = (CheckBox) pages.getItem(1).getView().findViewById(R.id.alarm1CB);
		alarm1.performClick();
		assertTrue(alarm1.isChecked());

		ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// The alarm must wake the device and repeat daily.
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
		alarms().fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(MyService.class.getName(), started.getComponent().getClassName());

		// The expected text is the city, the day-one weather and temperature range, the PM2.5
		// value 86 with the label the test expects for it, five domestic headlines numbered 1 to
		// 5, five international ones numbered 6 to 10, and the closing phrase.
		assertEquals("北京:晴:10℃~-2℃::PM2.5值：86:对敏感人群不健康:::"
				+ ":第1条:国内1:第2条:国内2:第3条:国内3:第4条:国内4:第5条:国内5"
				+ ":第6条:国际1:第7条:国际2:第8条:国际3:第9条:国际4:第10条:国际5:播报结束", speak(started));
	}

	@Test
	public void todaysBoxOffOrAlarmOffStartsNothing() throws Exception {
		TestSites.serve();
		days("yes");
		dao().put("alarm1", "yes");
		// Alarm 1 is on but today's box is off, so firing must start no service.
		dao().put(today(), "no");
		assertNull(fireAlarm1());

		dao().put(today(), "yes");
		// Now today's box is on but the alarm is off, which must also start nothing.
		dao().put("alarm1", "no");
		assertNull(fireAlarm1());
	}

	@Test
	public void eachAlarmLetsItsWakeLockGo() throws Exception {
		TestSites.serve();
		days("no");
		Class<?>[] receivers = { AutoTimeringBroadcast1.class, AutoTimeringBroadcast2.class };
		for (int i = 0; i < receivers.length; i++) {
			// Each receiver is triggered straight through its pending intent; with every day off,
			// it should only take and release its wake lock.
			PendingIntentUtils.getBroadcasePI(app, receivers[i], i + 1).send();
			shadowOf(Looper.getMainLooper()).idle();
			PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
			assertTrue(lock.isHeld());
			// Six minutes of main-looper time must be enough for the lock to be released.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
			assertFalse(lock.isHeld());
		}
	}

	@Test
	public void withNoEngineSavedAtMostThirtyHeadlinesAreRead() throws Exception {
		Path data = TestSites.serve();
		String[] feeds = { "civilnews", "internews", "socianews", "finannews", "mil", "internet",
				"gamenews" };
		for (String feed : feeds) {
			// Seven feeds with five headlines each make 35, which is more than the cap of 30.
			TestSites.write(data, "news/" + feed + ".txt", "1", "2", "3", "4", "5");
		}
		for (ShareDao.Datas item : new ShareDao.Datas[] { ShareDao.Datas.inner,
				ShareDao.Datas.outer, ShareDao.Datas.socie, ShareDao.Datas.finance,
				ShareDao.Datas.army, ShareDao.Datas.net, ShareDao.Datas.game }) {
			dao().save(item, "yes");
		}
		dao().save(ShareDao.Datas.playnumber, "5");
		String spoken = speak(new Intent(app, MyService.class));
		// The 30th headline must be read and the 31st must not.
		assertTrue(spoken, spoken.contains(":第30条:"));
		assertFalse(spoken, spoken.contains(":第31条:"));
	}

	@Test
	public void oneDayWeatherLeavesOutWhatTheServerDidNotGive() throws Exception {
		Path data = TestSites.serve();
		// The server gives one weather field and two temperatures, and nothing for wind, dress or
		// rays.
		TestSites.write(data, "weather/101020100.properties", "city=上海", "weather=小雨",
				"temp1=5℃", "temp2=12℃");
		// The PM file has no entry named after the city, and the expected text has no PM2.5 part.
		TestSites.write(data, "pm/shanghai.txt", "浦东=50", "闵行=60");
		for (ShareDao.Datas item : new ShareDao.Datas[] { ShareDao.Datas.weather,
				ShareDao.Datas.dress, ShareDao.Datas.wind, ShareDao.Datas.ray,
				ShareDao.Datas.pm }) {
			dao().save(item, "yes");
		}
		dao().save(ShareDao.Datas.city1, "上海");
		// The two temperatures are joined as 5℃~12℃, the rain adds the umbrella line, and the
		// missing parts leave empty slots between the colons.
		assertEquals("上海:小雨:出门请带伞:5℃~12℃:::播报结束", speak(new Intent(app, MyService.class)));
	}

	@Test
	public void aFailedFeedIsLeftOutOfTheReport() throws Exception {
		Path data = TestSites.serve();
		// Only the international feed exists, so the domestic feed fails and is left out, and
		// numbering starts at 1 with the international headlines.
		TestSites.write(data, "news/internews.txt", "国际1", "国际2");
		dao().save(ShareDao.Datas.inner, "yes");
		dao().save(ShareDao.Datas.outer, "yes");
		dao().save(ShareDao.Datas.playnumber, "1");
		assertEquals(":::第1条:国际1:播报结束", speak(new Intent(app, MyService.class)));
	}

	@Test
	public void nothingChosenSpeaksTheWarning() throws Exception {
		TestSites.serve();
		// With no option saved, the service speaks only the warning.
		assertEquals("警告：您未勾选任何内容", speak(new Intent(app, MyService.class)));
	}
}
