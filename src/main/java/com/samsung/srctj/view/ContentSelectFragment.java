/*
 * Builds the settings screen where the user picks which content categories are announced, how many
 * items are played and up to three cities, and stores every choice in ShareDao as text.
 * onCreateView inflates the layout. initView then looks up the widgets and attaches listeners, and
 * showLastSave copies the stored values onto them, so this order is required. After that, data
 * flows the other way. onCheckedChanged writes "yes" or "no" for each category, onClick saves the
 * play count and opens the city picker, and onActivityResult stores the picked city. Thirteen
 * categories are saved only when a permission flag allows it, with a score of 50 deciding which
 * prompt appears.
 */
package com.samsung.srctj.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import com.samsung.srctj.dao.ShareDao;
import com.samsung.srctj.dao.ShareDao.Datas;
import com.samsung.srctj.infoalarmclock.R;
import com.samsung.srctj.log.Mylog;
import com.samsung.srctj.utils.AlertDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * content_set布局代表的fragment
 *
 */
public class ContentSelectFragment extends BaseSettingsFragment implements
		OnCheckedChangeListener
{
	/**
	 * 存放sharedpreferences的类
	 */
	private ShareDao dao;
	/**
	 * 一级分类控件：天气，穿衣指数，生活指数，风力风向，PM2.5，紫外线指数，体感温度
	 */
	private CheckBox weatherCB, dressCB, innerCB, windCB, pmCB, raysCB, outCB;
	/**
	 * 本类的显示的界面
	 */
	private View view;
	/**
	 * 一级分类控件：生活常识，理财，军事，股票，互联网，游戏，科技
	 */
	private CheckBox socieCB, financeCB, armyCB, stockCB, netCB, gameCB, technoCB;
	/**
	 * 二级分类控件：房产，汽车，教育，娱乐，女人，体育
	 */
	private CheckBox houseCB, autoCB, teachCB, entertCB, girlCB, sportCB;
	/**
	 * 当前三个城市
	 */
	private TextView city1tv, city2tv, city3tv;
	/**
	 * 本类中所有内容分类的CheckBox
	 */
	private List<CheckBox> cbList;
	/**
	 * 用于控制播放条数的三个CheckBox
	 */
	private CheckBox numeroneCB, numertwoCB, numerthreeCB;
	/**
	 * The three play-count boxes, in the order 1, 3 and 5 items. setCBRadio walks this list to
	 * keep exactly one of them checked after a click.
	 */
	private List<CheckBox> cbnumberList;
	/**
	 * 腐败时事，安全时事，悲剧故事
	 */
	private CheckBox corruptionCB, safeguardCB, sadCB;

	/**
	 * Android recreates fragments through this public no-argument constructor, so it has to stay
	 * alongside the other one.
	 */
	public ContentSelectFragment()
	{
		super();
	}

	/**
	 * Passes the host activity to BaseSettingsFragment. This class only reads the inherited
	 * mActivity, for the application context, dialogs and picker intents.
	 */
	public ContentSelectFragment(Activity activity)
	{
		super(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated with a null parent, so the root's XML layout parameters are not resolved
		// against container. The result is kept in view because initView finds every widget
		// through it.
		view = inflater.inflate(R.layout.content_set, null);

		// The dao must exist before initView and showLastSave run. showLastSave reads from it at
		// once, and the listeners attached by initView write to it.
		dao = ShareDao.getDao(mActivity.getApplicationContext());

		// 初始化View
		initView();
		// 显示上一次存储的CheckBox的值
		showLastSave();
		return view;
	}

	/**
	 * 显示上一次存储的CheckBox的值
	 */
	private void showLastSave()
	{
		// 天气
		String weatherflag = dao.get(Datas.weather, "no");
		// Only the exact string "yes" checks a box. A missing key falls back to "no", and any
		// other stored text also leaves the box unchecked. The same read-and-set pattern repeats
		// for all 23 category boxes below.
		if ("yes".equals(weatherflag))
		{
			// initView has already attached the listeners, so a setChecked call that flips a box's
			// current state also runs onCheckedChanged for that box.
			weatherCB.setChecked(true);
		} else
		{
			weatherCB.setChecked(false);
		}

		// 穿衣指数
		String dressflag = dao.get(Datas.dress, "no");
		if ("yes".equals(dressflag))
		{
			dressCB.setChecked(true);
		} else
		{
			dressCB.setChecked(false);
		}

		// 风力风向
		String windflag = dao.get(Datas.wind, "no");
		if ("yes".equals(windflag))
		{
			windCB.setChecked(true);
		} else
		{
			windCB.setChecked(false);
		}

		// PM2.5
		String pmflag = dao.get(Datas.pm, "no");
		if ("yes".equals(pmflag))
		{
			pmCB.setChecked(true);
		} else
		{
			pmCB.setChecked(false);
		}

		// 紫外线强度
		String rayflag = dao.get(Datas.ray, "no");
		if ("yes".equals(rayflag))
		{
			raysCB.setChecked(true);
		} else
		{
			raysCB.setChecked(false);
		}

		// 生活指数
		String innerflag = dao.get(Datas.inner, "no");
		if ("yes".equals(innerflag))
		{
			innerCB.setChecked(true);
		} else
		{
			innerCB.setChecked(false);
		}

		// 体感温度
		String outflag = dao.get(Datas.outer, "no");
		if ("yes".equals(outflag))
		{
			outCB.setChecked(true);
		} else
		{
			outCB.setChecked(false);
		}

		// 生活常识
		String socieflag = dao.get(Datas.socie, "no");
		if ("yes".equals(socieflag))
		{
			socieCB.setChecked(true);
		} else
		{
			socieCB.setChecked(false);
		}

		// 理财
		String financeflag = dao.get(Datas.finance, "no");
		if ("yes".equals(financeflag))
		{
			financeCB.setChecked(true);
		} else
		{
			financeCB.setChecked(false);
		}

		// 军事
		String armyflag = dao.get(Datas.army, "no");
		if ("yes".equals(armyflag))
		{
			armyCB.setChecked(true);
		} else
		{
			armyCB.setChecked(false);
		}

		// 互联网
		String netflag = dao.get(Datas.net, "no");
		if ("yes".equals(netflag))
		{
			netCB.setChecked(true);
		} else
		{
			netCB.setChecked(false);
		}

		// 股票
		String stockflag = dao.get(Datas.stock, "no");
		if ("yes".equals(stockflag))
		{
			stockCB.setChecked(true);
		} else
		{
			stockCB.setChecked(false);
		}

		// 游戏
		String gameflag = dao.get(Datas.game, "no");
		if ("yes".equals(gameflag))
		{
			gameCB.setChecked(true);
		} else
		{
			gameCB.setChecked(false);
		}

		// 科技
		String technoflag = dao.get(Datas.techno, "no");
		if ("yes".equals(technoflag))
		{
			technoCB.setChecked(true);
		} else
		{
			technoCB.setChecked(false);
		}

		// 房产
		String houseflag = dao.get(Datas.house, "no");
		// From here to sportCB, these boxes belong to the group gated by the rightnews2 flag in
		// onCheckedChanged. pmCB and financeCB through technoCB belong to the rightnews1 group.
		if ("yes".equals(houseflag))
		{
			houseCB.setChecked(true);
		} else
		{
			houseCB.setChecked(false);
		}

		// 汽车
		String autoflag = dao.get(Datas.auto, "no");
		if ("yes".equals(autoflag))
		{
			autoCB.setChecked(true);
		} else
		{
			autoCB.setChecked(false);
		}

		// 教育
		String teachflag = dao.get(Datas.teach, "no");
		if ("yes".equals(teachflag))
		{
			teachCB.setChecked(true);
		} else
		{
			teachCB.setChecked(false);
		}

		// 娱乐
		String entertflag = dao.get(Datas.entert, "no");
		if ("yes".equals(entertflag))
		{
			entertCB.setChecked(true);
		} else
		{
			entertCB.setChecked(false);
		}

		// 女人
		String girlflag = dao.get(Datas.girl, "no");
		if ("yes".equals(girlflag))
		{
			girlCB.setChecked(true);
		} else
		{
			girlCB.setChecked(false);
		}

		// 体育
		String sportflag = dao.get(Datas.sport, "no");
		if ("yes".equals(sportflag))
		{
			sportCB.setChecked(true);
		} else
		{
			sportCB.setChecked(false);
		}

		// 腐败时事
		String corruptionflag = dao.get(Datas.corruption, "no");
		// Corruption, safeguard and sad share this pattern, but onCheckedChanged saves them
		// without any permission check.
		if ("yes".equals(corruptionflag))
		{
			corruptionCB.setChecked(true);
		} else
		{
			corruptionCB.setChecked(false);
		}

		// 安全时事
		String safeguardflag = dao.get(Datas.safeguard, "no");
		if ("yes".equals(safeguardflag))
		{
			safeguardCB.setChecked(true);
		} else
		{
			safeguardCB.setChecked(false);
		}

		// 悲剧故事
		String sadflag = dao.get(Datas.sad, "no");
		if ("yes".equals(sadflag))
		{
			sadCB.setChecked(true);
		} else
		{
			sadCB.setChecked(false);
		}

		// 播放条数
		String playnumber = dao.get(Datas.playnumber, "3");// 默认播放3条
		// The stored text, not a number, picks the box. With nothing saved, the default "3"
		// reaches the final else branch in reSetPlaynumberCheck, so numertwoCB is checked.
		reSetPlaynumberCheck(playnumber);

		// 城市
		String cityname1 = dao.get(Datas.city1, "+");
		String cityname2 = dao.get(Datas.city2, "+");
		String cityname3 = dao.get(Datas.city3, "+");

		// Both branches leave the label showing the stored text, because the "+" branch writes the
		// same value. The three slots are handled independently.
		if ("+".equals(cityname1))
		{
			city1tv.setText("+");
		} else
		{
			city1tv.setText(cityname1);
		}
		if ("+".equals(cityname2))
		{
			city2tv.setText("+");
		} else
		{
			city2tv.setText(cityname2);
		}

		if ("+".equals(cityname3))
		{
			city3tv.setText("+");
		} else
		{
			city3tv.setText(cityname3);
		}
	}

	/**
	 * 重新设置播放条数的CheckBox的值。执行本方法前，播放条数的CheckBox应该已经实例化。
	 * 
	 * @param playnumber 上一次存储的播放条数
	 */
	private void reSetPlaynumberCheck(String playnumber)
	{
		Mylog.LV("播放条数的上一次值：" + playnumber);
		// Maps "1" to numeroneCB, "5" to numerthreeCB, and every other value to numertwoCB,
		// including "3", an empty string or unexpected text. Only one box is set to true and none
		// are cleared here, so the other two keep whatever state the layout gave them.
		if ("1".equals(playnumber))
		{
			numeroneCB.setChecked(true);
		} else if ("5".equals(playnumber))
		{
			numerthreeCB.setChecked(true);
		} else
		{
			numertwoCB.setChecked(true);
		}
	}

	/**
	 * 初始化控件及监听
	 */
	private void initView()
	{
		// viewList is local because the city labels only need a click listener. cbList and
		// cbnumberList are fields, rebuilt on every call, and hold the boxes of the view just
		// inflated.
		List<View> viewList = new ArrayList<View>();
		cbList = new ArrayList<CheckBox>();
		cbnumberList = new ArrayList<CheckBox>();

		// 城市设置的TextView
		city1tv = (TextView) view.findViewById(R.id.city1name);
		city2tv = (TextView) view.findViewById(R.id.city2name);
		city3tv = (TextView) view.findViewById(R.id.city3name);

		viewList.add(city1tv);
		viewList.add(city2tv);
		viewList.add(city3tv);
		// The labels route to onClick, which starts the city picker for the matching slot.
		setAllOnClick(viewList);

		// CheckBox
		weatherCB = (CheckBox) view.findViewById(R.id.content_weathersCB);
		dressCB = (CheckBox) view.findViewById(R.id.content_dressCB);
		windCB = (CheckBox) view.findViewById(R.id.content_windCB);
		pmCB = (CheckBox) view.findViewById(R.id.content_pmCB);
		raysCB = (CheckBox) view.findViewById(R.id.content_raysCB);
		innerCB = (CheckBox) view.findViewById(R.id.content_innerCB);
		outCB = (CheckBox) view.findViewById(R.id.content_outCB);

		socieCB = (CheckBox) view.findViewById(R.id.content_socieCB);
		financeCB = (CheckBox) view.findViewById(R.id.content_financeCB);
		armyCB = (CheckBox) view.findViewById(R.id.content_armyCB);
		stockCB = (CheckBox) view.findViewById(R.id.content_stockCB);
		netCB = (CheckBox) view.findViewById(R.id.content_netCB);
		gameCB = (CheckBox) view.findViewById(R.id.content_gameCB);
		technoCB = (CheckBox) view.findViewById(R.id.content_technoCB);

		houseCB = (CheckBox) view.findViewById(R.id.content_houseCB);
		autoCB = (CheckBox) view.findViewById(R.id.content_autoCB);
		teachCB = (CheckBox) view.findViewById(R.id.content_teachCB);
		entertCB = (CheckBox) view.findViewById(R.id.content_entertCB);
		girlCB = (CheckBox) view.findViewById(R.id.content_girlCB);
		sportCB = (CheckBox) view.findViewById(R.id.content_sportCB);

		corruptionCB = (CheckBox) view.findViewById(R.id.content_corruptionCB);
		safeguardCB = (CheckBox) view.findViewById(R.id.content_safeguardCB);
		sadCB = (CheckBox) view.findViewById(R.id.content_sadCB);

		// The two later play-count ids have no content_ prefix. onClick's cases must match these
		// exact ids.
		numeroneCB = (CheckBox) view.findViewById(R.id.content_numeroneCB);
		numertwoCB = (CheckBox) view.findViewById(R.id.numbertwoCB);
		numerthreeCB = (CheckBox) view.findViewById(R.id.numberthreeCB);

		// cbList holds all 23 category boxes. Each must have a case in onCheckedChanged, or its
		// changes fall into the default branch and are not saved.
		cbList.add(weatherCB);
		cbList.add(dressCB);
		cbList.add(windCB);
		cbList.add(pmCB);
		cbList.add(raysCB);
		cbList.add(innerCB);
		cbList.add(outCB);
		cbList.add(socieCB);
		cbList.add(financeCB);
		cbList.add(armyCB);
		cbList.add(stockCB);
		cbList.add(netCB);
		cbList.add(gameCB);
		cbList.add(technoCB);
		cbList.add(houseCB);
		cbList.add(autoCB);
		cbList.add(entertCB);
		cbList.add(sportCB);
		cbList.add(corruptionCB);
		cbList.add(safeguardCB);
		cbList.add(sadCB);
		cbList.add(girlCB);
		cbList.add(teachCB);
		setOnCheckable(cbList);

		// The play-count boxes get a click listener rather than a checked-change listener. So the
		// setChecked calls from reSetPlaynumberCheck and setCBRadio save nothing by themselves;
		// only a user click stores a value.
		cbnumberList.add(numeroneCB);
		cbnumberList.add(numertwoCB);
		cbnumberList.add(numerthreeCB);
		setCBClickLis(cbnumberList);
	}

	/**
	 * 设置CheckBox的Click的监听
	 * 
	 * @param _cbnumberList
	 */
	private void setCBClickLis(List<CheckBox> _cbnumberList)
	{
		for (CheckBox checkBox : _cbnumberList)
		{
			// Passing this works because the fragment is a View.OnClickListener through
			// BaseSettingsFragment, so every click lands in onClick below.
			checkBox.setOnClickListener(this);
		}
	}

	/**
	 * 为所有的CheckBox设置选中状态改变的监听
	 * 
	 * @param cbList
	 */
	private void setOnCheckable(List<CheckBox> cbList)
	{
		for (CheckBox checkBox : cbList)
		{
			checkBox.setOnCheckedChangeListener(this);
		}
	}

	/**
	 * 将所有的View设置onclick监听
	 * 
	 * @param viewList
	 */
	private void setAllOnClick(List<View> viewList)
	{
		for (View view : viewList)
		{
			view.setOnClickListener(this);
		}
	}

	/**
	 * 当选择完城市后，获取返回的值
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		Mylog.LV("返回码是" + resultCode);
		// The slot is chosen by resultCode, not requestCode, because every city request is started
		// with requestCode 0. The picker answers CITY1, CITY2 or CITY3 for city1 to city3. Any other
		// code changes nothing, including RESULT_CANCELED. data is only read for those three, so it
		// must be non-null with them.
		switch (resultCode)
		{
		case SelectCity_Acitivity.CITY1:
			// 改变了第一个城市
			String city1name = data.getStringExtra("cityname");
			// A returned name equal to "点击返回" clears the slot: the label and the stored value both
			// go back to the "+" placeholder that showLastSave uses for an empty slot. Any other
			// returned name is shown and saved unchanged.
			if ("点击返回".equals(city1name))
			{
				city1tv.setText("+");
				dao.save(Datas.city1, "+");
			} else
			{
				city1tv.setText(city1name);
				dao.save(Datas.city1, city1name);
			}
			break;
		case SelectCity_Acitivity.CITY2:
			// 改变第二个城市
			String city2name = data.getStringExtra("cityname");
			if ("点击返回".equals(city2name))
			{
				city2tv.setText("+");
				dao.save(Datas.city2, "+");
			} else
			{
				city2tv.setText(city2name);
				dao.save(Datas.city2, city2name);
			}
			break;
		case SelectCity_Acitivity.CITY3:
			// 改变第三个城市
			String city3name = data.getStringExtra("cityname");
			if ("点击返回".equals(city3name))
			{
				// Here the value is saved before the label is set, unlike the other two slots, but
				// the end state is the same.
				dao.save(Datas.city3, "+");
				city3tv.setText("+");
			} else
			{
				city3tv.setText(city3name);
				dao.save(Datas.city3, city3name);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		// City labels and play-count boxes share this handler. Any other id falls to the default
		// branch after super.onClick(v) has run.
		int id = v.getId();
		switch (id)
		{

		// 城市1
		case R.id.city1name:
			// Each city request carries "cityindex" set to city1, city2 or city3, with request
			// code 0. onActivityResult recovers the slot from the result code the picker sets, not
			// from this request code.
			Intent intent1 = new Intent(mActivity, SelectCity_Acitivity.class);
			intent1.putExtra("cityindex", "city1");
			startActivityForResult(intent1, 0);
			break;

		// 城市2
		case R.id.city2name:
			Intent intent2 = new Intent(mActivity, SelectCity_Acitivity.class);
			intent2.putExtra("cityindex", "city2");
			startActivityForResult(intent2, 0);
			break;

		// 城市3
		case R.id.city3name:
			Intent intent3 = new Intent(mActivity, SelectCity_Acitivity.class);
			intent3.putExtra("cityindex", "city3");
			startActivityForResult(intent3, 0);
			break;

		// 把点中控件的唯一性提取出来
		case R.id.content_numeroneCB:
			CheckBox cb1 = (CheckBox) v;
			Mylog.LV("点中了播放1条");
			// The value is saved before setCBRadio runs. By the time onClick fires, a click on an
			// already checked box has toggled it off, and setCBRadio turns it back on, so tapping
			// cannot leave the group empty. Example: with "3" saved, tapping this box saves "1",
			// checks numeroneCB and clears the other two.
			dao.save(Datas.playnumber, "1");
			setCBRadio(cb1);
			break;
		case R.id.numbertwoCB:
			CheckBox cb2 = (CheckBox) v;
			// numertwoCB stands for 3 items and numerthreeCB for 5, matching the mapping in
			// reSetPlaynumberCheck.
			Mylog.LV("点中了播放3条");
			dao.save(Datas.playnumber, "3");
			setCBRadio(cb2);
			break;
		case R.id.numberthreeCB:
			CheckBox cb3 = (CheckBox) v;
			Mylog.LV("点中了播放5条");
			dao.save(Datas.playnumber, "5");
			setCBRadio(cb3);
			break;
		default:
			break;
		}

	}

	/**
	 * 防止全选，只保留被点中的CheckBox为选中状态
	 * 
	 * @param v
	 */
	private void setCBRadio(CheckBox v)
	{
		for (CheckBox view : cbnumberList)
		{
			// Compares by reference, so v must be one of the instances in cbnumberList. A box
			// outside the list would leave all three unchecked.
			if (view == v)
			{
				view.setChecked(true);
			} else
			{
				view.setChecked(false);
			}
		}
	}

	/**
	 * 当各个CheckBox发生改变时，都要把改变后的值存储到本地
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// The score is read once per event, even for ungated boxes. Only the gated cases compare
		// it with 50.
		int point = myapp.getScore();// 当前积分
		int id = buttonView.getId();
		switch (id)
		{

		// 天气
		case R.id.content_weathersCB:
			// Ungated boxes save every change directly, whether it comes from the user or from
			// setChecked in showLastSave.
			if (isChecked)
			{
				dao.save(Datas.weather, "yes");

			} else
			{
				dao.save(Datas.weather, "no");
			}
			break;

		// 穿衣指数
		case R.id.content_dressCB:
			if (isChecked)
			{
				dao.save(Datas.dress, "yes");

			} else
			{
				dao.save(Datas.dress, "no");
			}
			break;

		// 风力风向
		case R.id.content_windCB:
			if (isChecked)
			{
				dao.save(Datas.wind, "yes");

			} else
			{
				dao.save(Datas.wind, "no");
			}
			break;

		// PM2.5，积分满50即可询问是否打开播报
		case R.id.content_pmCB:
			// PM2.5 and finance through technology share the rightnews1 flag, read with a plain
			// string key rather than a Datas constant. Flag "no" with a score below 50 unchecks
			// the box and shows the download hint. Flag "no" with 50 or more unchecks it and hands
			// "rightnews1" to askDialog. Flag "yes" saves the new state. Example: score 49 gives
			// the hint, score 50 the question. A flag that is neither "yes" nor "no" matches no
			// branch, so nothing is saved and the box stays as the user set it.
			String flagpm = dao.get("rightnews1", "no");// rightnews1 "no"代表没有权限播报
			if ("no".equals(flagpm) && point < 50)
			{
				pmCB.setChecked(false);
				AlertDialogUtil
						.showDialog(
								mActivity,
								"从‘热门应用推荐’中下载一个应用就可以全部打开<空气pm2.5><财经><军事><股票><互联网><游戏><科技>的新闻播报权了");
			}
			if ("no".equals(flagpm) && point >= 50)
			{
				// 积分满50,询问用户是否打开报播
				pmCB.setChecked(false);
				// The box is unchecked before asking, and nothing is stored for this category
				// here. Only a later change made while the flag reads "yes" reaches the save
				// below.
				askDialog(
						"rightnews1",
						"是否全部打开<空气pm2.5><财经><军事><股票><互联网><游戏><科技>的新闻播报权",
						this);
			}
			// Unchecking is saved too, but only while the flag is "yes". With "no", the stored pm
			// value is left as it was.
			if ("yes".equals(flagpm))
			{
				if (isChecked)
				{
					dao.save(Datas.pm, "yes");

				} else
				{
					dao.save(Datas.pm, "no");
				}
			}
			break;

		// 紫外线指数
		case R.id.content_raysCB:
			if (isChecked)
			{
				dao.save(Datas.ray, "yes");

			} else
			{
				dao.save(Datas.ray, "no");
			}
			break;

		// 生活指数
		case R.id.content_innerCB:
			if (isChecked)
			{
				dao.save(Datas.inner, "yes");

			} else
			{
				dao.save(Datas.inner, "no");
			}
			break;

		// 体感温度
		case R.id.content_outCB:
			if (isChecked)
			{
				dao.save(Datas.outer, "yes");

			} else
			{
				dao.save(Datas.outer, "no");
			}
			break;

		// 生活常识
		case R.id.content_socieCB:
			if (isChecked)
			{
				dao.save(Datas.socie, "yes");

			} else
			{
				dao.save(Datas.socie, "no");
			}
			break;

		// 理财
		case R.id.content_financeCB:
			// Same gate as pmCB, so the hint and the question name the whole rightnews1 group. One
			// flag value governs all seven of these boxes.
			String flagfinance = dao.get("rightnews1", "no");// rightnews1 "no"代表没有权限播报
			if ("no".equals(flagfinance) && point < 50)
			{
				financeCB.setChecked(false);
				AlertDialogUtil
						.showDialog(
								mActivity,
								"从‘热门应用推荐’中下载一个应用就可以全部打开<空气pm2.5><财经><军事><股票><互联网><游戏><科技>的新闻播报权了");
			}
			if ("no".equals(flagfinance) && point >= 50)
			{
				// 积分满50,询问用户是否打开报播
				financeCB.setChecked(false);
				askDialog(
						"rightnews1",
						"是否全部打开<空气pm2.5><财经><军事><股票><互联网><游戏><科技>的新闻播报权",
						this);
			}

			if ("yes".equals(flagfinance))
			{
				if (isChecked)
				{
					dao.save(Datas.finance, "yes");

				} else
				{
					dao.save(Datas.finance, "no");
				}
			}
			break;

		// 军事
		case R.id.content_armyCB:
			String flagarmy = dao.get("rightnews1", "no");// rightnews1 "no"代表没有权限播报
			if ("no".equals(flagarmy) && point < 50)
			{
				armyCB.setChecked(false);
				AlertDialogUtil
						.showDialog(
								mActivity,
								"从‘热门应用推荐’中下载一个应用就可以全部打开<空气pm2.5><财经><军事><股票><互联网><游戏><科技>的新闻播报权了");
			}
			if ("no".equals(flagarmy) && point >= 50)
			{
				// 积分满50,询问用户是否打开报播
				armyCB.setChecked(false);
				askDialog(
						"rightnews1",
						"是否全部打开<空气pm2.5><财经><军事><股票><互联网><游戏><科技>的新闻播报权",
						this);
			}
			if ("yes".equals(flagarmy))
			{
				if (isChecked)
				{
					dao.save(Datas.army, "yes");

				} else
				{
					dao.save(Datas.army, "no");
				}
			}
			break;

		// 股票
		case R.id.content_stockCB:
			String flagstock = dao.get("rightnews1", "no");// rightnews1 "no"代表没有权限播报
			if ("no".equals(flagstock) && point < 50)
			{
				stockCB.setChecked(false);
				AlertDialogUtil
						.showDialog(
								mActivity,
								"从‘热门应用推荐’中下载一个应用就可以全部打开<空气pm2.5><财经><军事><股票><互联网><游戏><科技>的新闻播报权了");
			}
			if ("no".equals(flagstock) && point >= 50)
			{
				// 积分满50,询问用户是否打开报播
				stockCB.setChecked(false);
				askDialog(
						"rightnews1",
						"是否全部打开<空气pm2.5><财经><军事><股票><互联网><游戏><科技>的新闻播报权",
						this);
			}
			if ("yes".equals(flagstock))
			{
				if (isChecked)
				{
					dao.save(Datas.stock, "yes");

				} else
				{
					dao.save(Datas.stock, "no");
				}
			}
			break;

		// 互联网
		case R.id.content_netCB:
			String flagnet = dao.get("rightnews1", "no");// rightnews1 "no"代表没有权限播报
			if ("no".equals(flagnet) && point < 50)
			{
				netCB.setChecked(false);
				AlertDialogUtil
						.showDialog(
								mActivity,
								"从‘热门应用推荐’中下载一个应用就可以全部打开<空气pm2.5><财经><军事><股票><互联网><游戏><科技>的新闻播报权了");
			}
			if ("no".equals(flagnet) && point >= 50)
			{
				// 积分满50,询问用户是否打开报播
				netCB.setChecked(false);
				askDialog(
						"rightnews1",
						"是否全部打开<空气pm2.5><财经><军事><股票><互联网><游戏><科技>的新闻播报权",
						this);
			}
			if ("yes".equals(flagnet))
			{
				if (isChecked)
				{
					dao.save(Datas.net, "yes");

				} else
				{
					dao.save(Datas.net, "no");
				}
			}
			break;

		// 游戏
		case R.id.content_gameCB:
			String flaggame = dao.get("rightnews1", "no");// rightnews1 "no"代表没有权限播报
			if ("no".equals(flaggame) && point < 50)
			{
				gameCB.setChecked(false);
				AlertDialogUtil
						.showDialog(
								mActivity,
								"从‘热门应用推荐’中下载一个应用就可以全部打开<空气pm2.5><财经><军事><股票><互联网><游戏><科技>的新闻播报权了");
			}
			if ("no".equals(flaggame) && point >= 50)
			{
				// 积分满50,询问用户是否打开报播
				gameCB.setChecked(false);
				askDialog(
						"rightnews1",
						"是否全部打开<空气pm2.5><财经><军事><股票><互联网><游戏><科技>的新闻播报权",
						this);
			}
			if ("yes".equals(flaggame))
			{
				if (isChecked)
				{
					dao.save(Datas.game, "yes");

				} else
				{
					dao.save(Datas.game, "no");
				}
			}
			break;

		// 科技
		case R.id.content_technoCB:
			String flagtechno = dao.get("rightnews1", "no");// rightnews1 "no"代表没有权限播报
			if ("no".equals(flagtechno) && point < 50)
			{
				technoCB.setChecked(false);
				AlertDialogUtil
						.showDialog(
								mActivity,
								"从‘热门应用推荐’中下载一个应用就可以全部打开<空气pm2.5><财经><军事><股票><互联网><游戏><科技>的新闻播报权了");
			}
			if ("no".equals(flagtechno) && point >= 50)
			{
				// 积分满50,询问用户是否打开报播
				technoCB.setChecked(false);
				askDialog(
						"rightnews1",
						"是否全部打开<空气pm2.5><财经><军事><股票><互联网><游戏><科技>的新闻播报权",
						this);
			}
			if ("yes".equals(flagtechno))
			{
				if (isChecked)
				{
					dao.save(Datas.techno, "yes");

				} else
				{
					dao.save(Datas.techno, "no");
				}
			}
			break;

		// 房产
		case R.id.content_houseCB:
			// House through sport use the separate rightnews2 flag and their own messages listing
			// those six categories. The score threshold is the same 50.
			String flaghouse = dao.get("rightnews2", "no");// rightnews2 "no"代表没有权限播报
			if ("no".equals(flaghouse) && point < 50)
			{
				houseCB.setChecked(false);
				AlertDialogUtil
						.showDialog(
								mActivity,
								"从‘热门应用推荐’中下载一个应用就可以全部打开<房产><汽车><教育><娱乐><女人><体育>的新闻播报权了");
			}
			if ("no".equals(flaghouse) && point >= 50)
			{
				// 积分满50,询问用户是否打开报播
				houseCB.setChecked(false);
				askDialog(
						"rightnews2",
						"是否全部打开<房产><汽车><教育><娱乐><女人><体育>的新闻播报权",
						this);
			}
			if ("yes".equals(flaghouse))
			{
				if (isChecked)
				{
					dao.save(Datas.house, "yes");

				} else
				{
					dao.save(Datas.house, "no");
				}
			}
			break;

		// 汽车
		case R.id.content_autoCB:
			String flagauto = dao.get("rightnews2", "no");// rightnews2 "no"代表没有权限播报
			if ("no".equals(flagauto) && point < 50)
			{
				autoCB.setChecked(false);
				AlertDialogUtil
						.showDialog(
								mActivity,
								"从‘热门应用推荐’中下载一个应用就可以全部打开<房产><汽车><教育><娱乐><女人><体育>的新闻播报权了");
			}
			if ("no".equals(flagauto) && point >= 50)
			{
				// 积分满50,询问用户是否打开报播
				autoCB.setChecked(false);
				askDialog(
						"rightnews2",
						"是否全部打开<房产><汽车><教育><娱乐><女人><体育>的新闻播报权",
						this);
			}
			if ("yes".equals(flagauto))
			{
				if (isChecked)
				{
					dao.save(Datas.auto, "yes");

				} else
				{
					dao.save(Datas.auto, "no");
				}
			}
			break;

		// 教育
		case R.id.content_teachCB:
			String flagteach = dao.get("rightnews2", "no");// rightnews2 "no"代表没有权限播报
			if ("no".equals(flagteach) && point < 50)
			{
				teachCB.setChecked(false);
				AlertDialogUtil
						.showDialog(
								mActivity,
								"从‘热门应用推荐’中下载一个应用就可以全部打开<房产><汽车><教育><娱乐><女人><体育>的新闻播报权了");
			}
			if ("no".equals(flagteach) && point >= 50)
			{
				// 积分满50,询问用户是否打开报播
				teachCB.setChecked(false);
				askDialog(
						"rightnews2",
						"是否全部打开<房产><汽车><教育><娱乐><女人><体育>的新闻播报权",
						this);
			}
			if ("yes".equals(flagteach))
			{
				if (isChecked)
				{
					dao.save(Datas.teach, "yes");

				} else
				{
					dao.save(Datas.teach, "no");
				}
			}
			break;

		// 娱乐
		case R.id.content_entertCB:
			String flagentert = dao.get("rightnews2", "no");// rightnews2 "no"代表没有权限播报
			if ("no".equals(flagentert) && point < 50)
			{
				entertCB.setChecked(false);
				AlertDialogUtil
						.showDialog(
								mActivity,
								"从‘热门应用推荐’中下载一个应用就可以全部打开<房产><汽车><教育><娱乐><女人><体育>的新闻播报权了");
			}
			if ("no".equals(flagentert) && point >= 50)
			{
				// 积分满50,询问用户是否打开报播
				entertCB.setChecked(false);
				askDialog(
						"rightnews2",
						"是否全部打开<房产><汽车><教育><娱乐><女人><体育>的新闻播报权",
						this);
			}
			if ("yes".equals(flagentert))
			{
				if (isChecked)
				{
					dao.save(Datas.entert, "yes");

				} else
				{
					dao.save(Datas.entert, "no");
				}
			}
			break;

		// 女人
		case R.id.content_girlCB:
			String flaggirl = dao.get("rightnews2", "no");// rightnews2 "no"代表没有权限播报
			if ("no".equals(flaggirl) && point < 50)
			{
				girlCB.setChecked(false);
				AlertDialogUtil
						.showDialog(
								mActivity,
								"从‘热门应用推荐’中下载一个应用就可以全部打开<房产><汽车><教育><娱乐><女人><体育>的新闻播报权了");
			}
			if ("no".equals(flaggirl) && point >= 50)
			{
				// 积分满50,询问用户是否打开报播
				girlCB.setChecked(false);
				askDialog(
						"rightnews2",
						"是否全部打开<房产><汽车><教育><娱乐><女人><体育>的新闻播报权",
						this);
			}
			if ("yes".equals(flaggirl))
			{
				if (isChecked)
				{
					dao.save(Datas.girl, "yes");

				} else
				{
					dao.save(Datas.girl, "no");
				}
			}
			break;

		// 体育
		case R.id.content_sportCB:
			String flagsport = dao.get("rightnews2", "no");// rightnews2 "no"代表没有权限播报
			if ("no".equals(flagsport) && point < 50)
			{
				sportCB.setChecked(false);
				AlertDialogUtil
						.showDialog(
								mActivity,
								"从‘热门应用推荐’中下载一个应用就可以全部打开<房产><汽车><教育><娱乐><女人><体育>的新闻播报权了");
			}
			if ("no".equals(flagsport) && point >= 50)
			{
				// 积分满50,询问用户是否打开报播
				sportCB.setChecked(false);
				askDialog(
						"rightnews2",
						"是否全部打开<房产><汽车><教育><娱乐><女人><体育>的新闻播报权",
						this);
			}
			if ("yes".equals(flagsport))
			{
				if (isChecked)
				{
					dao.save(Datas.sport, "yes");

				} else
				{
					dao.save(Datas.sport, "no");
				}
			}
			break;

		// 腐败时事
		case R.id.content_corruptionCB:
			// Corruption, safeguard and sad are not gated and save directly, like weather.
			if (isChecked)
			{
				dao.save(Datas.corruption, "yes");

			} else
			{
				dao.save(Datas.corruption, "no");
			}
			break;

		// 安全时事
		case R.id.content_safeguardCB:
			if (isChecked)
			{
				dao.save(Datas.safeguard, "yes");

			} else
			{
				dao.save(Datas.safeguard, "no");
			}
			break;

		// 悲剧故事
		case R.id.content_sadCB:
			if (isChecked)
			{
				dao.save(Datas.sad, "yes");

			} else
			{
				dao.save(Datas.sad, "no");
			}
			break;
		// An id without a case is ignored. Each of the 23 boxes in cbList has a case above.
		default:
			break;
		}

	}

}
