/*
 * Gives the titles of three news category tabs in a fixed order. It builds a fresh list on each
 * call and inherits the request logic from BaseDao.
 */
package com.samsung.srctj.dao;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻数据请求的DAO类
 * 
 */
public class NewsDao extends BaseDao {

	
	public NewsDao(Activity activity) {
		super(activity);
	}
	
	public List<String> getCategorys(){		
		List<String> titlelist = new ArrayList<String>();
		titlelist.add("国内头条");
		titlelist.add("国际头条");
		titlelist.add("社会头条");
		return titlelist;
	}
}
