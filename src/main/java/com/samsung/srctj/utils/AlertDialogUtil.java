/*
 * Shows a two-button dialog with the given message whose positive button opens the AppConnect
 * offers screen for the activity.
 */
package com.samsung.srctj.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.waps.AppConnect;

public class AlertDialogUtil{
	public static void showDialog(final Activity atx,String mes){
		// A null listener on the negative button just dismisses the dialog.
		new AlertDialog.Builder(atx)
		.setTitle("可怜可怜作者吧！")
		.setMessage(mes)
		.setPositiveButton("施舍作者", 
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AppConnect.getInstance(atx).showOffers(atx);
					}
				})
		.setNegativeButton("饿死作者", null)
		.create().show();
	}
}
