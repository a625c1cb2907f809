/*
 * Stacks the content view first and the menu view after it in a FrameLayout, so the menu is drawn
 * over the content's left edge. Showing and hiding the menu only switches its visibility between
 * VISIBLE and GONE.
 */
package com.samsung.srctj.slidingmenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the content view and, above its left part, the menu view, which is shown or hidden.
 */
public class SlidingMenu extends FrameLayout {
	private View menu;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setContent(View content) {
		// Index 0 keeps the content below any view added later, such as the menu.
		addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View view, ViewGroup.LayoutParams layoutParams) {
		// Calling setMenu a second time swaps out the old menu instead of stacking two.
		if (menu != null) {
			removeView(menu);
		}
		menu = view;
		menu.setBackgroundColor(0xFFEEEEEE);
		// The menu starts hidden. isMenuShowing, showMenu, showContent and toggle all need setMenu
		// to have run first, because menu is null until then.
		menu.setVisibility(GONE);
		addView(menu, layoutParams);
	}

	public boolean isMenuShowing() {
		return menu.getVisibility() == VISIBLE;
	}

	public void showMenu() {
		menu.setVisibility(VISIBLE);
	}

	public void showContent() {
		menu.setVisibility(GONE);
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}
}
