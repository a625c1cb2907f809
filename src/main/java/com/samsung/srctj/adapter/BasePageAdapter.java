/*
 * Supplies a ViewPager with tab titles and pages. addFragment pairs each title with an item from a
 * mixed object list: data entities become new news or weather pages, and settings fragments are
 * used as given. addNullFragment shows a single error page instead when either list is null.
 * getPageTitle and getItem read tabs and mFragments at the same position, so the two lists must
 * grow together, and Clear empties both before a rebuild.
 */
package com.samsung.srctj.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.samsung.srctj.bean.NewsCategoryListEntity;
import com.samsung.srctj.bean.WeatherCategoryListEntity;
import com.samsung.srctj.log.Mylog;
import com.samsung.srctj.view.AlarmSetFragment;
import com.samsung.srctj.view.ContentSelectFragment;
import com.samsung.srctj.view.HttpErrorFragment;
import com.samsung.srctj.view.NewsFragment;
import com.samsung.srctj.view.VoiceSetFragment;
import com.samsung.srctj.view.WeatherFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 定义成未ViewPager定义的Adapter 在这个类中加入Fragment以及Title.
 * 
 * 
 */
public class BasePageAdapter extends FragmentStatePagerAdapter {

	private Activity mActivity;

	public ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

	public List<String> tabs = new ArrayList<String>();

	private List<String> finaltitles;

	public BasePageAdapter(FragmentActivity mActivity) {
		super(mActivity.getSupportFragmentManager());
		this.mActivity = mActivity;
	}

	/**
	 * Titles are read by the index of listObject, so mList needs at least as many entries as
	 * listObject or get throws IndexOutOfBoundsException; news pages also receive their index i.
	 */
	public void addFragment(List<String> mList, List<Object> listObject) {
		Mylog.LV("进入BasePageAdapter");
		if (listObject != null && mList != null) {
			finaltitles = new ArrayList<String>();
			for (int i = 0; i < listObject.size(); i++) {
				finaltitles.add(mList.get(i));
			}
			tabs.addAll(finaltitles);
			for (int i = 0; i < listObject.size(); i++) {
				// 通过此方法拿到对象
				Object object = listObject.get(i);
				if (object instanceof NewsCategoryListEntity) {
					// 添加新闻Fragment
					this.addTab(new NewsFragment(mActivity,
							(NewsCategoryListEntity) listObject.get(i), i));
				} else if (object instanceof WeatherCategoryListEntity) {
					// 添加天气Fragment
					this.addTab(new WeatherFragment(mActivity,
							(WeatherCategoryListEntity) listObject.get(i)));
				}else if(object instanceof VoiceSetFragment){
					this.addTab((VoiceSetFragment) object);
				}else if(object instanceof AlarmSetFragment){
					this.addTab((AlarmSetFragment) object);
				}else if(object instanceof ContentSelectFragment){
					this.addTab((ContentSelectFragment) object);
				}
			}
			// Empties the caller's list, so the same list object is empty once this returns.
			listObject.clear();
		}else{
			// A null list of either kind yields one error tab in place of any content.
			this.addNullFragment();
		}

	}

	public void addTab(Fragment fragment) {
		mFragments.add(fragment);
		// Each added page triggers a refresh, so adding n pages notifies the pager n times.
		this.notifyDataSetChanged();
	}
	/**
	 * Does not call notifyDataSetChanged, so the pager keeps showing its old pages until the next
	 * addTab.
	 */
	public void Clear(){
		this.mFragments.clear();
		this.tabs.clear();
		
	}
	public void addNullFragment() {
		// The error title is added to tabs before the fragment is added, keeping both lists at
		// equal length.
		String cate="信号太弱，请重试！";
		this.tabs.add(cate);
		this.addTab(new HttpErrorFragment());
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabs.get(position);
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Reporting every page as gone makes each notifyDataSetChanged re-create the pages.
		return POSITION_NONE;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}
}
