/*
 * Builds its view in code as a single centred text line that shows the httpError string.
 */
package com.samsung.srctj.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.srctj.infoalarmclock.R;

/**
 * 请求失败时显示的页面
 */
public class HttpErrorFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		TextView text = new TextView(getActivity());
		text.setGravity(Gravity.CENTER);
		// The text comes from a resource, so it is whatever R.string.httpError holds in the
		// current locale.
		text.setText(R.string.httpError);
		return text;
	}
}
