/*
 * Carries one headline's title text, which stays null until setTitle is called.
 */
package com.samsung.srctj.bean;

import com.samsung.srctj.beanbase.BaseContentItem;

/**
 * One headline.
 */
public class NewsContentItem extends BaseContentItem {
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
