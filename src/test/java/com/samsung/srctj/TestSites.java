package com.samsung.srctj;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.samsung.srctj.adapter.BasePageAdapter;
import com.samsung.srctj.dao.ShareDao;
import com.samsung.srctj.infoalarmclock.MainActivity;
import com.samsung.srctj.infoalarmclock.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubserver.SiteServer;

/** Test data for the sites' stand-in, and waiting for work the app hands to other threads. */
public final class TestSites {
	private TestSites() {
	}

	/** A new, empty data folder, served from now on; also forgets ShareDao's earlier instance. */
	public static Path serve() throws Exception {
		// Clearing the static field makes the next getDao build a new instance, so saved values
		// from one test do not leak into the next.
		Field dao = ShareDao.class.getDeclaredField("dao");
		dao.setAccessible(true);
		dao.set(null, null);
		Path dir = Files.createTempDirectory("sites");
		SiteServer.serve(dir);
		return dir;
	}

	public static void write(Path dir, String file, String... lines) throws IOException {
		Path f = dir.resolve(file);
		Files.createDirectories(f.getParent());
		Files.write(f, Arrays.asList(lines), StandardCharsets.UTF_8);
	}

	/** The main screen's pages. */
	public static BasePageAdapter pages(MainActivity main) {
		return (BasePageAdapter) ((ViewPager) main.findViewById(R.id.pager)).getAdapter();
	}

	/** Picks a section from the main screen's menu and waits for its first pages. */
	public static BasePageAdapter pick(MainActivity main, int section) throws InterruptedException {
		((ListView) main.getSlidingMenu().getChildAt(1)).performItemClick(null, section, section);
		// The menu's list is expected as the sliding menu's second child; waits until the chosen
		// section has given the pager at least one page.
		idleUntil(() -> pages(main).getCount() > 0);
		return pages(main);
	}

	/** Runs the main looper until done holds, for at most ten seconds. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// 200 rounds of 50 ms give ten seconds. A timeout throws nothing, so the caller's asserts
		// must catch it. The final idle runs work that was posted just as done became true.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
