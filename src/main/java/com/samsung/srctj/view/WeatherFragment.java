/*
 * Fragment showing a three-day forecast and an air-quality reading for one city. The data
 * constructor pulls weather and PM objects out of the given entity and shows a toast when the
 * entity or its weather part is missing. onCreateView writes the data into the layout, or failure
 * text where it is missing. onResume slides a pointer to a position derived from the PM value.
 */
package com.samsung.srctj.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.srctj.bean.PMvalue;
import com.samsung.srctj.bean.WeatherCategoryListEntity;
import com.samsung.srctj.bean.WeatherInfo;
import com.samsung.srctj.infoalarmclock.R;
import com.samsung.srctj.log.Mylog;
import com.samsung.srctj.utils.GetPmAdv;

/**
 * 显示三天天气与空气质量的界面
 */
public class WeatherFragment extends Fragment {
	
	public Activity mActivity;
	private WeatherInfo weainfo;//天气对象
	private PMvalue pm;//空气质量对象
	private View view;
	private ImageView point;
	private TextView todayTemTV;//今日气温控制器
	private TextView todayWeaTV;//今日天气控制器
	/**
	 * The PM reading taken at construction. It is null when no PM object arrived or when that
	 * object has no reading for the city.
	 */
	private String pmStr;//空气质量响应字段

	/**
	 * The public no-argument constructor that the framework needs to re-create a fragment; with
	 * no data the page shows the failure text.
	 */
	public WeatherFragment() {
	}

	public WeatherFragment(Activity c,
			WeatherCategoryListEntity category) {
		mActivity = c;
		if (category != null) {
			weainfo = category.getWeainfo();
			pm = category.getPm();
			if(pm!=null)
			{
				pmStr = pm.getPm();
			}
			// A missing forecast is only reported here, and onCreateView then shows the failure
			// text.
			if (weainfo == null) {
				Toast.makeText(mActivity, "网络异常,请重试！", Toast.LENGTH_SHORT).show();

			}

		} else {
			Toast.makeText(mActivity, "信号太弱，获取失败，请重试！",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.weather_main, null);//weather_main 视图界面
		
		Mylog.LV("渲染天气界面view："+view);
		todayTemTV = (TextView) view.findViewById(R.id.todayTem);
		todayWeaTV = (TextView) view.findViewById(R.id.todayWea);

		// Getters numbered 1, 2 and 3 fill today, tomorrow and the day after.
		if (weainfo != null) {
			todayWeaTV.setText(weainfo.getWeather1());
			todayTemTV.setText(weainfo.getTemp1());
			TextView tomorTemTV = (TextView) view.findViewById(R.id.tomorTem);
			tomorTemTV.setText(weainfo.getTemp2());
			TextView tomorWeaTV = (TextView) view.findViewById(R.id.tomorWea);
			tomorWeaTV.setText(weainfo.getWeather2());
			TextView afterTemTV = (TextView) view.findViewById(R.id.afterTem);
			afterTemTV.setText(weainfo.getTemp3());
			TextView afterWeaTV = (TextView) view.findViewById(R.id.afterWea);
			afterWeaTV.setText(weainfo.getWeather3());
			TextView windvalueTV = (TextView) view.findViewById(R.id.windvalue);
			windvalueTV.setText(weainfo.getWind());
			TextView raysvalueTV = (TextView) view.findViewById(R.id.raysvalue);
			raysvalueTV.setText(weainfo.getRays());
			TextView dressvalueTV = (TextView) view
					.findViewById(R.id.dressvalue);
			dressvalueTV.setText(weainfo.getDress());
		} else {
			todayTemTV.setText("请求失败");
			todayWeaTV.setText("请重试！");
		}
		// 空气pm
		TextView PMvalueTV = (TextView) view.findViewById(R.id.PMvalue);
		TextView PMadvTV = (TextView) view.findViewById(R.id.PMadv);
		// There are three outcomes. No PM object at all means the request failed, a PM object
		// without a reading means the city has no air data, and otherwise the reading and its
		// warning are shown.
		if (pm == null) {
			PMvalueTV.setText(" ");
			PMadvTV.setText("获取失败，请重试！");
		} else {
			if(pmStr == null)
			{
				PMvalueTV.setText(" ");
				PMadvTV.setText("无该市空气质量数据");
			}
			else
			{
				PMvalueTV.setText(pm.getPm());
				PMadvTV.setText(pm.getWarning());
			}
			
		}
		point = (ImageView) view.findViewById(R.id.pmpoint);
		point.clearAnimation();
		
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// pmStr is always a whole number here: getPMValue gives no pm for any other value.
		if(this.pm!=null&&pmStr!=null)
		{
			// Clearing first restarts the slide from the pointer's layout position on every resume
			// instead of stacking animations.
			point.clearAnimation();
			int pmValue = Integer.valueOf(pmStr);
			// GetPmAdv.getLeft turns the reading into a horizontal offset. The pointer slides that
			// far over three seconds, and fillAfter keeps it at the end.
			int leftvale = GetPmAdv.getLeft(mActivity, pmValue);
			Animation am = new TranslateAnimation(0, leftvale, 0, 0);
			am.setDuration(3000);
			am.setFillAfter(true);
			point.startAnimation(am);
		}
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops any running slide so the pointer's animation ends with the fragment.
		point.clearAnimation();
	}
	
	

}
