/*
 * Settings page for speech output that picks online or local synthesis, one of four voices, and
 * pitch and volume. initView loads saved choices from ShareDao and wires every checkbox to onClick
 * and both seek bars to onProgressChanged, which write changes straight back. Three voices are
 * gated by the "girlvoice" flag. Without that flag the user gets a hint dialog, or, with 50 or
 * more points, the base class's askDialog to unlock them. Voice boxes behave like radio buttons
 * through setCBRadio and are disabled while local playback is chosen.
 */
package com.samsung.srctj.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Toast;

import com.iflytek.speech.SpeechUtility;
import com.samsung.srctj.dao.ShareDao;
import com.samsung.srctj.infoalarmclock.R;
import com.samsung.srctj.log.Mylog;
import com.samsung.srctj.utils.AlertDialogUtil;
import com.samsung.srctj.utils.ApkInstaller;

import java.util.ArrayList;
import java.util.List;

public class VoiceSetFragment extends BaseSettingsFragment implements
		SeekBar.OnSeekBarChangeListener {
	private View view;
	private CheckBox netplay;
	private CheckBox localplay;
	private CheckBox xiaoqi;
	private CheckBox xiaomei;
	private CheckBox xiaofeng;
	private CheckBox xiaorong;
	private SeekBar pitch_sb;
	private SeekBar volume_sb;
	private List<CheckBox> cbview;// 讯飞语音多个选择框的集合
	/**
	 * This is a separate store handle from the base class's private one, set from the application
	 * context in initView.
	 */
	private ShareDao dao;
	private boolean firstFlag1;
	private boolean firstFlag2;
	private boolean firstFlag3;
	int totalwidth = 0;

	public VoiceSetFragment(Activity c) {
		super(c);
		Mylog.LV("vocieset构造1=" + c);

	}

	public VoiceSetFragment() {
		Mylog.LV("vocieset构造2");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.voice_set, null);
		firstFlag1 = true;
		firstFlag2 = true;
		firstFlag3 = true;
		initView();

		return view;
	}

	private void initView() {
		dao = ShareDao.getDao(mActivity.getApplicationContext());
		cbview = new ArrayList<CheckBox>();

		netplay = (CheckBox) view.findViewById(R.id.netplayCB);
		localplay = (CheckBox) view.findViewById(R.id.localplayCB);
		xiaoqi = (CheckBox) view.findViewById(R.id.xiaoqiCB);
		xiaomei = (CheckBox) view.findViewById(R.id.xiaomeiCB);
		xiaofeng = (CheckBox) view.findViewById(R.id.xiaofengCB);
		xiaorong = (CheckBox) view.findViewById(R.id.xiaoyunCB);
		pitch_sb = (SeekBar) view.findViewById(R.id.pitchSB);
		volume_sb = (SeekBar) view.findViewById(R.id.volumeSB);

		pitch_sb.setOnSeekBarChangeListener(this);
		volume_sb.setOnSeekBarChangeListener(this);
		// Levels are kept as decimal strings, defaulting to 50 for pitch and 100 for volume.
		// Setting them here also fires onProgressChanged, which writes the same value back.
		pitch_sb.setProgress(Integer.valueOf(dao.get("pitch", "50")));
		volume_sb.setProgress(Integer.valueOf(dao.get("volume", "100")));

		netplay.setOnClickListener(this);
		localplay.setOnClickListener(this);
		cbview.add(xiaoqi);
		cbview.add(xiaomei);
		cbview.add(xiaofeng);
		cbview.add(xiaorong);
		setCBClickLis(cbview);
		// With no saved engine the page falls back to online playback and the "vixf" voice, saving
		// both so later reads find them.
		String flag = dao.get("engine", null);
		if (flag != null && "cloud".equals(flag)) {
			netplay.setChecked(true);
			showLastSave(cbview);
		} else if (flag != null && "local".equals(flag)) {
			localplay.setChecked(true);
			voiceClickable(false);
		} else {
			// 默认是在线播报
			dao.put("engine", "cloud");
			dao.put("voice_name", "vixf");
			netplay.setChecked(true);
			voiceClickable(true);
		}

	}

	/**
	 * Checks the box matching the saved voice name. A missing name is replaced by "vixf", and an
	 * unknown name such as the local "xiaoyan" leaves every box unchecked.
	 */
	private void showLastSave(List<CheckBox> cbviewlast) {
		String name = dao.get("voice_name", null);
		if (name == null) {
			xiaofeng.setChecked(true);
			dao.put("voice_name", "vixf");
		} else {
			if ("vinn".equals(name)) {
				xiaoqi.setChecked(true);
			} else if ("vixm".equals(name)) {
				xiaomei.setChecked(true);
			} else if ("vixf".equals(name)) {
				xiaofeng.setChecked(true);
			} else if ("四川话".equals(name)) {
				xiaorong.setChecked(true);
			}
		}

	}

	private void setCBClickLis(List<CheckBox> cbview) {
		for (CheckBox view : cbview) {
			view.setOnClickListener(this);
		}

	}

	@Override
	public void onClick(View v) {
		// The score is read once per click from MyApplication, as last set by the base class's
		// points callbacks.
		int point = myapp.getScore();
		super.onClick(v);
		// Every view routed here is one of the six checkboxes registered in initView, so the cast
		// holds.
		CheckBox cb = (CheckBox) v;
		AlertDialog.Builder dialog;
		int viewId = v.getId();
		switch (viewId) {
		case R.id.netplayCB:
			dao.put("engine", "cloud");
			netplay.setChecked(true);
			localplay.setChecked(false);
			// voiceClickable clears all voice boxes first, so showLastSave must run after it to
			// re-check the saved voice.
			voiceClickable(true);
			// The local voice is no online voice, so it gives way to the default one; the saved
			// voice is shown again.
			if ("xiaoyan".equals(dao.get("voice_name", null))) {
				dao.put("voice_name", "vixf");
			}
			showLastSave(cbview);
			break;
		case R.id.localplayCB:
			// With no installed local engine the user is offered an install, but the local engine
			// and voice are saved either way.
			if (SpeechUtility.getUtility(mActivity).queryAvailableEngines() == null
					|| SpeechUtility.getUtility(mActivity)
							.queryAvailableEngines().length <= 0) {
				dialog = new AlertDialog.Builder(mActivity);
				dialog.setMessage("请先安装本地语音库");
				dialog.setNegativeButton("取消", null);
				dialog.setPositiveButton("安装",
						new android.content.DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialogInterface,
									int which) {
								String url = SpeechUtility.getUtility(
										mActivity).getComponentUrl();
								String assetsApk = "SpeechService.apk";
								processInstall(mActivity, url, assetsApk);
							}
						});
				dialog.show();
			}
			dao.put("engine", "local");
			dao.put("voice_name", "xiaoyan");

			netplay.setChecked(false);
			localplay.setChecked(true);
			voiceClickable(false);
			break;
		case R.id.xiaoqiCB:
			// The click has already toggled the box, so it is unchecked at once and only
			// re-checked through setCBRadio once the voice is unlocked. For example, with
			// "girlvoice" unset and a score of 30, the hint dialog shows and the box stays clear.
			cb.setChecked(false);
			String flag1 = dao.get("girlvoice", "no");
			if ("no".equals(flag1) && point < 50) {
				// 没积分不满足的情况
				AlertDialogUtil.showDialog(mActivity, "从‘热门应用推荐’中下载一个应用就可以同时打开"
						+ "<小萝莉><粤语女><女青年>的使用权限了，<男青年>不限制");
			}

			// Unlocking through askDialog does not select this voice. After paying, the user taps
			// the box again and the "yes" branch selects it.
			if ("no".equals(flag1) && point >= 50) {
				askDialog("girlvoice",
						"是否开启<小萝莉><粤语女><女青年>的使用权限", this);

			}
			if ("yes".equals(flag1)) {
				setCBRadio(cb);
				dao.put("voice_name", "vinn");
			}
			break;

		case R.id.xiaomeiCB:
			cb.setChecked(false);
			String flag2 = dao.get("girlvoice", "no");
			if ("no".equals(flag2) && point < 50) {
				// 没积分不满足的情况
				AlertDialogUtil.showDialog(mActivity, "从‘热门应用推荐’中下载一个应用就可以同时打开"
						+ "<小萝莉><粤语女><女青年>的使用权限了，<男青年>不限制");
			}

			if ("no".equals(flag2) && point >= 50) {
				askDialog("girlvoice",
						"是否开启<小萝莉><粤语女><女青年>的使用权限", this);

			}
			if ("yes".equals(flag2)) {
				setCBRadio(cb);
				dao.put("voice_name", "vixm");
			}
			break;
		case R.id.xiaofengCB:
			// This voice has no point check.
			setCBRadio(cb);
			dao.put("voice_name", "vixf");
			break;
		case R.id.xiaoyunCB:
			cb.setChecked(false);
			String flag3 = dao.get("girlvoice", "no");
			if ("no".equals(flag3) && point < 50) {
				// 没积分不满足的情况
				AlertDialogUtil.showDialog(mActivity, "从‘热门应用推荐’中下载一个应用就可以同时打开"
						+ "<小萝莉><粤语女><女青年>的使用权限了，<男青年>不限制");
			}

			if ("no".equals(flag3) && point >= 50) {
				askDialog("girlvoice",
						"是否开启<小萝莉><粤语女><女青年>的使用权限", this);

			}
			if ("yes".equals(flag3)) {
				setCBRadio(cb);
				dao.put("voice_name", "四川话");
			}
			break;
		}

	}

	/**
	 * Makes the voice boxes act as a single choice by checking only the selected one and clearing
	 * the other three.
	 */
	private void setCBRadio(CheckBox selected) {
		for (CheckBox view : cbview) {
			if (view == selected) {
				view.setChecked(true);
			} else {
				view.setChecked(false);
			}
		}

	}

	/**
	 * 设置checkbox是否可点击，并全部取消选中
	 */
	private void voiceClickable(boolean flag) {
		// Local playback passes false, which leaves the voice boxes unchecked and untappable until
		// online playback is chosen again.
		for (CheckBox view : cbview) {
			view.setClickable(flag);
			view.setChecked(false);
		}
	}

	/**
	 * 从assets中安装本地语音库
	 */
	private void processInstall(Context context, String url, String assetsApk) {

		// Only the bundled asset file is installed, and a false return from the installer shows a
		// failure toast.
		if (!ApkInstaller.installFromAssets(context, assetsApk)) {
			Toast.makeText(mActivity, "安装失败", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Any seek bar other than pitch is taken as volume, which holds because only these two
		// register this listener.
		if (pitch_sb == seekBar) {
			dao.put("pitch", progress + "");
		} else {
			dao.put("volume", progress + "");
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
