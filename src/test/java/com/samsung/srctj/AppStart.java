/*
 * Runs the app the way a user would start it. It serves stub data, opens the splash screen and
 * follows the intent it sends to the main screen, then waits until the first section has pages. It
 * then lays the window out at 480 by 800 pixels, prints the visible text tree and draws the screen
 * into target/start.png.
 */
package com.samsung.srctj;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.srctj.infoalarmclock.MainActivity;
import com.samsung.srctj.infoalarmclock.R;
import com.samsung.srctj.infoalarmclock.SplashActivity;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.SiteServer;

/**
 * The app's start (README): serves stubs/data, launches SplashActivity, follows it to the main
 * screen, lets the first section load, prints what the screen shows and saves it as a PNG.
 * Not a test: its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		// The stub site is served before any activity starts, so the first fetch finds the data.
		SiteServer.serve(Paths.get("stubs/data"));
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The main screen is built from the exact intent the splash screen sent, not from a new
		// one.
		Intent next = shadowOf(splash).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// Pages arrive from the background fetch, so the test waits until the adapter has at least
		// one.
		TestSites.idleUntil(() -> pager.getAdapter().getCount() > 0);
		View root = main.getWindow().getDecorView();
		// Measuring and laying out at a fixed 480 by 800 gives the views real sizes before they
		// are printed and drawn.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		print(root, "");
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved the screen to target/start.png");
	}

	private static void print(View view, String indent) {
		// A hidden view is skipped together with everything inside it, so the closed menu's
		// section list is not printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			// Each level of nesting adds two spaces of indent, so the printout follows the view
			// tree.
			System.out.println(indent + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
