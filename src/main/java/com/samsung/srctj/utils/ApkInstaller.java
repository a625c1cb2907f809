/*
 * Copies an APK from the app's assets into a file and opens the system package installer on that
 * file. Any failure along the way is logged and reported as false.
 */
package com.samsung.srctj.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.samsung.srctj.log.Mylog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ApkInstaller {

	/**
	 * Copies the asset to a file the installer can read and opens the system's package installer
	 * on it. False when the asset is missing or the installer cannot be opened.
	 */
	public static boolean installFromAssets(Context context, String assetName) {
		try {
			// The copy goes to the external cache directory so that the installer, which is a
			// separate app, can read it.
			File apk = new File(context.getExternalCacheDir(), assetName);
			InputStream in = context.getAssets().open(assetName);
			OutputStream out = new FileOutputStream(apk);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apk),
					"application/vnd.android.package-archive");
			// The context may not be an activity, so the installer is started in a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			// Any exception, whether from opening the asset, copying it or starting the installer,
			// ends here as false.
			Mylog.LV("安装语音库失败：" + e);
			return false;
		}
	}
}
