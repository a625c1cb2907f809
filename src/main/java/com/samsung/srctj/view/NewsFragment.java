/*
 * Shows one news category's headline titles as a simple list. A fragment built with the
 * no-argument constructor has no category and shows an empty list.
 */
package com.samsung.srctj.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.samsung.srctj.bean.NewsCategoryListEntity;
import com.samsung.srctj.bean.NewsContentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个新闻分类的标题列表
 */
public class NewsFragment extends BaseListFragment {
	private NewsCategoryListEntity category;

	/** The public no-argument constructor that the framework needs; the page shows no headlines. */
	public NewsFragment() {
	}

	public NewsFragment(Activity activity, NewsCategoryListEntity category,
			int index) {
		this.category = category;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base call runs first; the inherited view and listview fields used below are read
		// only after it.
		super.onCreateView(inflater, container, savedInstanceState);
		List<String> titles = new ArrayList<String>();
		// A null category gives an empty list rather than an error; titles keep the same order as
		// the items.
		if (category != null) {
			for (NewsContentItem item : category.getItems()) {
				titles.add(item.getTitle());
			}
		}
		// A new adapter is made every time the view is created, so the list always reflects the
		// category held at that moment.
		mAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, titles);
		listview.setAdapter(mAdapter);
		return view;
	}
}
