/*
 * Holds one list entry per fetched feed, each entry that feed's headlines; the list stays null
 * until set.
 */
package com.samsung.srctj.bean;

import com.samsung.srctj.beanbase.BaseResponseData;

import java.util.List;

/**
 * One news group: a category per fetched feed.
 */
public class NewsResponseEntity extends BaseResponseData {
	private List<NewsCategoryListEntity> list;

	public List<NewsCategoryListEntity> getList() {
		return list;
	}

	public void setList(List<NewsCategoryListEntity> list) {
		this.list = list;
	}
}
