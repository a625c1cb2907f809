/*
 * Base fragment for settings pages that tracks the user's point balance and lets subclasses unlock
 * paid options. On create it asks AppConnect for the balance with itself as notifier. The answer
 * arrives in getUpdatePoints or getUpdatePointsFailed, which store it in MyApplication as the
 * score that subclasses read before gating an option. askDialog spends points and records the
 * unlock in ShareDao.
 */
package com.samsung.srctj.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.samsung.srctj.MyApplication;
import com.samsung.srctj.dao.ShareDao;
import com.samsung.srctj.log.Mylog;

//设置界面的基础窗口，提供积分查询与积分开通等基础功能
public class BaseSettingsFragment extends Fragment implements
		View.OnClickListener, UpdatePointsNotifier {
	
	public Activity mActivity;// 上下文环境
	private ShareDao dao;
	protected MyApplication myapp;
	
	public BaseSettingsFragment(Activity c) {
		if (c != null) {
			mActivity = c;
		} else {
			mActivity = getActivity();
		}

	}

	public BaseSettingsFragment() {
		if (mActivity == null) {
			mActivity = getActivity();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mActivity == null) {
			mActivity = getActivity();
		}
		// The balance request is asynchronous, so this fragment does not update the score until
		// one of the two callbacks below fires.
		AppConnect.getInstance(mActivity).getPoints(this);
		dao = ShareDao.getDao(mActivity);
		myapp = (MyApplication) this.getActivity().getApplication();
	}

	

	@Override
	public void onClick(View v) {
		
	}

	/**
	 * 更新当前用户的积分数
	 */
	@Override
	public void getUpdatePoints(String arg0, int arg1) {
		myapp.setScore(arg1);
	}

	/**
	 * 用户积分剩余余额查询失败时调用
	 */
	@Override
	public void getUpdatePointsFailed(String arg0) {
		// A failed query sets the score to zero, so any check against a 50-point price treats the
		// option as unaffordable.
		myapp.setScore(0);
		Toast.makeText(mActivity, "获取当前积分数失败，请确保网络连接正常", Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * 积分充足时询问是否花费积分开启权限的提示框
	 */
	protected void askDialog(final String key, String msg,
			final BaseSettingsFragment fragment) {
		Mylog.LV("1");
		AlertDialog.Builder builder = new AlertDialog.Builder(
				fragment.getActivity());
		Mylog.LV("2");
		builder.setTitle("您的积分充足!")
				.setMessage(msg)
				.setPositiveButton("全部启用",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Confirming spends 50 points with the passed fragment as notifier
								// and stores "yes" under key so the option reads as unlocked. It
								// then queries the balance again so the stored score catches up.
								AppConnect.getInstance(mActivity)
										.spendPoints(50, fragment);
								dao.put(key, "yes");
								AppConnect.getInstance(mActivity)
										.getPoints(BaseSettingsFragment.this);
							}
						}).setNegativeButton("不启用", null).create().show();

	}

}
