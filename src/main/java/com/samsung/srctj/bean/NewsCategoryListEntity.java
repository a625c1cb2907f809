/*
 * Wraps one feed's list of headline items; the list is stored and returned as given, and it stays
 * null until set.
 */
package com.samsung.srctj.bean;

import java.util.List;

/**
 * The headlines of one feed, used to build a NewsFragment.
 */
public class NewsCategoryListEntity {
	private List<NewsContentItem> items;

	public List<NewsContentItem> getItems() {
		return items;
	}

	public void setItems(List<NewsContentItem> items) {
		this.items = items;
	}
}
