/*
 * Declares what an activity hosting a SlidingMenu offers: showing the main or secondary menu or
 * the content, toggling, setting the behind view, and action bar sliding.
 */
package com.samsung.srctj.slidingmenu;

import android.view.View;
import android.view.ViewGroup;

public interface SlidingActivityBase {

	public void showMenu();

	public void showSecondaryMenu();

	public void showContent();

	public void toggle();

	public SlidingMenu getSlidingMenu();

	public void setBehindContentView(int layoutResID);

	public void setBehindContentView(View view);

	public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams);

	public void setSlidingActionBarEnabled(boolean b);
}
