/*
 * Loads two asset files, cityPinyin.xml and provinPinyin.xml, into maps from each top-level
 * element name to its code attribute.
 */
package com.samsung.srctj.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class PinyinReadUtil {
 /**
  * Static fields hold the last stream and parsed document; each call overwrites them.
  */
 private static InputStream inStream;
 private static Document document;
 
 public static Map<String,String> loadCityPinyin(Context context){
	 Map<String,String> citypinyin=new HashMap<String, String>();
	 try {
			inStream = context.getResources().getAssets()
					.open("cityPinyin.xml");
			SAXReader reader = new SAXReader();
			document = reader.read(inStream);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	 // Only direct children of the root are read; nested elements are ignored.
	 Element rootElement=document.getRootElement();
	 Iterator<Element> proviniterator=rootElement.elementIterator();
	 while(proviniterator.hasNext()){
			Element cityelement=proviniterator.next();
			// A repeated name keeps the later code; a missing attribute maps to null.
			citypinyin.put(cityelement.getName(), cityelement.attributeValue("code"));
	 }
	return citypinyin;
}
 
 public static Map<String,String> loadProvinPinyin(Context context){
	 Map<String,String> provinpinyin=new HashMap<String, String>();
	 try {
			inStream = context.getResources().getAssets()
					.open("provinPinyin.xml");
			SAXReader reader = new SAXReader();
			document = reader.read(inStream);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	 Element rootElement=document.getRootElement();
	 Iterator<Element> proviniterator=rootElement.elementIterator();
	 while(proviniterator.hasNext()){
			Element provinelement=proviniterator.next();
			// Same mapping as for cities, keyed by province element name.
			provinpinyin.put(provinelement.getName(), provinelement.attributeValue("code"));
	 }
	return provinpinyin;
}
}
