/*
 * Supplies a fixed, ordered list of three news category titles for one tab group, rebuilt on every
 * call; fetching is inherited from BaseDao.
 */
package com.samsung.srctj.dao;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻数据请求的DAO类
 * 
 */
public class NewsFivDao extends BaseDao {
	public NewsFivDao(Activity activity) {
		super(activity);
	}
	
	public List<String> getCategorys(){		
		List<String> titlelist = new ArrayList<String>();
		titlelist.add("娱乐头条");
		titlelist.add("女人头条");
		titlelist.add("体育头条");
		return titlelist;
	}
}
