/*
 * Shows a two-level list in which each map key is a group and the strings in its list are that
 * group's children. The keys are copied once, when the adapter is made, and group positions index
 * that copy; child lookups go back to the live map each time. So keys added to the map later never
 * appear, while a changed child list shows at once. Every row is a fresh TextView.
 */
package com.samsung.srctj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Provinces as groups and their cities as children, in the map's own iteration order, which
 * SelectCity_Acitivity relies on to map a position back to its key.
 */
public class ExpandAdapter extends BaseExpandableListAdapter {
	private Context context;
	private Map<String, ArrayList<String>> data;
	private List<String> keys;

	public ExpandAdapter(Context context, Map<String, ArrayList<String>> data) {
		this.context = context;
		this.data = data;
		// The copy fixes the group order to the map's iteration order at this moment; a position p
		// always means keys.get(p).
		keys = new ArrayList<String>(data.keySet());
	}

	@Override
	public int getGroupCount() {
		return keys.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A key with no list in the map makes this throw, so every key needs a non-null list.
		return data.get(keys.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return keys.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return data.get(keys.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups, for example 0 in every group; that is allowed only
		// because hasStableIds returns false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// convertView is ignored, so each call builds a new row instead of reusing one.
		return textView(getGroup(groupPosition), 64);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// The child's left padding of 96 against 64 for a group indents a city 32 pixels past its
		// province.
		return textView(getChild(groupPosition, childPosition), 96);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private TextView textView(Object text, int left) {
		TextView tv = new TextView(context);
		tv.setText(text.toString());
		// setTextSize with a bare number is in scaled pixels, while the padding is in raw pixels.
		tv.setTextSize(18);
		tv.setPadding(left, 16, 16, 16);
		return tv;
	}
}
