/*
 * Builds a spoken briefing in the background and reads it aloud with the imported
 * SpeechSynthesizer. Each start reads the saved choices and collects the feed URLs for the ticked
 * news categories. A worker thread then loads weather and PM2.5 for the saved city, from the XML
 * cache or, once that is over an hour old, from NetDataPaser. It joins them with the parsed news
 * into one colon-separated text and speaks it. Progress and failures go out as broadcasts with
 * action com.samsung.ttscallback and a flag extra; the synthesizer and the callback counters are
 * fields shared by the worker thread, the listener and onDestroy.
 */
package com.samsung.srctj.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.iflytek.speech.ISpeechModule;
import com.iflytek.speech.InitListener;
import com.iflytek.speech.SpeechSynthesizer;
import com.iflytek.speech.SpeechUtility;
import com.iflytek.speech.SynthesizerListener;
import com.samsung.srctj.bean.PMvalue;
import com.samsung.srctj.bean.WeatherInfo;
import com.samsung.srctj.config.Urls;
import com.samsung.srctj.dao.ShareDao;
import com.samsung.srctj.http.NetDataPaser;
import com.samsung.srctj.log.Mylog;
import com.samsung.srctj.utils.HttpParser;
import com.samsung.srctj.utils.RequestCacheUtil;
import com.samsung.srctj.utils.XmlCacheHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * The intent names this class, so each call leads to onStart on the running service, which is
	 * created first if none runs.
	 */
	public void startMyService(Context cont) {
		Mylog.LV("服务方法被调用了");
		Intent intent = new Intent(cont, MyService.class);
		cont.startService(intent);

	}

	@Override
	public void onCreate() {
		super.onCreate();
		Mylog.LV("服务创建了");
		// The application context is what the worker thread, the cache helper and NetDataPaser are
		// given.
		context = getApplicationContext();
	}

	/**
	 * Values last read by a worker thread; a run only overwrites those whose option is ticked, so
	 * the rest keep an earlier run's value.
	 */
	private Context context;
	private String weather;
	private String pmstr;
	private String dress;
	private String wind;
	private String ray;

	@Override
	public void onStart(Intent intent, final int startId) {
		super.onStart(intent, startId);
		Mylog.LV("服务启动了");
		buffercount = 0;
		startcount = 0;
		progresscount = 0;

		ShareDao dao = ShareDao.getDao(context);
		// A flag counts only when its saved value is exactly yes, so a missing key counts as no;
		// with nothing ticked the list stays empty.
		final List<String> checkeduri = new ArrayList<String>();

		if ("yes".equals(dao.get(ShareDao.Datas.inner, "no"))) {
			checkeduri.add(Urls.FirstItemURLS[0]);
		}
		if ("yes".equals(dao.get(ShareDao.Datas.outer, "no"))) {
			checkeduri.add(Urls.FirstItemURLS[1]);
		}
		// 03社会
		if ("yes".equals(dao.get(ShareDao.Datas.socie, "no"))) {
			checkeduri.add(Urls.FirstItemURLS[2]);
		}

		// 04金融
		if ("yes".equals(dao.get(ShareDao.Datas.finance, "no"))) {
			checkeduri.add(Urls.SecondItemURLS[0]);
		}
		// 05军事
		if ("yes".equals(dao.get(ShareDao.Datas.army, "no"))) {
			checkeduri.add(Urls.SecondItemURLS[1]);
		}
		// 06股市
		if ("yes".equals(dao.get(ShareDao.Datas.stock, "no"))) {
			checkeduri.add(Urls.SecondItemURLS[2]);
		}

		// 07网络
		if ("yes".equals(dao.get(ShareDao.Datas.net, "no"))) {
			checkeduri.add(Urls.ThirdItemURLS[0]);
		}
		// 08游戏
		if ("yes".equals(dao.get(ShareDao.Datas.game, "no"))) {
			checkeduri.add(Urls.ThirdItemURLS[1]);
		}
		// 09科技
		if ("yes".equals(dao.get(ShareDao.Datas.techno, "no"))) {
			checkeduri.add(Urls.ThirdItemURLS[2]);
		}

		// 10房产
		if ("yes".equals(dao.get(ShareDao.Datas.house, "no"))) {
			checkeduri.add(Urls.FourItemURLS[0]);
		}
		// 11汽车
		if ("yes".equals(dao.get(ShareDao.Datas.auto, "no"))) {
			checkeduri.add(Urls.FourItemURLS[1]);
		}
		// 12教育
		if ("yes".equals(dao.get(ShareDao.Datas.teach, "no"))) {
			checkeduri.add(Urls.FourItemURLS[2]);
		}

		// 13娱乐
		if ("yes".equals(dao.get(ShareDao.Datas.entert, "no"))) {
			checkeduri.add(Urls.FiveItemURLS[0]);
		}
		// 14美女
		if ("yes".equals(dao.get(ShareDao.Datas.girl, "no"))) {
			checkeduri.add(Urls.FiveItemURLS[1]);
		}
		// 15体育
		if ("yes".equals(dao.get(ShareDao.Datas.sport, "no"))) {
			checkeduri.add(Urls.FiveItemURLS[2]);
		}
		
		// 16反腐
		if ("yes".equals(dao.get(ShareDao.Datas.corruption, "no"))) {
			checkeduri.add(Urls.SixItemURLS[0]);
		}
		if ("yes".equals(dao.get(ShareDao.Datas.safeguard, "no"))) {
			checkeduri.add(Urls.SixItemURLS[1]);
		}
		if ("yes".equals(dao.get(ShareDao.Datas.sad, "no"))) {
			checkeduri.add(Urls.SixItemURLS[2]);
		}
		

		// + means no city is saved; the worker then skips weather and PM entirely.
		final String cityname = dao.get(ShareDao.Datas.city1, "+");
		final String isweather = dao.get(ShareDao.Datas.weather,"no");
		final String isdress = dao.get(ShareDao.Datas.dress,"no");
		final String iswind = dao.get(ShareDao.Datas.wind,"no");
		final String ispm = dao.get(ShareDao.Datas.pm,"no");
		final String isray = dao.get(ShareDao.Datas.ray,"no");
		// Integer.valueOf throws NumberFormatException here, before any thread starts, if the
		// stored value is not a whole number.
		final int play_number = Integer.valueOf(dao.get(ShareDao.Datas.playnumber,"3"));

		// 语音合成设置
		final String engine = dao.get("engine", "cloud");
		final String voice_name = dao.get("voice_name", "xiaoyan");
		final String voice_speed = dao.get("pitch", "50");
		final String voice_volume = dao.get("volume", "100");

		// Cache reads, network requests and synthesis run on this thread, with the finals above as
		// their inputs.
		new Thread(new Runnable() {
			XmlCacheHelper helper;
			private String forSpeak;
			/**
			 * 用于保存天气内容
			 */
			private StringBuffer weasb = new StringBuffer();

			/**
			 * 保存新闻内容
			 */
			StringBuffer sb = new StringBuffer();

			@Override
			public void run() {
				if (!"+".equals(cityname)) {
					helper = new XmlCacheHelper(context);
					// 执行任务
					// 1.天气情况
					WeatherInfo weainfo = (WeatherInfo) helper
							.Xml2Object(cityname);

					// The cache is used only while under an hour old: 1000*60*60 = 3600000 ms, so
					// an entry saved 3600001 ms ago is fetched again, and that fetch may still
					// return null.
					if (weainfo == null
							|| (new Date()).getTime() - weainfo.getLasttime() > 1000 * 60 * 60) {
						// 提示为空
						Mylog.LV("没有天气缓存文件或者缓存已过期");
						// NetDataPaser caches only complete forecasts, so a fallback result is
						// fetched again on the next run.
						weainfo = NetDataPaser.connect(null, context, cityname);
					}

					// Each part ends with a colon, which separates the pieces of the spoken text.
					if (weainfo != null) {
						if ("yes".equals(isweather)){
							weather = weainfo.getWeather1();
						String temp = weainfo.getTemp1();
						
						
						if (weather != null) {

							// The hints for rain, snow and fog are checked separately, so a
							// description holding both rain and snow gets both.
							weasb.append(weather + ":");

							if (weather.contains("雨"))
								weasb.append("出门请带伞:");
							if (weather.contains("雪"))
								weasb.append("天冷地滑，出门请带伞:");
							if (weather.contains("雾"))
								weasb.append("能见度低，开车要谨慎:");
						}
						if (temp != null)
							weasb.append(temp + ":");
						} // flag1

						if ("yes".equals(isdress))
							{
							dress = weainfo.getDress();
							// 获取失败 is the text NetDataPaser's fallback stores, so fields that
							// failed are left out of the speech.
							if (dress != null&&!"获取失败".equals(dress))
							{
									weasb.append(dress + ":");
							}
							} // flag2
						if ("yes".equals(iswind)) { // flag3
							wind = weainfo.getWind(); // 判断是否需要
							if (wind != null&&!"获取失败".equals(wind)) {
								weasb.append(wind + ":");
							}
						} // flag 3

						if ("yes".equals(isray)) // flag4
						{
							ray = weainfo.getRays();
							if (ray != null&&!"获取失败".equals(ray)) {
								// The UV part has no trailing colon unless the sun-protection hint
								// follows.
								weasb.append("紫外线强度：" + ray);

								if (ray.contains("强"))
									weasb.append(":请注意防晒");
							}
						} // flag4

					} // end if weainfo

					// 是否需要PM
					if ("yes".equals(ispm)) {

						// PM is cached under the city name plus pm, separate from the weather
						// entry, with the same one-hour limit.
						PMvalue pm = (PMvalue) helper.Xml2Object(cityname + "pm");

						if (pm == null
								|| (new Date()).getTime() - pm.getLasttime() > 1000 * 60 * 60) {
							// 没有缓存或者缓存已经过期
							pm = NetDataPaser.getPMValue(null, context, cityname);
						}

						// A pm without a value means the city has no air-quality data; it is left
						// out.
						if (pm != null && pm.getPm() != null) {
							pmstr = ":PM2.5值：" + pm.getPm() + ":" + pm.getWarning()
									+ ":";
							weasb.append(pmstr + ":");
						}
					}
				} // flag 1

				// 2新闻情况

				// 是否使用缓存获取数据
				List<String> result = RequestCacheUtil.getRequestContent(
						context, null, checkeduri);
				if (result != null) {

					List<String> newsPasered = HttpParser.paser4Service(result,
							play_number);
					int listsize = newsPasered.size();

					// 是否超出30条
					int speaksize = 0;
					// 本地
					if ("local".equals(engine))
						speaksize = newsPasered.size();
					else {

						// The cloud engine reads at most 30 items, so 45 parsed items become the
						// first 30; the local engine reads them all.
						if (listsize > 30)
							speaksize = 30;
						else
							speaksize = listsize;
					}

					for (int i = 0; i < speaksize; i++) {
						// Each item gets its 1-based number first, so the first one is preceded by
						// :第1条:.
						sb.append(":第" + (i + 1) + "条:");
						sb.append(newsPasered.get(i));
					}

				} else {
					Mylog.LV("服务没有获取到任何新闻数据");
				}

				// Empty when no weather part was added.
				String ttswea = weasb.toString().trim();
				
				Mylog.LV("ttswea:"+ttswea);
				
				String ttsnews = sb.toString();

				if (ttswea.equals(null) || ttswea == null) {
					ttswea = ":";
				} else {
					// The city name is spoken first only when a city is set; otherwise the weather
					// part is a single colon.
					if (!"+".equals(cityname)) {// 有天气
						ttswea = cityname + ":" + ttswea;

						Mylog.LV("天气不为空！" + ttswea);
					} else {
						ttswea = ":";
					}
				}

				if (ttsnews.equals(null)) {
					ttsnews = ":";
				}

				Mylog.LV(ttswea + "," + ttsnews);

				// 天气新闻播报
				String tem = ttswea + ":" + ttsnews + ":播报结束";
				// With no city and no news the text is ":" + ":" + "" + ":播报结束" = ":::播报结束", which
				// is replaced by a warning that nothing is ticked.
				if (tem.trim().equals(":::播报结束")) {
					tem = "警告：您未勾选任何内容";
				}
				forSpeak = tem;

				Mylog.LV("最终合成物！！"+forSpeak);
				// Speech needs at least one available engine; otherwise a noengine broadcast is
				// sent and nothing is spoken.
				SpeechUtility utility = SpeechUtility.getUtility(context);

				// 语音合成
				if (utility != null
						&& utility.queryAvailableEngines() != null
						&& utility.queryAvailableEngines().length > 0) {
					SpeechUtility.getUtility(context).setAppid("YOUR_APP_ID");
					// One synthesizer a service: the previous run's is let go before a new one is
					// made, and the last one at onDestroy.
					if (mTts != null) {
						mTts.destroy();
					}
					mTts = new SpeechSynthesizer(context,
							new InitListener() {

								@Override
								public void onInit(ISpeechModule module, int code) {

									Mylog.LV("语音合成初始化！");
								}
							});
					// The saved settings come first; the retries below change only engine type and
					// voice on the same synthesizer.
					mTts.setParameter("engine_type", engine);
					mTts.setParameter("voice_name", voice_name);
					mTts.setParameter("speed", voice_speed);
					mTts.setParameter("volume", voice_volume);

					mTts.setParameter("pitch", "50");

					int code = mTts.startSpeaking(forSpeak, mTtsListener);

					// If startSpeaking returns 21003, the code waits 2 s and retries with the
					// other engine type; if that also returns 21003, it waits 3 s and tries once
					// more with another voice. All three codes are logged, with 0 for any attempt
					// not made.
					if (code == 21003) {
						int code2 = 0;
						int code3 = 0;
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

						// 切换引擎
						if ("local".equals(engine)) {
							mTts.setParameter("engine_type", "cloud");
							mTts.setParameter("voice_name", "vixf");

							Mylog.LV("更换引擎为cloud");
						} else {
							mTts.setParameter("engine_type", "local");
							mTts.setParameter("voice_name", "xiaoyan");

							Mylog.LV("更换引擎为local");
						}

						code2 = mTts.startSpeaking(forSpeak, mTtsListener);

						if (code2 == 21003) {

							try {
								Thread.sleep(3000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}

							// 切换语音
							if ("local".equals(engine)) {
								mTts.setParameter("engine_type", "cloud");
								mTts.setParameter("voice_name", "四川话");

								Mylog.LV("更换引擎为cloud");
							} else {
								mTts.setParameter("engine_type", "local");
								mTts.setParameter("voice_name", "xiaoyan");

								Mylog.LV("更换引擎为local");
							}

							code3 = mTts.startSpeaking(forSpeak, mTtsListener);

						} // if 2
						Mylog.LV("start speak error : " + code + "," + code2
								+ "," + code3);

					} // if 1

					else {
						Mylog.LV("start speak success." + code);
					}

				} else {

					Intent intent = new Intent();
					intent.putExtra("flag", "noengine");
					intent.setAction("com.samsung.ttscallback");
					sendBroadcast(intent);

					Mylog.LV("没有可用引擎:" + utility);
				}

			}
		}).start();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mTts != null) {
			mTts.destroy();
		}
	}

	private SpeechSynthesizer mTts;

	/**
	 * Callbacks broadcast action "com.samsung.ttscallback" with a flag. onStart sets the counters
	 * back to 0, so their limits hold for each run.
	 */
	SynthesizerListener mTtsListener = new SynthesizerListener.Stub() {

		@Override
		public void onBufferProgress(int progress) throws RemoteException {
			buffercount++;
			// Only the first two buffer callbacks of a run, counts 1 and 2, are broadcast.
			if (buffercount < 3) {
				Intent intent = new Intent();
				intent.putExtra("flag", "isbuffer");
				intent.setAction("com.samsung.ttscallback");
				sendBroadcast(intent);

			}
		}

		@Override
		public void onCompleted(int code) throws RemoteException {

			Intent intent = new Intent();
			intent.putExtra("flag", "isend");
			intent.setAction("com.samsung.ttscallback");
			// Completion is broadcast every time, with no limit.
			sendBroadcast(intent);

		}

		@Override
		public void onSpeakBegin() throws RemoteException {
			startcount++;
			// Only the first speak-begin of a run is broadcast.
			if (startcount < 2) {
				Intent intent = new Intent();
				intent.putExtra("flag", "isstart");
				intent.setAction("com.samsung.ttscallback");
				sendBroadcast(intent);

			}
		}

		@Override
		public void onSpeakPaused() throws RemoteException {

		}

		@Override
		public void onSpeakProgress(int progress) throws RemoteException {
			progresscount++;
			// Only the first three progress callbacks of a run are broadcast.
			if (progresscount < 4) {
				Intent intent = new Intent();
				intent.putExtra("flag", "isprogress");
				intent.setAction("com.samsung.ttscallback");
				sendBroadcast(intent);

			}

		}

		@Override
		public void onSpeakResumed() throws RemoteException {

		}
	};

	/**
	 * The listener callbacks raise these counters and onStart resets them.
	 */
	int buffercount = 0;
	int startcount = 0;
	int progresscount = 0;
}
