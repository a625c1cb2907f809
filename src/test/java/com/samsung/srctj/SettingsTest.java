/*
 * Robolectric tests for the settings section's three pages: voice (page 0), alarms (page 1) and
 * content (page 2). Each test first calls prefs to seed a fresh ShareDao. It then calls page,
 * which builds MainActivity once and opens menu section 7. It drives check boxes, seek bars, the
 * time picker and the city picker. Finally it reads back the saved preference strings, the drawn
 * digits, toasts, dialogs and the alarms recorded by the shadow AlarmManager. Gated boxes depend
 * on the points held by the AppConnect stub, so prefs must run before page.
 */
package com.samsung.srctj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.samsung.srctj.adapter.BasePageAdapter;
import com.samsung.srctj.adapter.ExpandAdapter;
import com.samsung.srctj.broadcast.AutoTimeringBroadcast1;
import com.samsung.srctj.broadcast.AutoTimeringBroadcast2;
import com.samsung.srctj.dao.ShareDao;
import com.samsung.srctj.infoalarmclock.MainActivity;
import com.samsung.srctj.infoalarmclock.R;
import com.samsung.srctj.view.SelectCity_Acitivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Title of the dialog that a gated box shows when the user has too few points; see the
	 * zero-points test.
	 */
	private static final String OFFERS = "可怜可怜作者吧！";
	/**
	 * Toast text expected when alarm one's time equals alarm two's time.
	 */
	private static final String CLASH = "闹钟不可重复，本次设置无效！";
	/**
	 * The cast to MyApplication in the points test requires the runner's application class to be
	 * MyApplication.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private MainActivity main;
	/**
	 * Set by prefs; tests read it after clicks to see what the views saved, as strings such as
	 * "yes"/"no".
	 */
	private ShareDao dao;

	/** Fresh data folder and ShareDao, with these key/value pairs saved. */
	private void prefs(String... kv) throws Exception {
		TestSites.serve();
		dao = ShareDao.getDao(app);
		for (int i = 0; i < kv.length; i += 2) {
			dao.put(kv[i], kv[i + 1]);
		}
	}

	/** Opens the settings section through the menu, and shows page i. */
	private View page(int i) throws Exception {
		// Built only on the first call, so every page call in one test shares the same activity
		// and the same fragments.
		if (main == null) {
			main = Robolectric.buildActivity(MainActivity.class).setup().get();
			TestSites.pick(main, 7);
		}
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// The fragments are created and laid out through the main looper, so the wait holds until
		// all three exist and page i has its view. Without it, findViewById would run on a null
		// view.
		List<Fragment> pages = ((BasePageAdapter) pager.getAdapter()).mFragments;
		pager.setCurrentItem(i, false);
		TestSites.idleUntil(() -> pages.size() == 3 && pages.get(i).getView() != null);
		return pages.get(i).getView();
	}

	private static CheckBox box(View page, int id) {
		return (CheckBox) page.findViewById(id);
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static int digit(View page, int id) {
		// The drawable's source resource id, which is why checks compare against
		// R.drawable.clock_N.
		return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
		return shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
	}

	/** One alarm: AutoTimeringBroadcast1, daily, next hour:minute. */
	private void assertAlarmOneAt(int hour, int minute) {
		// Exactly one alarm must be scheduled, aimed at AutoTimeringBroadcast1 and repeating every
		// INTERVAL_DAY. Its trigger must fall after a minute before now and at most a day ahead,
		// then match hour:minute in the default time zone.
		assertEquals(1, alarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().get(0);
		assertEquals(AutoTimeringBroadcast1.class.getName(), shadowOf(alarm.operation)
				.getSavedIntent().getComponent().getClassName());
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		long now = System.currentTimeMillis();
		assertTrue(alarm.getTriggerAtMs() > now - 60000
				&& alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(minute, at.get(Calendar.MINUTE));
	}

	/** Clicks v and checks it showed a new dialog with this title. */
	private static AlertDialog click(View v, String title) {
		// Captured first so that assertNotSame fails when the click opened no new dialog.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		v.performClick();
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(before, shown);
		assertEquals(title, shadowOf(shown).getTitle());
		return shown;
	}

	@Test
	public void voicePageRestoresAndSavesEngineVoiceAndBars() throws Exception {
		// "cloud" must check netplayCB and "vixm" must check xiaomeiCB; the bars restore from the
		// strings "30" and "70".
		prefs("engine", "cloud", "voice_name", "vixm", "pitch", "30", "volume", "70");
		View voice = page(0);
		assertTrue(box(voice, R.id.netplayCB).isChecked());
		assertTrue(box(voice, R.id.xiaomeiCB).isChecked());
		SeekBar pitch = (SeekBar) voice.findViewById(R.id.pitchSB);
		SeekBar volume = (SeekBar) voice.findViewById(R.id.volumeSB);
		assertEquals(30, pitch.getProgress());
		assertEquals(70, volume.getProgress());

		// Switching to the local engine also rewrites voice_name to "xiaoyan" and unchecks the
		// cloud box. The boxes act as a one-of-two choice.
		box(voice, R.id.localplayCB).performClick();
		assertEquals("local", dao.get("engine", null));
		assertEquals("xiaoyan", dao.get("voice_name", null));
		assertFalse(box(voice, R.id.netplayCB).isChecked());
		box(voice, R.id.netplayCB).performClick();
		box(voice, R.id.xiaofengCB).performClick();
		assertEquals("cloud", dao.get("engine", null));
		assertEquals("vixf", dao.get("voice_name", null));
		assertTrue(box(voice, R.id.xiaofengCB).isChecked());
		// Seek bar moves are saved at once as decimal strings, with no confirm step.
		pitch.setProgress(80);
		volume.setProgress(40);
		assertEquals("80", dao.get("pitch", null));
		assertEquals("40", dao.get("volume", null));
	}

	@Test
	public void alarmPageRestoresDaysDrawsTimesAndSwitchesAlarmOne() throws Exception {
		// day1 is never saved yet comes back checked, so a missing day counts as on. The times
		// 06:30 and 21:45 drive the digit images checked below.
		prefs("day3", "no", "alarm1time", "06:30", "alarm2time", "21:45");
		View alarm = page(1);
		assertTrue(box(alarm, R.id.day1CB).isChecked());
		assertFalse(box(alarm, R.id.day3CB).isChecked());
		// Order is hour tens, hour units, minute tens (minu2), minute units (minu1), then the same
		// for alarm two. For example 06:30 gives clock_0, clock_6, clock_3, clock_0.
		int[] drawn = { digit(alarm, R.id.hour1), digit(alarm, R.id.hour2),
				digit(alarm, R.id.minu2), digit(alarm, R.id.minu1), digit(alarm, R.id.hour11),
				digit(alarm, R.id.hour21), digit(alarm, R.id.minu21), digit(alarm, R.id.minu11) };
		assertEquals(Arrays.toString(new int[] { R.drawable.clock_0, R.drawable.clock_6,
				R.drawable.clock_3, R.drawable.clock_0, R.drawable.clock_2, R.drawable.clock_1,
				R.drawable.clock_4, R.drawable.clock_5 }), Arrays.toString(drawn));

		// Each click flips the stored day: day3 goes from "no" to "yes", and day7, unset and so
		// on, goes to "no".
		box(alarm, R.id.day3CB).performClick();
		box(alarm, R.id.day7CB).performClick();
		assertEquals("yes", dao.get("day3", null));
		assertEquals("no", dao.get("day7", null));

		// Switching alarm one on schedules it from the saved alarm1time; switching it off must
		// cancel it, leaving no alarm at all.
		box(alarm, R.id.alarm1CB).performClick();
		assertEquals("yes", dao.get("alarm1", null));
		assertAlarmOneAt(6, 30);
		box(alarm, R.id.alarm1CB).performClick();
		assertEquals("no", dao.get("alarm1", null));
		assertTrue(alarms().isEmpty());
	}

	@Test
	public void alarmTwoWithItsPermissionSwitchesOnAndOff() throws Exception {
		// rightofalarm2 "yes" grants the gated alarm, so the click toggles it instead of showing
		// the offers dialog.
		prefs("rightofalarm2", "yes", "alarm2time", "21:45");
		CheckBox alarm2 = box(page(1), R.id.alarm2CB);
		alarm2.performClick();
		assertTrue(alarm2.isChecked());
		assertEquals("yes", dao.get("alarm2", null));
		assertEquals(1, alarms().size());
		assertEquals(AutoTimeringBroadcast2.class.getName(), shadowOf(alarms().get(0).operation)
				.getSavedIntent().getComponent().getClassName());
		alarm2.performClick();
		assertFalse(alarm2.isChecked());
		assertEquals("no", dao.get("alarm2", null));
		assertTrue(alarms().isEmpty());
	}

	@Test
	public void pickedTimeIsSavedDrawnAndScheduled() throws Exception {
		prefs();
		View alarm = page(1);
		alarm.findViewById(R.id.setalarm1).performClick();
		// With no saved alarm1time the picker opens at hour 7. The test then sets 9:15 and presses
		// the positive button itself.
		TimePickerDialog picker = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(7, shadowOf(picker).getHourOfDay());
		picker.updateTime(9, 15);
		picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);

		// A confirmed time is zero-padded to "09:15", switches the alarm on, shows a toast,
		// schedules the alarm and redraws the digits 0, 9, 1, 5.
		assertEquals("09:15", dao.get("alarm1time", null));
		assertEquals("yes", dao.get("alarm1", null));
		assertTrue(box(alarm, R.id.alarm1CB).isChecked());
		assertEquals("您开启的闹钟是 09:15", ShadowToast.getTextOfLatestToast());
		assertAlarmOneAt(9, 15);
		assertEquals(R.drawable.clock_9, digit(alarm, R.id.hour2));
		assertEquals(R.drawable.clock_1, digit(alarm, R.id.minu2));
		assertEquals(R.drawable.clock_5, digit(alarm, R.id.minu1));
	}

	@Test
	public void alarmTimeClashingWithTheOtherIsRefused() throws Exception {
		// Both alarms are at 08:00 with alarm one on, so opening alarm one's picker is refused at
		// once. It shows the clash toast, opens no dialog and turns alarm one off.
		prefs("alarm1", "yes", "alarm1time", "08:00", "alarm2time", "08:00");
		View alarm = page(1);
		alarm.findViewById(R.id.setalarm1).performClick();
		assertEquals(CLASH, ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("no", dao.get("alarm1", null));
		assertFalse(box(alarm, R.id.alarm1CB).isChecked());
		assertTrue(alarms().isEmpty());

		// A differing time lets the picker open; choosing 8:00 then clashes on confirm instead.
		dao.put("alarm1time", "07:00");
		alarm.findViewById(R.id.setalarm1).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
		picker.updateTime(8, 0);
		// Cleared so that the next check sees only the toast raised by the confirm, not the
		// earlier refusal.
		ShadowToast.reset();
		picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
		assertEquals(CLASH, ShadowToast.getTextOfLatestToast());
		// After a refused pick the test expects the stored time "00:02" and alarm one off.
		assertEquals("00:02", dao.get("alarm1time", null));
		assertEquals("no", dao.get("alarm1", null));
		assertTrue(alarms().isEmpty());
	}

	@Test
	public void contentPageRestoresAndSavesItemsNewsAndCount() throws Exception {
		// playnumber "5" maps to numberthreeCB; dress is unset and comes back unchecked, so
		// content items, unlike days, default to off.
		prefs(ShareDao.Datas.weather.name(), "yes", ShareDao.Datas.playnumber.name(), "5",
				ShareDao.Datas.city1.name(), "北京");
		View content = page(2);
		assertTrue(box(content, R.id.content_weathersCB).isChecked());
		assertFalse(box(content, R.id.content_dressCB).isChecked());
		assertTrue(box(content, R.id.numberthreeCB).isChecked());
		assertEquals("北京", text(content, R.id.city1name));

		box(content, R.id.content_weathersCB).performClick();
		box(content, R.id.content_dressCB).performClick();
		box(content, R.id.content_socieCB).performClick();
		assertEquals("no", dao.get(ShareDao.Datas.weather, null));
		assertEquals("yes", dao.get(ShareDao.Datas.dress, null));
		assertEquals("yes", dao.get(ShareDao.Datas.socie, null));
		// The count boxes act as one choice of three: numeroneCB saves "1", numbertwoCB saves "3",
		// and each click unchecks the others.
		box(content, R.id.content_numeroneCB).performClick();
		assertEquals("1", dao.get(ShareDao.Datas.playnumber, null));
		assertFalse(box(content, R.id.numberthreeCB).isChecked());
		box(content, R.id.numbertwoCB).performClick();
		assertEquals("3", dao.get(ShareDao.Datas.playnumber, null));
		assertFalse(box(content, R.id.content_numeroneCB).isChecked());
	}

	@Test
	public void gatedBoxesStayOffAndShowOffersAtZeroPoints() throws Exception {
		// The user has zero points here, so every gated box below must show the offers dialog and
		// stay off, and no value may be saved for it.
		prefs("voice_name", "vixf", "engine", "cloud");
		CheckBox girl = box(page(0), R.id.xiaoqiCB);
		click(girl, OFFERS);
		assertFalse(girl.isChecked());
		assertEquals("vixf", dao.get("voice_name", null));

		View alarm = page(1);
		click(box(alarm, R.id.alarm2CB), OFFERS);
		assertFalse(box(alarm, R.id.alarm2CB).isChecked());
		assertEquals("no", dao.get("alarm2", null));
		// The time slot of the gated alarm two is gated too, and nothing is scheduled.
		click(alarm.findViewById(R.id.setalarm2), OFFERS);
		assertTrue(alarms().isEmpty());

		CheckBox pm = box(page(2), R.id.content_pmCB);
		click(pm, OFFERS);
		assertFalse(pm.isChecked());
		assertNull(dao.get(ShareDao.Datas.pm, null));
	}

	@Test
	public void fiftyPointsUnlockAGatedGroupAndAreSpent() throws Exception {
		prefs();
		// The stub's instance is static, so points given here would carry over to later tests in
		// the same process; the finally block spends them.
		AppConnect.getInstance(app).awardPoints(50);
		try {
			CheckBox pm = box(page(2), R.id.content_pmCB);
			// A score of 50 shows the app read the stub's points while the page opened.
			assertEquals(50, ((MyApplication) app).getScore());
			AlertDialog ask = click(pm, "您的积分充足!");
			assertFalse(pm.isChecked());
			// The positive button spends the points through the stub, which answers on a later
			// main-looper turn. Hence the wait for the score to reach 0 before checking the unlock
			// flag rightnews1.
			ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			TestSites.idleUntil(() -> ((MyApplication) app).getScore() == 0);
			assertEquals(0, ((MyApplication) app).getScore());
			assertEquals("yes", dao.get("rightnews1", null));

			// Once unlocked, the same box toggles normally and saves "yes".
			pm.performClick();
			assertTrue(pm.isChecked());
			assertEquals("yes", dao.get(ShareDao.Datas.pm, null));
		} finally {
			// Leaves 0 points if the dialog did not spend them.
			AppConnect.getInstance(app).spendPoints(50, new UpdatePointsNotifier() {
				public void getUpdatePoints(String s, int n) {
				}

				public void getUpdatePointsFailed(String s) {
				}
			});
		}
	}

	/** Picks a city in the picker that the city2 slot starts, and hands back its answer. */
	private TextView pickCity2(String province, String city) throws Exception {
		// The city2 slot starts the picker for a result, tagged with cityindex "city2". The test
		// builds the picker itself from that intent.
		View content = page(2);
		TextView slot = (TextView) content.findViewById(R.id.city2name);
		slot.performClick();
		ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		assertEquals("city2", asked.intent.getStringExtra("cityindex"));
		SelectCity_Acitivity picker = Robolectric
				.buildActivity(SelectCity_Acitivity.class, asked.intent).setup().get();
		ExpandableListView list = (ExpandableListView) shadowOf(picker).getContentView();
		ExpandAdapter cities = (ExpandAdapter) list.getExpandableListAdapter();
		int g = 0;
		// Linear searches with no bound: the province and the city must exist in the adapter.
		while (!province.equals(cities.getGroup(g))) {
			g++;
		}
		int c = 0;
		while (!city.equals(cities.getChild(g, c))) {
			c++;
		}
		// The group is expanded first so that the child has a flat position to click.
		list.expandGroup(g);
		list.performItemClick(null,
				list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
		assertTrue(picker.isFinishing());
		assertEquals(SelectCity_Acitivity.CITY2, shadowOf(picker).getResultCode());
		Intent answer = shadowOf(picker).getResultIntent();
		assertEquals(city, answer.getStringExtra("cityname"));
		// The picker's answer is handed back to MainActivity, which fills the slot and saves the
		// city.
		shadowOf(main).receiveResult(asked.intent, SelectCity_Acitivity.CITY2, answer);
		return slot;
	}

	@Test
	public void pickedCityFillsItsSlot() throws Exception {
		prefs();
		TextView slot = pickCity2("广东", "深圳");
		assertEquals("深圳", slot.getText().toString());
		assertEquals("深圳", dao.get(ShareDao.Datas.city2, null));
	}

	@Test
	public void backEntryClearsTheSlot() throws Exception {
		prefs(ShareDao.Datas.city2.name(), "北京");
		assertEquals("北京", text(page(2), R.id.city2name));
		// The back entry, used as both group and child, resets the slot and the saved city to "+".
		TextView slot = pickCity2("点击返回", "点击返回");
		assertEquals("+", slot.getText().toString());
		assertEquals("+", dao.get(ShareDao.Datas.city2, null));
	}
}
