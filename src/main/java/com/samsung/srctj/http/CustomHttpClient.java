/*
 * Performs HTTP requests through one shared Apache HttpClient and keeps a file cache of response
 * bodies. getFromWebByHttpClient loops over the URLs and calls getResultList for each.
 * getResultList derives a cache file name from the URL and returns the cached file when it is
 * recent and non-empty. Otherwise it issues a GET and writes news bodies back to the cache on a
 * background thread. getHttpClient creates the client once, and getCacheDir picks external or
 * internal storage. Static fields such as doc and cachename carry values between these steps and
 * are overwritten on every request.
 */
package com.samsung.srctj.http;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.samsung.srctj.infoalarmclock.R;
import com.samsung.srctj.log.Mylog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class CustomHttpClient  {

	private static String TAG = "CustomHttpClient";
	private static final String CHARSET_UTF8 = "UTF-8";
	/**
	 * Created lazily by getHttpClient and reused for every later request.
	 */
	private static HttpClient customerHttpClient;
	private static File cacheDir;
	/**
	 * cachename, cacheFile and doc hold the state of the latest getResultList call, and each call
	 * overwrites them.
	 */
	private static String cachename;
	private static File cacheFile;
	private static String doc;

	private CustomHttpClient() {
	}

	

	/**
	 * 从web页面获取数据（HttpClient直接获取） --post请求方式
	 * 
	 * @param url
	 * @param nameValuePairs
	 * @return
	 */
	public static String PostFromWebByHttpClient(Context context, String url,
			NameValuePair... nameValuePairs) {
		String returnStr = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// A null varargs array sends an empty form.
			if (nameValuePairs != null) {
				for (int i = 0; i < nameValuePairs.length; i++) {
					params.add(nameValuePairs[i]);
				}
			}
			UrlEncodedFormEntity urlEncoded = new UrlEncodedFormEntity(params,
					CHARSET_UTF8);
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(urlEncoded);
			HttpClient httpClient = getHttpClient(context);
			HttpResponse response = httpClient.execute(httpPost);
			// Any status other than 200 throws. Encoding and protocol errors are only logged and
			// leave the result null, while I/O errors are rethrown with the localized httpError
			// message.
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					// A 200 response with no entity returns null.
					returnStr = EntityUtils.toString(entity, CHARSET_UTF8);
				}
			} else {
				throw new RuntimeException("fc!");
			}
		} catch (UnsupportedEncodingException e) {
			Log.w(TAG, e.getMessage());
		} catch (ClientProtocolException e) {
			Log.w(TAG, e.getMessage());
		} catch (IOException e) {
			throw new RuntimeException(context.getResources().getString(
					R.string.httpError), e);
		}
		return returnStr;
	}

	private static File getCacheDir(final Context context) {
		Mylog.LV("getCacheDir");
		// When external storage is mounted, the cache lives in a fixed app folder on it; otherwise
		// it falls back to the context's internal cache directory. The folder is created on
		// demand.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Mylog.LV("getCacheDir1");
			try {
				cacheDir = new File(Environment.getExternalStorageDirectory(),
						"Android/data/com.samsung.srctj.infoalarmclock/xml/");
			} catch (Exception e) {
				Mylog.LV(e.toString());
			}

		} else {
			Mylog.LV("getCacheDir2");
			cacheDir = context.getCacheDir();
		}
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		return cacheDir;
	}

	/**
	 * 一小时内的缓存直接读取，否则联网请求，新闻结果异步写入缓存
	 * 
	 * @param orurl
	 * @param context
	 * @param httpclient
	 * @return
	 * @throws Exception
	 */
	public static String getResultList(String orurl,
			final Context context, final HttpClient httpclient)
			throws Exception {

		Mylog.LV("进入CustomHttpClient的getResultList");

		// The cache name is the URL tail starting at the first "class" or "word", or, for weather
		// URLs, the part after the last slash. Each index must be above 0, so a URL that starts
		// with the keyword does not match. For example, ".../list?class=3" gives "class=3". When
		// nothing matches, cachename keeps the previous call's value.
		if (orurl.indexOf("class") > 0) {
			cachename = orurl.substring(orurl.indexOf("class"));
			Mylog.LV("新闻缓存名1" + cachename);
		} else if (orurl.indexOf("word") > 0) {
			cachename = orurl.substring(orurl.indexOf("word"));
			Mylog.LV("新闻缓存名2" + cachename);
		} else if (orurl.indexOf("weather") > 0) {
			// http://www.weather.com.cn/data/cityinfo/101280102.html

			int i = orurl.lastIndexOf("/");
			cachename = orurl.substring(i + 1);

			Mylog.LV("天气缓存名2" + cachename);
		} else {
			Mylog.LV("CustomHttpClient的getResultList没有可用缓存名");

		}

		try {
			cacheFile = new File(getCacheDir(context), cachename);
		} catch (Exception e) {
			Mylog.LV("CustomHttpClient创建缓存文件异常，失败了！" + e.toString());
		}
		// The cache is used when the file exists, is non-empty and its floored age in hours is at
		// most 1. Because of the floor, a file just under two hours old still passes: 119 minutes
		// gives 1.
		if (cacheFile.exists()
				&& ((new Date().getTime()) - cacheFile.lastModified()) / 1000 / 60 / 60 <= 1
				&& cacheFile.length() != 0) {

			Mylog.LV("使用缓存" + cacheFile.getAbsolutePath());
			try {
				FileReader fs = new FileReader(cacheFile);
				BufferedReader br = new BufferedReader(fs);
				StringBuffer sb = new StringBuffer();
				String tem;
				// readLine drops line breaks, so a cached body comes back as one joined line,
				// unlike a body read from the network.
				while ((tem = br.readLine()) != null) {
					sb.append(tem);
				}
				doc = sb.toString();
				br.close();
			} catch (Exception e) {
				Mylog.LV("CustomHttpClient缓存读取异常" + e.toString());
				e.printStackTrace();
			}

		} else {

			Mylog.LV("没有使用缓存" + orurl);

			HttpGet httpRequest = new HttpGet(orurl);
			HttpResponse httpResponse = httpclient.execute(httpRequest);

			// The body is read before the status check, so a non-200 response still consumes its
			// entity and then throws the localized httpError message.
			doc = EntityUtils.toString(httpResponse.getEntity()); // 请求结果

			if (httpResponse.getStatusLine().getStatusCode() != 200) {
				Mylog.LV("请求失败");
				throw new RuntimeException(context.getResources().getString(
						R.string.httpError));
			}

			// Weather responses are never written to this cache. News bodies are written on a
			// background thread, so the method returns before the file exists; the thread keeps
			// its own copy of the name and body, since the static fields change with the next URL.
			if (doc != null && orurl.indexOf("weather") < 0) {
				Mylog.LV("正在写入新闻缓存，不包含天气缓存");
				final String name = cachename;
				final String body = doc;
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							File f = new File(getCacheDir(context), name);
							// getBytes uses the platform default charset. The file is overwritten
							// whole, which also refreshes the modification time that the age check
							// reads.
							byte[] bytes = body.getBytes();
							int byteCount = bytes.length; // 获得字节长度
							FileOutputStream outputStream = new FileOutputStream(
									f);
							outputStream.write(bytes, 0, byteCount);
							outputStream.close();
							Mylog.LV("CustomHttpClient缓存写入成功!");
						} catch (Exception ex) {
							Mylog.LV("CustomHttpClient缓存写入异常!" + ex.toString());
							ex.printStackTrace();
						}
					}
				}).start();
			}
		}
		return doc;
	}

	/**
	 * 从web页面获取数据（HttpClient直接获取） --Get请求方式 ,同时缓存请求结果
	 * 
	 * @param url
	 * @param nameValuePairs
	 * @return
	 */
	public static List<String> getFromWebByHttpClient(final Context context,
			String[] url, List<String> urllist, NameValuePair... nameValuePairs) {

		// The url array takes precedence over urllist. One result is added per URL even when a
		// request fails (null for a failure), so result positions match input positions. Returns
		// an empty list when both are null.
		Mylog.LV("进入CustomHttpClient的getFromWebByHttpClient方法");
		List<String> resultlist = new ArrayList<String>();
		// All URLs in one call share the single client, whose timeouts were fixed when it was
		// first created.
		final HttpClient httpclient = getHttpClient(context);

		if (url != null) {
			for (int i = 0; i < url.length; i++) {
				String backup;
				try {
					Mylog.LV("为界面请求数据" + url[i]);
					doc = getResultList(url[i], context,
							httpclient);
				} catch (Exception e) {
					doc = null;
					Mylog.LV("为界面请求数据异常");
					// For a failed URL containing "weather", one retry goes to a fixed backup host
					// with the same last path segment, and no further retry follows if it fails.
					// Other failures send a broadcast carrying flag "exception" instead of
					// retrying.
					if (url[i].indexOf("weather") > 0) {
						try {
							int j = url[i].lastIndexOf("/");
							backup = "http://www.weather.com.cn/data/cityinfo/"
									+ url[i].substring(j + 1);
							doc = getResultList(backup, context,
									httpclient);
							Mylog.LV("使用备用天气连接" + backup);
						} catch (Exception e2) {
							Mylog.LV("备用天气连接也失败了");
							e2.printStackTrace();
						}
					} else {
						Mylog.LV(e.toString());
						
							Intent intent = new Intent();
							intent.putExtra("flag", "exception");
							intent.setAction("com.samsung.ttscallback");
							context.sendBroadcast(intent);

					}
				}
				Mylog.LV("界面正在请求：" + url[i]);
				resultlist.add(doc);
			}
			return resultlist;
		} else if (urllist != null) {
			// The service path never retries: each failure sends the same exception broadcast and
			// records null for that URL.
			for (String urll : urllist) {
				Mylog.LV("为服务请求数据" + urll);
				try {
					doc = getResultList(urll, context,
							httpclient);
				} catch (Exception e) {
					doc = null;
					Mylog.LV("为服务请求数据异常");
					Mylog.LV(e.toString());
					// 请求失败不进行备用天气连接
					Mylog.LV(e.toString());
					
						Intent intent = new Intent();
						intent.putExtra("flag", "exception");
						intent.setAction("com.samsung.ttscallback");
						context.sendBroadcast(intent);

				}
				Mylog.LV("服务正在请求：" + urll);
				resultlist.add(doc);
			}
		} else {
			Mylog.LV("CustomHttpClient没有任何可用的请求地址");
		}

		return resultlist;

	}

	/**
	 * Synchronized so that concurrent first calls create only one client. The pool wait is 1000 ms
	 * and the socket read timeout is 4000 ms. The connect timeout is 3000 ms, or 10000 ms when
	 * HttpUtils.isWifiDataEnable returns false, and the first call's context decides which value
	 * is kept for all later calls.
	 */
	private static synchronized HttpClient getHttpClient(Context context) {
		if (null == CustomHttpClient.customerHttpClient) {
			final HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, CHARSET_UTF8);
			HttpProtocolParams.setUseExpectContinue(params, true);
			HttpProtocolParams
					.setUserAgent(
							params,
							"Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) "
									+ "AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");
			ConnManagerParams.setTimeout(params, 1000);
			int ConnectionTimeOut = 3000;
			if (!HttpUtils.isWifiDataEnable(context)) {
				ConnectionTimeOut = 10000;
			}

			// http.connection.timeout属性设置连接超时毫秒数， http.socket.timeout设置套接字超时毫秒数。
			HttpConnectionParams.setConnectionTimeout(params,
					ConnectionTimeOut);
			HttpConnectionParams.setSoTimeout(params, 4000);
			final SchemeRegistry schReg = new SchemeRegistry();
			// Plain HTTP on port 80 and HTTPS on port 443 are registered. The thread-safe
			// connection manager lets the shared client serve several threads at once.
			schReg.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schReg.register(new Scheme("https", SSLSocketFactory
					.getSocketFactory(), 443));
			final ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
					params, schReg);
			CustomHttpClient.customerHttpClient = new DefaultHttpClient(conMgr,
					params);
		}
		return CustomHttpClient.customerHttpClient;
	}

}
