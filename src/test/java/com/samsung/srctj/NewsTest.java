/*
 * Checks the news sections against stub feeds. It covers the headlines shown per feed, the
 * broadcast sent for each failed feed, the error page shown when every feed of a group fails, how
 * HttpParser handles an answer without the headline block, and serving a repeat fetch from the
 * cache.
 */
package com.samsung.srctj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.samsung.srctj.bean.NewsContentItem;
import com.samsung.srctj.infoalarmclock.MainActivity;
import com.samsung.srctj.infoalarmclock.R;
import com.samsung.srctj.utils.HttpParser;
import com.samsung.srctj.view.HttpErrorFragment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	/**
	 * The test waits for section 0 to finish loading before picking another section, so the two
	 * loads cannot interleave.
	 */
	private static MainActivity showGroup(int section) throws Exception {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSites.idleUntil(() -> TestSites.pages(main).getCount() > 0);
		if (section > 0) {
			TestSites.pick(main, section);
		}
		return main;
	}

	private static List<Object> headlines(MainActivity main, int page) throws Exception {
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// The pager is moved to the page first, because a ViewPager builds only the pages near its
		// current one.
		pager.setCurrentItem(page);
		TestSites.idleUntil(() -> true);
		ListView list = (ListView) TestSites.pages(main).getItem(page).getView().findViewById(R.id.mainLV);
		List<Object> titles = new ArrayList<Object>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			titles.add(list.getAdapter().getItem(i));
		}
		return titles;
	}

	/** News answers that CustomHttpClient has written to its cache, wherever it keeps them. */
	private static int cachedFeeds() {
		int count = 0;
		for (File dir : new File[] { RuntimeEnvironment.getApplication().getCacheDir(),
				new File(Environment.getExternalStorageDirectory(),
						"Android/data/com.samsung.srctj.infoalarmclock/xml") }) {
			String[] names = dir.list();
			// A directory that does not exist lists as null, which counts as zero files.
			for (int i = 0; names != null && i < names.length; i++) {
				// Only files named class= with some content count, so an empty file left by a
				// failed fetch is not counted.
				count += names[i].startsWith("class=") && new File(dir, names[i]).length() > 0 ? 1 : 0;
			}
		}
		return count;
	}

	@Test
	public void groupShowsEachFeedsHeadlinesWithoutTheTrailingLink() throws Exception {
		Path data = TestSites.serve();
		TestSites.write(data, "news/finannews.txt", "财经一", "财经二");
		TestSites.write(data, "news/mil.txt", "军事一");
		TestSites.write(data, "news/股市要闻.txt", "股市一", "股市二", "股市三");
		MainActivity main = showGroup(1);
		assertEquals(3, TestSites.pages(main).getCount());
		// The third tab is titled 股票头条, although its feed file is 股市要闻.
		assertEquals("股票头条", TestSites.pages(main).getPageTitle(2));
		assertEquals(List.of("财经一", "财经二"), headlines(main, 0));
		assertEquals(List.of("军事一"), headlines(main, 1));
		assertEquals(List.of("股市一", "股市二", "股市三"), headlines(main, 2));
	}

	@Test
	public void failedFeedsAreReportedAndAGroupWithNoneShowsTheErrorPage() throws Exception {
		Path data = TestSites.serve();
		// Only one of section 0's three feeds exists, so the other two fail.
		TestSites.write(data, "news/civilnews.txt", "国内一");
		final MainActivity main = showGroup(0);
		// Failed feeds get no tab, so one tab is left.
		assertEquals(1, TestSites.pages(main).getCount());
		assertEquals(List.of("国内一"), headlines(main, 0));
		int exceptions = 0;
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.samsung.ttscallback".equals(sent.getAction())
					&& "exception".equals(sent.getStringExtra("flag"))) {
				exceptions++;
			}
		}
		// One exception broadcast is expected per failed feed, which makes two here.
		assertEquals(2, exceptions);

		TestSites.pick(main, 2);
		assertEquals(1, TestSites.pages(main).getCount());
		// Section 2 has no feed files at all, so its only page is the error page, under this
		// title.
		assertEquals("信号太弱，请重试！", TestSites.pages(main).getPageTitle(0));
		assertTrue(TestSites.pages(main).getItem(0) instanceof HttpErrorFragment);
	}

	@Test
	public void anAnswerWithoutTheHeadlineBlockIsSkipped() {
		// The first answer lacks the headline block and is skipped; in the second, the last link
		// (更多) is dropped, which leaves one title.
		List<String> answers = List.of("f('<p>维护中</p>')",
				"f('<div class=\"baidu\"><a>头条一</a><a>更多</a></div>')");
		List<NewsContentItem> items = HttpParser.httpParser(answers).getList().get(0).getItems();
		assertEquals(1, items.size());
		assertEquals("头条一", items.get(0).getTitle());
		// paser4Service on the same answers must give the same single title.
		assertEquals(List.of("头条一"), HttpParser.paser4Service(answers, 1));
	}

	@Test
	public void aSecondFetchWithinTheHourComesFromTheCache() throws Exception {
		Path data = TestSites.serve();
		TestSites.write(data, "news/housenews.txt", "房产一");
		TestSites.write(data, "news/autonews.txt", "汽车一");
		TestSites.write(data, "news/edunews.txt", "教育一");
		MainActivity main = showGroup(3);
		// The test waits until all three answers have been written to the cache before deleting a
		// feed.
		TestSites.idleUntil(() -> cachedFeeds() == 3);
		assertEquals(3, cachedFeeds());
		// The feed is deleted from the server, so the second pick can show 汽车一 only if it comes
		// from the cache.
		Files.delete(data.resolve("news/autonews.txt"));

		TestSites.pick(main, 3);
		assertEquals(3, TestSites.pages(main).getCount());
		assertEquals(List.of("汽车一"), headlines(main, 1));
	}
}
