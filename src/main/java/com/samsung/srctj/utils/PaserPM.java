/*
 * Extracts a PM reading for a city from a parsed page, attaches its advice text and the current
 * time, caches the result through XmlCacheHelper under the key cityname+"pm", and returns it.
 */
package com.samsung.srctj.utils;

import android.content.Context;

import com.samsung.srctj.bean.PMvalue;
import com.samsung.srctj.log.Mylog;

import java.util.ArrayList;
import java.util.Date;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PaserPM {

	public static PMvalue getPM(Document doc,Context context,String cityname) {
		Mylog.LV("开始解析PM值");
		int PM;
		String adv;
		PMvalue pmObj=new PMvalue();
		Elements elements = doc.select("#div_Table");
		for (Element element : elements) {
			Elements secelement=element.select("div.v");
			Mylog.LV("元素数量："+secelement.size());
			// A single div.v is taken as the city's own value; its text must parse as an integer.
			if(secelement!=null&&secelement.size()==1){
				Mylog.LV("大城市PM");	
				PM = Integer.valueOf(secelement.get(0).ownText());
				adv = GetPmAdv.getAdv(PM);
				pmObj.setPm(PM+"");
				pmObj.setWarning(adv);
			}else if(secelement!=null&&secelement.size()>1){
				Mylog.LV("小城市PM");
				Elements select=element.select("h2");
				Elements vselect=element.select("div.v");
				ArrayList<String> arrs=new ArrayList<String>();
				ArrayList<String> varrs=new ArrayList<String>();
				for(Element element1:select){
					String cityna=element1.text();
					// Each h2 text is cut before its first "P" to get the city name.
					int index=cityna.indexOf("P");
					String vailcity=cityna.substring(0, index);
					Mylog.LV(vailcity);
					arrs.add(vailcity);
				}
				for(Element element1:vselect){
					varrs.add(element1.text());
				}
				// h2 names and div.v values are paired by position; t ends at the last name equal
				// to cityname, and no match leaves pmObj's PM unset.
				int t=-1;
				for(int i=0;i<arrs.size();i++){
					if(cityname.equals(arrs.get(i))){
						t=i;
					}
						
					if(t>-1){
						PM= Integer.valueOf(varrs.get(t));
						adv = GetPmAdv.getAdv(PM);
						pmObj.setPm(PM+"");
						pmObj.setWarning(adv);
					}
				}
			}
		}

		pmObj.setLasttime(new Date().getTime());
		XmlCacheHelper helper=new XmlCacheHelper(context);
		helper.Object2Xml(pmObj, cityname+"pm");
		return pmObj;
	}

}
