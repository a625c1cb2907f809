/*
 * Activity that lists cities grouped under keys in an expandable list and returns the tapped city
 * to the caller. initData reads which slot opened it from the "cityindex" extra and loads the city
 * map. onCreate builds the list in code around that map. A child tap looks up the city name, sets
 * a result code matching the slot, and finishes.
 */
package com.samsung.srctj.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.samsung.srctj.adapter.ExpandAdapter;
import com.samsung.srctj.log.Mylog;
import com.samsung.srctj.utils.CityCodeReadUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class SelectCity_Acitivity extends Activity implements
		ExpandableListView.OnChildClickListener {
	private ExpandAdapter mAdapter = null;
	private Map<String, ArrayList<String>> citydata;
	private ExpandableListView expendLV;
	private Context context;
	private ArrayList<String> keylist;
	private String cityindex;
	public static final int CITY1 = 1;
	public static final int CITY2 = 2;
	public static final int CITY3 = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		context = this.getApplicationContext();
		initData();
		expendLV = new ExpandableListView(this);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		expendLV.setLayoutParams(lp);
		setContentView(expendLV);
		mAdapter = new ExpandAdapter(context, citydata);
		expendLV.setAdapter(mAdapter);
		expendLV.setDescendantFocusability(ExpandableListView.FOCUS_AFTER_DESCENDANTS);
		expendLV.setOnChildClickListener(this);
	}

	private void initData() {

		cityindex = this.getIntent().getStringExtra("cityindex");
		Mylog.LV("当前是从第几个加号来的" + cityindex);
		// keylist copies the map's keys in iteration order, so onChildClick can turn a group
		// position back into its key.
		citydata = CityCodeReadUtils.loaddata(context);
		Set<Map.Entry<String, ArrayList<String>>> entrySet = citydata.entrySet();
		keylist = new ArrayList<String>();
		for (Map.Entry<String, ArrayList<String>> entry : entrySet) {
			keylist.add(entry.getKey());
		}
		
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// For example, groupPosition 2 and childPosition 0 give the first city listed under the
		// third key in keylist.
		String cityname = citydata.get(keylist.get(groupPosition)).get(
				childPosition);

		Intent reintent = new Intent(this, ContentSelectFragment.class);
		reintent.putExtra("cityname", cityname);
		// The slot string picks the result code, so "city2" gives CITY2. Any other value sets no
		// result, and the caller sees the platform's default canceled result.
		if ("city1".equals(cityindex)) {
			this.setResult(CITY1, reintent);
		} else if ("city2".equals(cityindex)) {
			this.setResult(CITY2, reintent);
		} else if ("city3".equals(cityindex)) {
			this.setResult(CITY3, reintent);
		}

		this.finish();
		return true;
	}

}
