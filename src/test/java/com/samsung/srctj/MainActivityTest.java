/*
 * Starts the app through the splash screen and checks what the main screen shows. It covers the
 * first news group's tabs and headlines, picking settings and weather from the menu, which section
 * appears after the activity is recreated, and the boot broadcast that opens the splash screen.
 */
package com.samsung.srctj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.samsung.srctj.adapter.BasePageAdapter;
import com.samsung.srctj.dao.ShareDao;
import com.samsung.srctj.infoalarmclock.MainActivity;
import com.samsung.srctj.infoalarmclock.R;
import com.samsung.srctj.infoalarmclock.SplashActivity;
import com.samsung.srctj.slidingmenu.SlidingMenu;

import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Follows the path a user takes: splash, then the intent it sent, then waiting until the first
	 * section has pages.
	 */
	private static MainActivity launch() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		// The splash screen must already be finishing once it has sent its intent.
		assertTrue(splash.isFinishing());
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		TestSites.idleUntil(() -> TestSites.pages(main).getCount() > 0);
		return main;
	}

	@Test
	public void startShowsTheFirstNewsGroupWithItsHeadlines() throws Exception {
		Path data = TestSites.serve();
		TestSites.write(data, "news/civilnews.txt", "国内一", "国内二");
		TestSites.write(data, "news/internews.txt", "国际一");
		TestSites.write(data, "news/socianews.txt", "社会一");
		MainActivity main = launch();
		BasePageAdapter adapter = TestSites.pages(main);
		// Three feeds were written, and three tabs are expected, in the group's own order.
		assertEquals(3, adapter.getCount());
		assertEquals("国内头条", adapter.getPageTitle(0));
		assertEquals("社会头条", adapter.getPageTitle(2));
		// The page's view exists only after the pager has built it, which the launch helper waits
		// for.
		ListView list = (ListView) adapter.getItem(0).getView().findViewById(R.id.mainLV);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("国内二", list.getAdapter().getItem(1));
	}

	@Test
	public void menuPicksWeatherAndSettings() throws Exception {
		Path data = TestSites.serve();
		TestSites.write(data, "news/civilnews.txt", "国内一");
		final MainActivity main = launch();
		SlidingMenu menu = main.getSlidingMenu();
		main.toggle();
		assertTrue(menu.isMenuShowing());
		// The content view sits at child 0 and the menu at child 1, because the content is added
		// first.
		ListView sections = (ListView) menu.getChildAt(1);
		assertEquals("设置", sections.getAdapter().getItem(7));

		// Picking an item also closes the menu, which the next line checks.
		TestSites.pick(main, 7);
		assertEquals(false, menu.isMenuShowing());
		// Settings are built without a background fetch, so the three tabs are there straight
		// after the pick.
		assertEquals(3, TestSites.pages(main).getCount());
		assertEquals("闹钟设置", TestSites.pages(main).getPageTitle(1));

		TestSites.write(data, "weather/101010100.properties", "city=北京", "weather1=晴",
				"weather2=阴", "weather3=雪", "temp1=1℃", "temp2=2℃", "temp3=3℃", "wind1=北风",
				"index_d=厚衣", "index_uv=弱");
		// The saved city is what the weather section looks up; its one page is titled with that
		// city.
		ShareDao.getDao(main).save(ShareDao.Datas.city1, "北京");
		TestSites.pick(main, 6);
		assertEquals(1, TestSites.pages(main).getCount());
		assertEquals("北京", TestSites.pages(main).getPageTitle(0));
	}

	@Test
	public void eachSectionOutlivesTheActivityBeingRecreated() throws Exception {
		Path data = TestSites.serve();
		TestSites.write(data, "news/civilnews.txt", "国内一");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)
				.setup();
		// Saving a city first lets the weather section, 6, load without failing.
		ShareDao.getDao(controller.get()).save(ShareDao.Datas.city1, "北京");
		// Whatever section is picked, recreating the activity must bring back the first news
		// group, because onCreate always shows section 0.
		for (int section : new int[] { 0, 6, 7 }) {
			BasePageAdapter before = TestSites.pick(controller.get(), section);
			// The test waits for the picked section's first page to be built before recreating, so
			// the recreate happens after that section was actually shown.
			TestSites.idleUntil(() -> before.getItem(0).getView() != null);
			controller.recreate();
			BasePageAdapter after = TestSites.pages(controller.get());
			TestSites.idleUntil(() -> after.getCount() > 0 && after.getItem(0).getView() != null);
			assertEquals("国内头条", after.getPageTitle(0));
			ListView list = (ListView) after.getItem(0).getView().findViewById(R.id.mainLV);
			assertEquals("国内一", list.getAdapter().getItem(0));
		}
	}

	@Test
	public void bootOpensSplash() {
		Application app = RuntimeEnvironment.getApplication();
		// Sending the boot broadcast is expected to reach a receiver that starts SplashActivity.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
	}
}
