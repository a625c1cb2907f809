/*
 * Builds the fixed three-title category list for this news tab group on each call, while BaseDao
 * supplies the request methods.
 */
package com.samsung.srctj.dao;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻数据请求的DAO类
 * 
 */
public class NewsTwoDao extends BaseDao {
	public NewsTwoDao(Activity activity) {
		super(activity);
	}
	
	public List<String> getCategorys(){
		
		List<String> titlelist = new ArrayList<String>();
		titlelist.add("财经头条");
		titlelist.add("军事头条");
		titlelist.add("股票头条");
		return titlelist;
	}
}
