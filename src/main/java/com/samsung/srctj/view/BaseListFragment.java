/*
 * Base for list fragments: it inflates the main layout, finds the mainLV list, and holds an
 * adapter, a scroll flag and a five-thread pool for data requests that subclasses use.
 */
package com.samsung.srctj.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.samsung.srctj.infoalarmclock.R;
import com.samsung.srctj.log.Mylog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *
 *
 *列表界面的fragment的父类，主要作为基础碎片类进行基本的设定，方便和规范接口标准。
 *
 */

public class BaseListFragment extends Fragment {
	protected View view;
	protected ListView listview;
	LayoutInflater mInflater;
	/**
	 * 适配器
	 */
	protected BaseAdapter mAdapter;

	/**
	 * 是否滚动了
	 */
	protected boolean mIsScroll = false;

	/**
	 *用于操作数据请求的线程池
	 */
	public ExecutorService executorService = Executors.newFixedThreadPool(5);
	/*
	 * 关联fragment碎片的生命周期
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Mylog.LV("进入BaseListFragment的生命周期");
		mInflater=inflater;
		// The inflated layout is kept in view, but the method returns the superclass's result
		// rather than this view.
		view = inflater.inflate(R.layout.main, null); // 初试化布局
		listview = (ListView) view.findViewById(R.id.mainLV); // 初试化
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * 根据url启动对应的界面，默认不做任何事，由子类实现
	 * 
	 * @param mContext
	 * @param title
	 */
	public void startDetailActivity(Activity mContext, String url,
			String title,String shareTitle) {

	}

}
