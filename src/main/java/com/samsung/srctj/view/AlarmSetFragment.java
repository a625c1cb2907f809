/*
 * Shows and edits two alarm clocks, the seven weekdays they may ring on, and each alarm's "HH:mm"
 * time, all kept as strings in ShareDao under the keys alarm1, alarm2, day1 to day7, alarm1time
 * and alarm2time. initView reads the saved values into the check boxes and fills in defaults for
 * missing keys. onCheckedChanged writes every box change back and schedules or cancels a broadcast
 * PendingIntent for alarm 1 or 2. Alarm 2 only works once rightofalarm2 is "yes", and a score of
 * 50 or more is needed before the grant dialog appears. The time-picker path stores the time,
 * rejects a time that matches the other alarm, reschedules, and redraws the digit images.
 */
package com.samsung.srctj.view;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.samsung.srctj.broadcast.AutoTimeringBroadcast1;
import com.samsung.srctj.broadcast.AutoTimeringBroadcast2;
import com.samsung.srctj.dao.ShareDao;
import com.samsung.srctj.infoalarmclock.R;
import com.samsung.srctj.log.Mylog;
import com.samsung.srctj.utils.AlarmManagerUtils;
import com.samsung.srctj.utils.AlertDialogUtil;
import com.samsung.srctj.utils.CalendarUtils;
import com.samsung.srctj.utils.PendingIntentUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 闹钟设置界面：两个闹钟的开关、时间设定，以及一周中每天是否响铃的设定
 */
public class AlarmSetFragment extends BaseSettingsFragment implements
		CompoundButton.OnCheckedChangeListener {

	/**
	 * Inflated alarm_set layout; initView and initClockView find every widget through it, so it
	 * must be set before either runs.
	 */
	private View view;
	/**
	 * Store for all the alarm strings; it stays null until initView runs, so the listeners and
	 * onResume depend on onCreateView having run first.
	 */
	private ShareDao dao;
	private Context context;
	private ImageButton setalarmIB2;
	private CheckBox alarm1;
	private CheckBox alarm2;
	private ImageView hour1iv; // 闹钟1小时的十位
	private ImageView hour2iv; // 闹钟1小时的个位
	private ImageView minu2iv; // 闹钟1分钟的个位
	private ImageView minu1iv; // 闹钟1分钟的十位
	private ImageView hour11iv; // 闹钟2小时的十位
	private ImageView hour21iv; // 闹钟2小时的个位
	private ImageView minu21iv; // 闹钟2分钟的个位
	private ImageView minu11iv; // 闹钟2分钟的十位

	/**
	 * Builds the fragment around an Activity; the application context is taken here and taken
	 * again in onCreateView.
	 */
	public AlarmSetFragment(Activity mContext) {
		super(mContext);
		Mylog.LV("AlarmSetFragment1");
		context = mActivity.getApplicationContext();
		Mylog.LV("AlarmSetFragment2");
	}

	public AlarmSetFragment() {
		Mylog.LV("AlarmSetFragment3");
		// mActivity is only known from onCreate on, so onCreateView takes the context then.
		Mylog.LV("AlarmSetFragment4");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		context = mActivity.getApplicationContext();
		// Inflated with a null root, so the layout's root layout params are not applied from the
		// container.
		view = inflater.inflate(R.layout.alarm_set, null); // new一个view出来，加载布局文件
		initView(); // 初始化布局
		return view;
	}

	/**
	 * 初始化布局
	 */
	private void initView() {
		// Everything below reads or writes through this store, so it is fetched before any box
		// state is shown.
		dao = ShareDao.getDao(context); // 取得共享文件的存取类
		List<CheckBox> alarmcb = new ArrayList<CheckBox>(); // 把星期放到容器中，便于管理
		CheckBox day1 = (CheckBox) view.findViewById(R.id.day1CB);
		CheckBox day2 = (CheckBox) view.findViewById(R.id.day2CB);
		CheckBox day3 = (CheckBox) view.findViewById(R.id.day3CB);
		CheckBox day4 = (CheckBox) view.findViewById(R.id.day4CB);
		CheckBox day5 = (CheckBox) view.findViewById(R.id.day5CB);
		CheckBox day6 = (CheckBox) view.findViewById(R.id.day6CB);
		CheckBox day7 = (CheckBox) view.findViewById(R.id.day7CB);
		alarm1 = (CheckBox) view.findViewById(R.id.alarm1CB); // 定位闹钟1
		alarm2 = (CheckBox) view.findViewById(R.id.alarm2CB); // 定位闹钟2
		ImageButton setalarmIB1 = (ImageButton) view // 第一个闹钟的设置按钮的设定
				.findViewById(R.id.setalarm1);
		setalarmIB2 = (ImageButton) view // 第二个闹钟的设置按钮的设定
				.findViewById(R.id.setalarm2);
		setalarmIB1.setOnClickListener(this);
		setalarmIB2.setOnClickListener(this);

		// 初始化闹钟的ImageView变量
		hour1iv = (ImageView) view.findViewById(R.id.hour1);
		hour2iv = (ImageView) view.findViewById(R.id.hour2);
		// The minute ids are crossed with the field names: minu2iv (units digit) is bound to
		// R.id.minu1 and minu1iv (tens digit) to R.id.minu2; alarm 2 does the same below.
		minu2iv = (ImageView) view.findViewById(R.id.minu1);
		minu1iv = (ImageView) view.findViewById(R.id.minu2);

		hour11iv = (ImageView) view.findViewById(R.id.hour11);
		hour21iv = (ImageView) view.findViewById(R.id.hour21);
		minu21iv = (ImageView) view.findViewById(R.id.minu11);
		minu11iv = (ImageView) view.findViewById(R.id.minu21);

		// 把星期的对象放到容器中，便于管理
		alarmcb.add(day1);
		alarmcb.add(day2);
		alarmcb.add(day3);
		alarmcb.add(day4);
		alarmcb.add(day5);
		alarmcb.add(day6);
		alarmcb.add(day7);

		// 从共享文件取得当前闹钟的状态
		String flag1 = dao.get("alarm1", null);
		String flag2 = dao.get("alarm2", null);
		// 判端闹状态的情况
		if (flag1 != null && flag1.equals("yes")) {
			alarm1.setChecked(true);
		} else if (flag1 != null && flag1.equals("no")) {
			alarm1.setChecked(false);
		} else { // 如果发现这个配置文件没创建，则创建，并设置默认值
			dao.put("alarm1", "no");
		}

		if (flag2 != null && flag2.equals("yes")) {
			alarm2.setChecked(true);
		} else if (flag2 != null && flag2.equals("no")) {
			alarm2.setChecked(false);
		} else {
			dao.put("alarm2", "no");
		}
		// 设定闹钟的点击事件. They are set after the saved state is shown, so showing it schedules
		// nothing.
		alarm1.setOnCheckedChangeListener(this);
		alarm2.setOnCheckedChangeListener(this);
		/**
		 * 给星期重新设定点击监听 设定共享文件中的每天是否是选中还是没选中的状态 显示上一次保存的状态效果
		 */
		setCBClickLis(alarmcb);
		// The day listeners are attached before the saved day states are shown, so each setChecked
		// in showLastSave that changes a box runs onCheckedChanged and writes the same value back.
		setShereContent(alarmcb);
		showLastSave(alarmcb);
	}

	/**
	 * 显示上一次保存的状态效果
	 */
	private void showLastSave(List<CheckBox> alarmcb) {
		// Box i maps to key "day" + (i + 1), so the list order day1CB to day7CB must match day1 to
		// day7.
		for (int i = 0; i < alarmcb.size(); i++) {
			String flag = dao.get("day" + (i + 1), null); // 设定 yes为选中的状态，no为未选中的状态
			if (flag != null && "yes".equals(flag)) {
				alarmcb.get(i).setChecked(true);
			}
			if (flag != null && "no".equals(flag)) {
				alarmcb.get(i).setChecked(false);
			}
		}
	}

	/**
	 * 设定共享文件中的每天是否是选中还是没选中的状态
	 */
	private void setShereContent(List<CheckBox> alarmcb) {
		// Writes "yes" only for keys that are absent, so a first run leaves all seven days
		// selected and later runs keep the saved choices.
		for (int i = 0; i < alarmcb.size(); i++) { // 对共享文件设定默认值
			if (dao.get("day" + (i + 1), null) == null) {
				dao.put("day" + (i + 1), "yes");
			}
		}
	}

	/**
	 * 给复选框设定点击监听器
	 */
	private void setCBClickLis(List<CheckBox> alarmcb) {
		for (CheckBox checkBox : alarmcb) {
			checkBox.setOnCheckedChangeListener(this);
		}
	}

	/**
	 * 不管是星期还是闹钟，只要点了CheckBox，我们就会保留选中的状态，并存放到共享文件中。
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int id = buttonView.getId();
		// Score from the shared application object; only the alarm 2 branch uses it, against the
		// threshold of 50.
		int point = myapp.getScore();
		Mylog.LV("当前是id" + id + "当前状态" + isChecked);
		switch (id) {
		case R.id.day1CB:
			if (isChecked) {
				dao.put("day1", "yes");
			} else {
				dao.put("day1", "no");
			}
			break;
		case R.id.day2CB:
			if (isChecked) {
				dao.put("day2", "yes");
			} else {
				dao.put("day2", "no");
			}
			break;
		case R.id.day3CB:
			if (isChecked) {
				dao.put("day3", "yes");
			} else {
				dao.put("day3", "no");
			}
			break;
		case R.id.day4CB:
			if (isChecked) {
				dao.put("day4", "yes");
			} else {
				dao.put("day4", "no");
			}
			break;
		case R.id.day5CB:
			if (isChecked) {
				dao.put("day5", "yes");
			} else {
				dao.put("day5", "no");
			}
			break;
		case R.id.day6CB:
			if (isChecked) {
				dao.put("day6", "yes");
			} else {
				dao.put("day6", "no");
			}
			break;
		case R.id.day7CB:
			if (isChecked) {
				dao.put("day7", "yes");
			} else {
				dao.put("day7", "no");
			}
			break;
		case R.id.alarm1CB: // 查看闹钟1的选中状况
			// Request code 1 with AutoTimeringBroadcast1 gives the same PendingIntent each time,
			// so cancel here removes what startClock scheduled for alarm 1.
			PendingIntent pi1 = PendingIntentUtils.getBroadcasePI(context,
					AutoTimeringBroadcast1.class, 1);
			if (isChecked) { // 当闹钟被选中的时候，要做的事
				dao.put("alarm1", "yes");
				Toast.makeText(context, "您开启的闹钟是 " + dao.get("alarm1time", "07:00"),
						Toast.LENGTH_LONG).show();
				// "07:00" is the fallback when alarm 1 has never been given a time; the toast
				// above uses the same fallback.
				String time1 = dao.get("alarm1time", "07:00"); // 取得闹钟的时间，如果没有，则由"07:00"替代
				startClock(time1, pi1);
			} else { // 闹钟没选中时执行的事情
				dao.put("alarm1", "no");
				AlarmManagerUtils.cancel(context, pi1);
			}
			break;
		case R.id.alarm2CB: // 查看闹钟2的选中状况
			// This setChecked runs inside this same listener. The box does not call its listener
			// again while it is calling it, so it only changes the state.
			alarm2.setChecked(false); // 先取消选中，由下面的权限判断决定最终状态
			// Three cases follow: no right and score below 50 shows a hint; no right and score 50
			// or more asks to grant it; "yes" schedules or cancels. With no right the box stays
			// unchecked.
			String flag = dao.get("rightofalarm2", "no");
			if ("no".equals(flag) && point < 50) {
				AlertDialogUtil.showDialog(mActivity,
						"从‘热门应用推荐’中下载一个应用就可以打开第二个闹钟的使用权限了");
			}
			if ("no".equals(flag) && point >= 50) {
				askDialog("rightofalarm2", "是否开启第二个闹钟的使用权限", this);
			}
			if ("yes".equals(flag)) {
				PendingIntent pi2 = PendingIntentUtils.getBroadcasePI(context,
						AutoTimeringBroadcast2.class, 2); // 定位广播和广播的标志
				if (isChecked) { // 闹钟被选中时执行的事情
					// The box was forced unchecked above; this restores it without calling the
					// listener again, because it is still inside this listener.
					alarm2.setChecked(true); // 有使用权限，恢复成选中的状态
					dao.put("alarm2", "yes");
					Toast.makeText(context,
							"您开启的闹钟是 " + dao.get("alarm2time", "08:00"),
							Toast.LENGTH_LONG).show();
					String time2 = dao.get("alarm2time", "08:00"); // 取得闹钟的时间，如果没有，则由"08:00"替代
					startClock(time2, pi2); // 开启闹钟，让闹钟真正的工作起来
				} else { // 闹钟没选中时执行的事情
					alarm2.setChecked(false);
					dao.put("alarm2", "no");
					AlarmManagerUtils.cancel(context, pi2);
				}
			}
			break;
		}
	}

	/**
	 * 让闹钟开始实现真正的功能
	 * 
	 * @param timevalue
	 */
	private void startClock(String timevalue, PendingIntent pi) {
		// Expects "HH:mm"; a stored value without a colon would make strs[1] throw, and a
		// non-numeric part makes Integer.valueOf throw.
		String[] strs = timevalue.split(":"); // 根据冒号：截开闹钟时间的分和时
		int mHour = Integer.valueOf(strs[0]);
		int mMinute = Integer.valueOf(strs[1]);
		// The hour and minute are turned into a time by CalendarUtils, and that time is passed
		// with the PendingIntent to AlarmManagerUtils.
		long alarmTime = CalendarUtils.setAlarmClockTimeDifference(mHour,
				mMinute, 1, 0);
		AlarmManagerUtils.startAlarmMidDay(context, alarmTime, pi);
	}

	/**
	 * 点击事件的监听器方法
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int point = myapp.getScore();
		int id = v.getId();
		switch (id) {
		case R.id.setalarm1: // 闹钟1的设置按钮控件
			// Both saved times are compared before the picker opens; if the two values from
			// CalendarUtils.isvailiable are equal, alarm 1 is switched off and no picker is shown.
			String time21 = dao.get("alarm2time", "08:00");  //取得闹钟2的时间
			String time1 = dao.get("alarm1time", "07:00");  //取得闹钟1的时间
			String[] strs11 = time1.split(":");   //将闹钟1的时间划分小时和分钟
			int mHour11 = Integer.valueOf(strs11[0]);  //闹钟1的小时
			int mMinute11 = Integer.valueOf(strs11[1]);//闹钟1的分钟
			long time11va = CalendarUtils.isvailiable(mHour11, mMinute11);
			
			
			String[] strs21 = time21.split(":");  //将闹钟2的时间划分小时和分钟
			int mHour21 = Integer.valueOf(strs21[0]); //闹钟2的小时
			int mMinute21 = Integer.valueOf(strs21[1]); //闹钟2的分钟
			long time21va = CalendarUtils.isvailiable(mHour21, mMinute21); 
			Mylog.LV("闹钟重复了么1？" + time11va + "," + time21va);
			if (time11va == time21va) {
				Mylog.LV("重复了1");
				Toast.makeText(context, "闹钟不可重复，本次设置无效！", Toast.LENGTH_LONG).show();
				dao.put("alarm1", "no"); 
				// If the box was checked, this also runs onCheckedChanged, which writes "no" again
				// and cancels the alarm 1 PendingIntent.
				alarm1.setChecked(false);
			    break;  //当闹钟不能重复的时候，直接跳出，不弹框
			}
			showPickDilog("alarm1time", time1, "1");
			break;
		case R.id.setalarm2: // 闹钟2的设置按钮控件
			// Same three-way gate on rightofalarm2 and score as onCheckedChanged; only the "yes"
			// case reaches the duplicate check and the picker.
			String flag = dao.get("rightofalarm2", "no");
			if ("no".equals(flag) && point < 50) {
				AlertDialogUtil.showDialog(mActivity,
						"从‘热门应用推荐’中下载一个应用就可以打开第二个闹钟的使用权限了");
				alarm2.setChecked(false);
			}
			if ("no".equals(flag) && point >= 50) {
				askDialog("rightofalarm2", "是否开启第二个闹钟的使用权限", this);
				alarm2.setChecked(false);
			}
			if ("yes".equals(flag)) {
				String time2 = dao.get("alarm2time", "08:00");  //取得闹钟2的时间
				String time11 = dao.get("alarm1time", "07:00");  //取得闹钟1的时间
				String[] strs1 = time11.split(":");   //将闹钟1的时间划分小时和分钟
				int mHour1 = Integer.valueOf(strs1[0]);  //闹钟1的小时
				int mMinute1 = Integer.valueOf(strs1[1]);//闹钟1的分钟
				long time1va = CalendarUtils.isvailiable(mHour1, mMinute1);

				String[] strs2 = time2.split(":");  //将闹钟2的时间划分小时和分钟
				int mHour2 = Integer.valueOf(strs2[0]); //闹钟2的小时
				int mMinute2 = Integer.valueOf(strs2[1]); //闹钟2的分钟
				long time2va = CalendarUtils.isvailiable(mHour2, mMinute2); 
				Mylog.LV("闹钟重复了么2？" + time1va + "," + time2va);
				if (time1va == time2va) {
					Mylog.LV("重复了2");
					Toast.makeText(context, "闹钟不可重复，本次设置无效！", Toast.LENGTH_LONG)
							.show();
					dao.put("alarm2", "no");
					alarm2.setChecked(false);
					break;
				}
				showPickDilog("alarm2time", time2, "2");
			}
			break;
		}
	}

	/**
	 * timeindex is the store key to write, alarmindex the current "HH:mm" used as the picker's
	 * start value, and index "1" or "2" picks which alarm to reschedule; anything other than "1"
	 * goes down the alarm 2 path.
	 */
	private void showPickDilog(final String timeindex, String alarmindex,
			final String index) {
		String[] mTime = alarmindex.split(":"); // 划分出小时和分钟
		final Integer mHour = Integer.valueOf(mTime[0]); // 取得小时
		final Integer mMinute = Integer.valueOf(mTime[1]); // 取得分钟
		TimePickerDialog timeDia = new TimePickerDialog(mActivity,
				new TimePickerDialog.OnTimeSetListener() {

					// Runs when the user confirms the picker; the 24-hour picker gives hourOfDay
					// from 0 to 23 and minute from 0 to 59.
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) {
						/**
						 * hourOfDay 表示一天中的小时 minute分钟，不足两位时补0
						 */
						String time = (hourOfDay > 9 ? hourOfDay + "" : "0"
								+ hourOfDay) + ":"
								+ (minute > 9 ? minute + "" : "0" + minute);
						// Each part is padded to two digits, e.g. hourOfDay 7 and minute 5 give
						// "07:05", and 14 and 30 give "14:30"; the time is saved before the
						// duplicate check, so the check reads the new value.
						dao.put(timeindex, time); // 保存自己选择后的时间
						if ("1".equals(index)) { // 闹钟1的操作
							PendingIntent pi1 = PendingIntentUtils
									.getBroadcasePI(context,
											AutoTimeringBroadcast1.class, 1);
							// Marks alarm 1 on before the check; a duplicate sets it back to "no"
							// below.
							dao.put("alarm1", "yes"); // 只要改变时间，就要重新调整闹钟
							String time2 = dao.get("alarm2time", "08:00");  //取得闹钟2的时间
							String time1 = dao.get("alarm1time", "07:00");  //取得闹钟1的时间
							String[] strs1 = time1.split(":");   //将闹钟1的时间划分小时和分钟
							int mHour1 = Integer.valueOf(strs1[0]);  //闹钟1的小时
							int mMinute1 = Integer.valueOf(strs1[1]);//闹钟1的分钟
							long time1va = CalendarUtils.isvailiable(mHour1, mMinute1);

							String[] strs2 = time2.split(":");  //将闹钟2的时间划分小时和分钟
							int mHour2 = Integer.valueOf(strs2[0]); //闹钟2的小时
							int mMinute2 = Integer.valueOf(strs2[1]); //闹钟2的分钟
							long time2va = CalendarUtils.isvailiable(mHour2, mMinute2);
							Mylog.LV("闹钟重复了么2？" + time1va + "," + time2va);
							// Equal results from CalendarUtils.isvailiable count as a duplicate
							// with alarm 2's saved time.
							if (time1va == time2va) {
								Mylog.LV("重复了2");
								Toast.makeText(context, "闹钟不可重复，本次设置无效！",
										Toast.LENGTH_LONG).show();
								dao.put("alarm1", "no"); 
								// On a duplicate the chosen time is replaced by this fixed value,
								// and initClockView below shows it.
								dao.put("alarm1time", "00:02");
								alarm1.setChecked(false);
							} else {
								Toast.makeText(context,
										"您开启的闹钟是 " + dao.get("alarm1time", "07:00"),
										Toast.LENGTH_LONG).show();
								startClock(time1, pi1); // 开启闹钟，让闹钟真正的工作起来
								// If the box was unchecked, this also runs onCheckedChanged, which
								// shows the toast again and schedules with the same PendingIntent
								// a second time.
								alarm1.setChecked(true);
							}
						} else {
							PendingIntent pi2 = PendingIntentUtils
									.getBroadcasePI(context,
											AutoTimeringBroadcast2.class, 2); // 定位广播和广播的标志
							dao.put("alarm2", "yes"); // 只要改变时间，就要重新调整闹钟
							String time2 = dao.get("alarm2time", "08:00");  //取得闹钟2的时间
							String time1 = dao.get("alarm1time", "07:00");  //取得闹钟1的时间
							String[] strs1 = time1.split(":");   //将闹钟1的时间划分小时和分钟
							int mHour1 = Integer.valueOf(strs1[0]);  //闹钟1的小时
							int mMinute1 = Integer.valueOf(strs1[1]);//闹钟1的分钟
							long time1va = CalendarUtils.isvailiable(mHour1, mMinute1);

							String[] strs2 = time2.split(":");  //将闹钟2的时间划分小时和分钟
							int mHour2 = Integer.valueOf(strs2[0]); //闹钟2的小时
							int mMinute2 = Integer.valueOf(strs2[1]); //闹钟2的分钟
							long time2va = CalendarUtils.isvailiable(mHour2, mMinute2);
							Mylog.LV("闹钟重复了么1？" + time1va + "," + time2va);
							if (time1va == time2va) {
								Mylog.LV("重复了1");
								Toast.makeText(context, "闹钟不可重复，本次设置无效！",
										Toast.LENGTH_LONG).show();
								dao.put("alarm2", "no"); 
								dao.put("alarm2time", "00:01");
								// If the box was checked, this runs onCheckedChanged, whose alarm
								// 2 branch cancels the request-code 2 PendingIntent.
								alarm2.setChecked(false);
							} else {
								Toast.makeText(context,
										"您开启的闹钟是 " + dao.get("alarm2time", "08:00"),
										Toast.LENGTH_LONG).show();
								startClock(time2, pi2); // 开启闹钟，让闹钟真正的工作起来
								alarm2.setChecked(true);
							}
						}
						// Runs on both the duplicate and the normal path, so the digits always
						// match the stored time.
						initClockView(timeindex); // 刷新闹钟的显示，便于用户观察
					}
				}, mHour, mMinute, true);
		timeDia.show();
	}

	/**
	 * 根据不同的闹钟，刷新对应控件的数字图片
	 * 
	 * @param index
	 */
	private void initClockView(String index) {
		// Index i holds the image for digit i; every index used below is a single digit from 0 to
		// 9.
		int[] ids = new int[] { R.drawable.clock_0, R.drawable.clock_1,
				R.drawable.clock_2, R.drawable.clock_3, R.drawable.clock_4,
				R.drawable.clock_5, R.drawable.clock_6, R.drawable.clock_7,
				R.drawable.clock_8, R.drawable.clock_9 };
		if ("alarm1time".equals(index)) {
			String[] mTime1 = dao.get("alarm1time", "07:00").split(":");
			Integer mHour = Integer.valueOf(mTime1[0]);
			Integer mMinute = Integer.valueOf(mTime1[1]);
			// Hours below 10 show a leading zero image, e.g. 7 shows clock_0 then clock_7.
			if (mHour < 10) { // 说明只有个位数
				hour1iv.setImageResource(R.drawable.clock_0);
				hour2iv.setImageResource(ids[mHour]);

			} else {
				// E.g. 14 gives tens 14 / 10 = 1 and units 14 % 10 = 4; minutes below split the
				// same way, so 30 shows clock_3 then clock_0.
				int hourone = mHour / 10; // 十位
				hour1iv.setImageResource(ids[hourone]);
				int hourtwo = mHour % 10; // 个位
				hour2iv.setImageResource(ids[hourtwo]);
			}

			if (mMinute < 10) {
				minu1iv.setImageResource(R.drawable.clock_0);
				minu2iv.setImageResource(ids[mMinute]);
			} else {
				int minuone = mMinute / 10;
				int minutwo = mMinute % 10;
				minu1iv.setImageResource(ids[minuone]);
				minu2iv.setImageResource(ids[minutwo]);
			}
		} else if ("alarm2time".equals(index)) {
			String[] mTime1 = dao.get("alarm2time", "08:00").split(":");
			Integer mHour = Integer.valueOf(mTime1[0]);
			Integer mMinute = Integer.valueOf(mTime1[1]);
			if (mHour < 10) { // 说明只有个位数
				hour11iv.setImageResource(R.drawable.clock_0);
				hour21iv.setImageResource(ids[mHour]);

			} else {
				int hourone = mHour / 10; // 十位
				hour11iv.setImageResource(ids[hourone]);
				int hourtwo = mHour % 10; // 个位
				hour21iv.setImageResource(ids[hourtwo]);
			}

			if (mMinute < 10) {
				minu11iv.setImageResource(R.drawable.clock_0);
				minu21iv.setImageResource(ids[mMinute]);
			} else {
				int minuone = mMinute / 10;
				int minutwo = mMinute % 10;
				minu11iv.setImageResource(ids[minuone]);
				minu21iv.setImageResource(ids[minutwo]);
			}
		}
	}

	/**
	 * 生命周期的刷新 回到本界面时，需要刷新闹钟的时间，便于用户进行对变更的了解
	 */
	@Override
	public void onResume() {
		// Both digit sets are redrawn from the store each time the fragment comes back, so times
		// changed elsewhere are shown.
		super.onResume();
		initClockView("alarm1time");
		initClockView("alarm2time");
	}

}
