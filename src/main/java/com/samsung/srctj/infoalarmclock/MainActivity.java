/*
 * Builds a screen with a sliding menu that lists the sections and a content area holding a
 * ViewPager with a tab strip; picking a section swaps in that section's pages. showSection empties
 * the pager and then gets the section's titles and page data. Settings are built at once; news and
 * weather are fetched on a single background thread and handed back to the main thread to be
 * shown. The picks counter is shared state that ties each result to the pick that asked for it, so
 * only the latest pick reaches the adapter. Every SlidingActivityBase method forwards to the one
 * SlidingMenu.
 */
package com.samsung.srctj.infoalarmclock;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.samsung.srctj.adapter.BasePageAdapter;
import com.samsung.srctj.bean.NewsResponseEntity;
import com.samsung.srctj.bean.WeatherResponseEntity;
import com.samsung.srctj.config.Urls;
import com.samsung.srctj.dao.NewsDao;
import com.samsung.srctj.dao.NewsFivDao;
import com.samsung.srctj.dao.NewsFouDao;
import com.samsung.srctj.dao.NewsSixDao;
import com.samsung.srctj.dao.NewsThrDao;
import com.samsung.srctj.dao.NewsTwoDao;
import com.samsung.srctj.dao.SetDao;
import com.samsung.srctj.dao.WeatDao;
import com.samsung.srctj.indicator.PageIndicator;
import com.samsung.srctj.slidingmenu.SlidingActivityBase;
import com.samsung.srctj.slidingmenu.SlidingMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 主界面：侧滑菜单列出新闻、天气与设置各栏目，内容区是带标签条的ViewPager
 */
public class MainActivity extends FragmentActivity implements
		SlidingActivityBase, AdapterView.OnItemClickListener {
	/**
	 * These are positions in R.array.sections: 0 to 5 are news groups, 6 is weather and 7 is
	 * settings.
	 */
	private static final int WEATHER = 6;
	private static final int SETTINGS = 7;
	private SlidingMenu slidingMenu;
	private BasePageAdapter adapter;
	private PageIndicator indicator;
	/**
	 * There is only one worker thread, so fetches run one after another, in the order the sections
	 * were picked.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	/** Counts section picks, so that a fetch overtaken by a later pick shows nothing. */
	private int picks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Pages take their data when they are made, so saved pages are not brought back after the
		// activity is recreated; the pager keeps no state, and a section is fetched anew.
		super.onCreate(null);
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setContent(getLayoutInflater().inflate(R.layout.activity_main, null));
		setContentView(slidingMenu);
		ListView menu = new ListView(this);
		menu.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.sections)));
		menu.setOnItemClickListener(this);
		// The menu is two thirds of the screen wide and full height; on a 480-pixel-wide screen
		// that is 320 pixels.
		setBehindContentView(menu, new ViewGroup.LayoutParams(
				getResources().getDisplayMetrics().widthPixels * 2 / 3,
				ViewGroup.LayoutParams.MATCH_PARENT));
		getActionBar().setDisplayHomeAsUpEnabled(true);

		adapter = new BasePageAdapter(this);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setSaveEnabled(false);
		pager.setAdapter(adapter);
		indicator = (PageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		// The first news group is always shown on start, whatever was shown before the activity
		// was recreated.
		showSection(0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The menu is hidden before loading starts, so the chosen section shows as soon as its
		// pages arrive.
		showContent();
		showSection(position);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			toggle();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Empties the pages, fetches the section off the main thread, then shows its pages.
	 */
	private void showSection(final int section) {
		// The number is taken before any work starts so that show can tell this pick from later
		// ones. For example, section 1 is picked as pick 2 and then section 6 as pick 3. When
		// section 1's fetch finishes, its 2 no longer matches picks, which is now 3, so its result
		// is dropped.
		final int pick = ++picks;
		// Emptying the adapter and then refreshing the strip removes the old tabs at once, so the
		// previous section does not stay on screen while the new one loads.
		adapter.Clear();
		indicator.notifyDataSetChanged();
		// Settings pages are built on the main thread and shown straight away, without going
		// through the executor.
		if (section == SETTINGS) {
			SetDao dao = new SetDao(this);
			show(pick, dao.getCategorys(), new ArrayList<Object>(dao.getViews()));
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				List<String> titles;
				List<?> pages;
				if (section == WEATHER) {
					WeatDao dao = new WeatDao(MainActivity.this);
					titles = dao.getCategorys();
					WeatherResponseEntity entity = dao.getData(titles, MainActivity.this);
					// A null entity leaves pages null, and that null is passed on to addFragment
					// as it is, not as an empty list.
					pages = entity == null ? null : entity.getList();
				} else {
					titles = newsTitles(section);
					NewsResponseEntity entity = new NewsDao(MainActivity.this)
							.mapperHttp(NEWS_URLS[section]);
					pages = entity == null ? null : entity.getList();
				}
				final List<String> finalTitles = titles;
				// The pages are copied into a List<Object> because addFragment takes that type;
				// the copy is made on the worker thread before the hand-off.
				final List<Object> finalPages = pages == null ? null : new ArrayList<Object>(pages);
				// The adapter and the strip are changed only on the main thread, so the result is
				// posted back to it.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						show(pick, finalTitles, finalPages);
					}
				});
			}
		});
	}

	private void show(int pick, List<String> titles, List<Object> pages) {
		// Only the latest pick may fill the adapter; both the settings path and the posted results
		// pass through this check.
		if (pick == picks) {
			adapter.addFragment(titles, pages);
			indicator.notifyDataSetChanged();
		}
	}

	/**
	 * Indexed by news sections 0 to 5; the weather and settings sections never read it.
	 */
	private static final String[][] NEWS_URLS = { Urls.FirstItemURLS,
			Urls.SecondItemURLS, Urls.ThirdItemURLS, Urls.FourItemURLS,
			Urls.FiveItemURLS, Urls.SixItemURLS };

	private List<String> newsTitles(int section) {
		switch (section) {
		case 0:
			return new NewsDao(this).getCategorys();
		case 1:
			return new NewsTwoDao(this).getCategorys();
		case 2:
			return new NewsThrDao(this).getCategorys();
		case 3:
			return new NewsFouDao(this).getCategorys();
		case 4:
			return new NewsFivDao(this).getCategorys();
		// Section 5 falls through to the default case; sections 6 and 7 never reach this method.
		default:
			return new NewsSixDao(this).getCategorys();
		}
	}

	@Override
	public void showMenu() {
		slidingMenu.showMenu();
	}

	/** There is one menu only, so the secondary menu is that one. */
	@Override
	public void showSecondaryMenu() {
		slidingMenu.showMenu();
	}

	@Override
	public void showContent() {
		slidingMenu.showContent();
	}

	@Override
	public void toggle() {
		slidingMenu.toggle();
	}

	@Override
	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	@Override
	public void setBehindContentView(int layoutResID) {
		setBehindContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setBehindContentView(View view) {
		setBehindContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams) {
		slidingMenu.setMenu(view, layoutParams);
	}

	/** The menu opens inside the content area, below the action bar, which therefore never slides. */
	@Override
	public void setSlidingActionBarEnabled(boolean b) {
	}
}
