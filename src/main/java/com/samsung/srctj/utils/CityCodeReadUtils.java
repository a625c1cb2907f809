/*
 * Reads the bundled weatherAddressCode.xml asset, a root of province elements each holding city
 * elements, and answers three queries: province to city list, all province names, and a city's
 * code attribute. Each method opens and parses the asset afresh with dom4j. The parsed document
 * and stream are kept in static fields that later calls overwrite, and findCodeByName keeps its
 * answer in the static code field.
 */
package com.samsung.srctj.utils;

import android.content.Context;

import com.samsung.srctj.log.Mylog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class CityCodeReadUtils {
	static DocumentBuilderFactory factory = null;
	static DocumentBuilder builder = null;
	private static InputStream inStream;
	private static Document document;
	private static String code;

	/**
	 * Returns a map from each province element name to the names of its child city elements, in
	 * document order.
	 */
	public static Map<String, ArrayList<String>> loaddata(Context context) {
		Map<String, ArrayList<String>> datamaplist = new HashMap<String, ArrayList<String>>();
		try {
			inStream = context.getResources().getAssets()
					.open("weatherAddressCode.xml");
			
			SAXReader reader = new SAXReader();
			document = reader.read(inStream);
			inStream.close();

		} catch (Exception e) {
			Mylog.LV(e.toString());
		}
		Element rootElement = document.getRootElement();
		Iterator<Element> proviniterator = rootElement.elementIterator();
		while(proviniterator.hasNext()){
			Element provinelement=proviniterator.next();
			Iterator<Element> cityIterator=provinelement.elementIterator();
			ArrayList<String> citylist=new ArrayList<String>();
			while(cityIterator.hasNext()){
				Element cityelement=cityIterator.next();
				citylist.add(cityelement.getName());
			}
			// A province name seen twice replaces the earlier list.
			datamaplist.put(provinelement.getName(), citylist);
			
		}
		
		return datamaplist;
	}

	/**
	 * Returns the code attribute of the city whose element name equals cityname, and returns null
	 * for a name the asset lacks, or for a null cityname without reading the asset. Every province
	 * is scanned and the last match wins, so a city name listed twice yields the later code.
	 */
	public static String findCodeByName(Context context,String cityname) {
		Mylog.LV("进入CityCodeReadUtils的findCodeByName");
		if(cityname != null){
		// Reset, since the static field would otherwise keep the previous call's code when no city
		// matches.
		code = null;
		try {
			inStream = context.getResources().getAssets()
					.open("weatherAddressCode.xml");
			Mylog.LV("inStream："+inStream);
			SAXReader reader = new SAXReader();
			document = reader.read(inStream);
			inStream.close();
			Mylog.LV("document："+document);
		} catch (Exception e) {
			e.printStackTrace();
			Mylog.LV("读取xml异常："+e.toString());
		}
		Element rootElement = document.getRootElement();
		Iterator<Element> proviniterator = rootElement.elementIterator();
		while(proviniterator.hasNext()){
			Element provinelement=proviniterator.next();
			Iterator<Element> cityIterator=provinelement.elementIterator();
			while(cityIterator.hasNext()){
				Element cityelement=cityIterator.next();
				// The city name is the element name, not its text, and is compared exactly and
				// case-sensitively.
				if(cityname.equals(cityelement.getName())){
				code =cityelement.attributeValue("code");
				}
			}
			
			
		}
		}else{
			return null;
		}
		Mylog.LV("当前城市的代码"+code);
		return code;
		
	}

	/**
	 * Returns the top-level element names in document order; on a read or parse failure it returns
	 * what was collected before, possibly nothing.
	 */
	public static List<String> getprovince(Context context) {
		Mylog.LV("getprovince");
	List<String> provin=new ArrayList<String>();
	try {
		// This local stream hides the static inStream field.
		InputStream inStream = context.getResources().getAssets()
				.open("weatherAddressCode.xml");
		
		SAXReader reader = new SAXReader();
		document = reader.read(inStream);
		inStream.close();
		Element rootElement = document.getRootElement();
		Iterator<Element> proviniterator = rootElement.elementIterator();
		while(proviniterator.hasNext()){
			Element provinelement=proviniterator.next();
				provin.add(provinelement.getName());
		}
	} catch (Exception e) {
		Mylog.LV(e.toString());

	}
	return provin;
	}

}
