/*
 * Stand-in for the Umeng update SDK, an app-store-like service with no server here. Every check
 * answers "no update" (status 1), or status 2 when only Wi-Fi is allowed and the active network
 * is not Wi-Fi, to the listener current when the answer arrives on the main thread.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

	private static boolean updateOnlyWifi = true;
	private static UmengUpdateListener updateListener;

	public static void update(final Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				NetworkInfo info = ((ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				int status = updateOnlyWifi
						&& (info == null || info.getType() != ConnectivityManager.TYPE_WIFI) ? 2 : 1;
				if (updateListener != null) {
					updateListener.onUpdateReturned(status, null);
				}
			}
		});
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	/** An update's own dialog; with no update here there is nothing to pop up. */
	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
		new AlertDialog.Builder(context).setTitle("软件升级").setMessage("有新版本")
				.setPositiveButton("确定", null).show();
	}
}
