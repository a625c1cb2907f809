/*
 * Supplies the settings screen with three tab titles and three matching settings fragments, each
 * built around the activity passed to the constructor.
 */
package com.samsung.srctj.dao;

import android.app.Activity;

import com.samsung.srctj.log.Mylog;
import com.samsung.srctj.view.AlarmSetFragment;
import com.samsung.srctj.view.BaseSettingsFragment;
import com.samsung.srctj.view.ContentSelectFragment;
import com.samsung.srctj.view.VoiceSetFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置数据Dao
 * 
 *
 */
public class SetDao extends BaseDao {
	
	/**
	 * Holds the same activity that is handed to the BaseDao constructor and is used to build the
	 * fragments.
	 */
	private Activity activity;
	
	public SetDao(Activity _activity) {
		super(_activity);
        Mylog.LV("进入setdao的构造方法_activity="+_activity);
		activity=_activity;
	}
	
	
	
	
	public List<String> getCategorys(){
		
		List<String> titlelist = new ArrayList<String>();
		titlelist.add("语音设置");
		titlelist.add("闹钟设置");
		titlelist.add("内容选择");
		return titlelist;
	}
	
	
	/**
	 * Creates new fragment instances on every call. The list order is voice, alarm, content, which
	 * matches the title order from getCategorys, so index i of one pairs with index i of the
	 * other. The construction order above differs and does not affect the result.
	 */
	public List<BaseSettingsFragment> getViews(){
		
		Mylog.LV("SetDao1");
		
		VoiceSetFragment voiceSetFragment=new VoiceSetFragment(activity);
        Mylog.LV("SetDao2");
        ContentSelectFragment contentSelectFragment=new ContentSelectFragment(activity);
        Mylog.LV("SetDao3");
        AlarmSetFragment alarmSetFragment=new AlarmSetFragment(activity);
        Mylog.LV("SetDao4");
        List<BaseSettingsFragment> settingList=new ArrayList<BaseSettingsFragment>();
        settingList.add(voiceSetFragment);
        settingList.add(alarmSetFragment);
        settingList.add(contentSelectFragment);
		
		return settingList;
	}

}
