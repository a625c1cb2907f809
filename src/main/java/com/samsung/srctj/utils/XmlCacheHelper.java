/*
 * Stores and loads cache files in one directory, as raw streams or as objects serialized to XML
 * with XStream. The constructor picks the directory: a per-package xml folder on external storage
 * when it is mounted, else the app's internal cache dir. Each key is a file name inside that
 * directory, so Object2Xml and Xml2Object, or inputStream2xml and xml2Stream, must use the same
 * key.
 */
package com.samsung.srctj.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.samsung.srctj.log.Mylog;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class XmlCacheHelper {
	private File cacheDir;
	private static final String TAG = "HtmlParser";
	Context context;

	public XmlCacheHelper(Context  context) {
		super();
		this.context = context;
		init();
	}

	private void init() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			cacheDir = new File(Environment.getExternalStorageDirectory(),
					"Android/data/"+context.getPackageName()+"/xml/");
			Log.e(TAG, cacheDir.getAbsolutePath());
		} else {
			cacheDir = context.getCacheDir();
		}

		// mkdirs creates any missing parent folders; its result is not checked.
		if (!cacheDir.exists()) {
			cacheDir.mkdirs(); 
		}
	}

	/**
	 * Copies is into the file named key, replacing earlier content, and closes is and the file
	 * whether or not the copy succeeds. Failures are only printed.
	 */
	public void inputStream2xml(String key, InputStream is) {
		try (OutputStream out = new FileOutputStream(new File(cacheDir, key));
				BufferedInputStream bis = new BufferedInputStream(is)) {
			BufferedOutputStream bos = new BufferedOutputStream(out);
			byte[] data = new byte[1024];
			int len = -1;
			while ((len = bis.read(data)) != -1) {
				bos.write(data, 0, len);
			}
			bos.flush();
			bos.close();
			
			Log.e(TAG, "保存xml缓存成功");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns an open stream on the cached file, or null when it is absent; the caller must close
	 * it.
	 */
	public InputStream xml2Stream(String key) {

		File f = new File(cacheDir, key);
		InputStream stream = null;
		if (f != null && f.exists()) {
			try {
				stream = new FileInputStream(f);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		return stream;
	}

	public  void Object2Xml(Object obj, String key) {
		XStream xstream = new XStream(new DomDriver());
		try {
			File f = new File(cacheDir, key);

			if (f != null) {
				// The file is truncated on open, so a null obj leaves an empty file.
				try (OutputStream out = new FileOutputStream(f)) {
					if (obj != null) {
						xstream.toXML(obj, out);
						Mylog.LV("保存xml缓存成功");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the whole file, decodes it as UTF-8 and rebuilds the object; returns null when the
	 * file is missing or reading or parsing fails.
	 */
	public  Object Xml2Object(String key) {

		Object o = null;
		try {
			XStream xstream = createReadingXStream();
			File f = new File(cacheDir, key);

			if (f != null && f.exists()) {
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				try (InputStream is = new FileInputStream(f)) {
					int len = -1;
					byte[] buffer = new byte[1024];
					while ((len = is.read(buffer)) != -1) {
						os.write(buffer, 0, len);
					}
				}
				byte[] data = os.toByteArray();
				String xml = new String(data, "utf-8");

				o = xstream.fromXML(xml);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return o;
	}

	/**
	 * Starts from XStream's default security setup and also permits every type whose name starts
	 * with com.samsung.srctj., subpackages included.
	 */
	private static XStream createReadingXStream() {
		XStream xstream = new XStream(new DomDriver());
		XStream.setupDefaultSecurity(xstream);
		xstream.allowTypesByWildcard(new String[] { "com.samsung.srctj.**" });
		return xstream;
	}

}
