/*
 * Holds the activity shared by the request DAOs and turns an array of URLs into a parsed news
 * response. RequestCacheUtil fetches the list of response bodies, and HttpParser turns that list
 * into one entity.
 */
package com.samsung.srctj.dao;

import android.app.Activity;

import com.samsung.srctj.bean.NewsResponseEntity;
import com.samsung.srctj.log.Mylog;
import com.samsung.srctj.utils.HttpParser;
import com.samsung.srctj.utils.RequestCacheUtil;

import java.util.List;

/**
 * DAO的基类
 * 
 */
public class BaseDao {
	private String [] urls;
	private List<String> result;
	public void setUrls(String [] urls){
		this.urls = urls;
	}
	public String [] getUrls(){
		return this.urls;
	}
	protected Activity mActivity;
	public BaseDao(){		
	}
	
	public BaseDao(Activity activity) {
		mActivity=activity;
	}

	
	public NewsResponseEntity mapperHttp(String[] urls) {
		Mylog.LV("进入NewsDao类的mapperHttp方法");
		NewsResponseEntity  newsResEntity = null;
		// The fetched list is kept in the result field before parsing. A null list is never parsed
		// and gives a null entity instead.
		result = RequestCacheUtil.getRequestContent(mActivity,urls,null);
		if(result!=null){
			newsResEntity = HttpParser.httpParser(result);
		}else{
			Mylog.LV("NewsDao请求返回为空！");
		}	
		return newsResEntity;
	}
}
