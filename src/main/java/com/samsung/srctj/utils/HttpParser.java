package com.samsung.srctj.utils;

import com.samsung.srctj.bean.NewsCategoryListEntity;
import com.samsung.srctj.bean.NewsContentItem;
import com.samsung.srctj.bean.NewsResponseEntity;
import com.samsung.srctj.log.Mylog;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Responses wrap an HTML fragment in a script call. Only the anchors inside the first element of
 * the selected class are read.
 */
public class HttpParser {
	
	private static String htmlFragment;

	/**
	 * Adds one category per usable string, in input order. A null entry ends the loop, so later
	 * strings are ignored. Null or empty input returns null, not an empty entity.
	 */
	public static NewsResponseEntity httpParser(List<String> result) {
		Mylog.LV("进入HttpParser开始解析文档集合");
		NewsResponseEntity responseEntity = new NewsResponseEntity();
		List<NewsCategoryListEntity> newsCategoryList = new ArrayList<NewsCategoryListEntity>();
		
		if (result != null && result.size() > 0) {
			for (int i = 0; i < result.size(); i++) {
				if(result.get(i) == null){
					break;
				}
				String subrsult = result.get(i);
				Mylog.LV("进入HttpParser开始解析result不为空"+subrsult+result.size());
				NewsCategoryListEntity categoryListEntity = new NewsCategoryListEntity();
				
				List<NewsContentItem> items = new ArrayList<NewsContentItem>();
				
				int beg = subrsult.indexOf("('");
				int end = subrsult.indexOf("')");
				// Strings missing either marker, or with (' at index 0, or with no element of
				// the class, are skipped and add no category.
				if (beg > 0 && end > 0) {
					// Adding 2 skips the two marker characters, e.g. "f('<p>')" gives beg 1, end 6
					// and the fragment "<p>".
					htmlFragment = subrsult.substring(beg + 2, end);
					Document jdoc = Jsoup.parse(htmlFragment);
					if (jdoc != null && !jdoc.getElementsByClass("baidu").isEmpty()) {
						Elements elements = jdoc.getElementsByClass("baidu").get(0).getElementsByTag("a");
						for (Element element : elements) {
							NewsContentItem contentItem = new NewsContentItem();
							
							String subnews = element.ownText();
							
							contentItem.setTitle(subnews);
							items.add(contentItem);
						}
						
						// The last anchor of each block is dropped, so only the titles before it
						// are kept.
						items.remove(items.size()-1);
						
						if(items==null||categoryListEntity==null||responseEntity==null||newsCategoryList==null){
							Mylog.LV("有空值！！"+items+","+categoryListEntity+responseEntity+","+newsCategoryList);
						}
						
						categoryListEntity.setItems(items);
						
						
						newsCategoryList.add(categoryListEntity);
						// The same list object is set again after each addition, so the entity
						// ends up holding every category.
						responseEntity.setList(newsCategoryList);
					}
				}
			}
		} else {
			Mylog.LV("进入HttpParser开始解析result为空");
			responseEntity = null;
		}
		return responseEntity;
	}

	/**
	 * Collects the first count anchor texts of each response, in order, skipping failed (null)
	 * responses and those with no element of the class. Each matching block must hold at least
	 * count anchors.
	 */
	public static List<String> paser4Service(List<String> result, int count) {
		List<String> resultList=new ArrayList<String>();
		
		for (String subrsult : result) {
			// A failed feed comes back as null and is left out.
			if (subrsult == null) {
				continue;
			}
			int beg=subrsult.indexOf("('");
			int end=subrsult.indexOf("')");
			if(beg>0&&end>0){
				htmlFragment=subrsult.substring(beg+2, end);
				Document jdoc = Jsoup.parse(htmlFragment);
				if (jdoc != null && !jdoc.getElementsByClass("baidu").isEmpty()) {
					Elements elements = jdoc.getElementsByClass("baidu").get(0).getElementsByTag("a");
					for (int i = 0; i < count; i++) {
						Element element=elements.get(i);
						String subnews = element.ownText();
						resultList.add(subnews);
					}
					
				}
			}
			
			
		}
		
		return resultList;
	}
	
	
	

}
