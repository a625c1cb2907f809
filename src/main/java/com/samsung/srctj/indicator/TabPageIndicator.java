/*
 * Draws one text tab per page of a ViewPager in a horizontally scrolling row and keeps the current
 * page's tab highlighted. setViewPager must come first: it makes this view the pager's page
 * listener and builds the tabs. notifyDataSetChanged rebuilds the tabs whenever the adapter
 * changes. Page events first move the highlight through select and are then passed on to the
 * single listener set through setOnPageChangeListener.
 */
package com.samsung.srctj.indicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of the pager's page titles: a tap selects that page, and a swipe moves the highlight.
 */
public class TabPageIndicator extends HorizontalScrollView implements
		PageIndicator {
	private static final int SELECTED_COLOR = 0xFF99CCFF;
	private final LinearLayout tabs;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener listener;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		tabs = new LinearLayout(context);
		addView(tabs);
	}

	@Override
	public void setViewPager(ViewPager view) {
		pager = view;
		// This replaces any listener already set on the pager; other code receives page events
		// only through setOnPageChangeListener, which forwards them.
		pager.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		// The tabs are rebuilt from nothing on every call, so an empty adapter leaves an empty
		// strip. The method needs setViewPager to have run, because pager is null before that.
		tabs.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each tab's click handler keeps its own copy of the index, so tapping the third tab
			// calls setCurrentItem(2).
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setTextSize(16);
			tab.setPadding(24, 16, 24, 16);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentItem(position);
				}
			});
			tabs.addView(tab);
		}
		// Highlights the pager's current page; if that page has no tab, as with an empty adapter,
		// no tab is highlighted.
		select(pager.getCurrentItem());
	}

	@Override
	public void setCurrentItem(int item) {
		pager.setCurrentItem(item);
		// Highlights the tab here as well, instead of relying only on onPageSelected.
		select(item);
	}

	private void select(int item) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			// Every tab is reset on each call, so at most one tab keeps SELECTED_COLOR; all the
			// others get 0, which is fully transparent.
			tabs.getChildAt(i).setBackgroundColor(i == item ? SELECTED_COLOR : 0);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		select(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
