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
	private Activity mActivity;
	private NewsCategoryListEntity category;

	public NewsFragment(Activity activity, NewsCategoryListEntity category,
			int index) {
		mActivity = activity;
		this.category = category;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		List<String> titles = new ArrayList<String>();
		for (NewsContentItem item : category.getItems()) {
			titles.add(item.getTitle());
		}
		mAdapter = new ArrayAdapter<String>(mActivity,
				android.R.layout.simple_list_item_1, titles);
		listview.setAdapter(mAdapter);
		return view;
	}
}
