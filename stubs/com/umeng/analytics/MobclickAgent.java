/*
 * Stand-in for the Umeng analytics SDK, an analytics and ad-config service that no registry
 * serves. Session and error reports go nowhere; the online parameters come from onlineParams,
 * which is empty unless a test puts a value in it.
 */
package com.umeng.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MobclickAgent {

	public static final Map<String, String> onlineParams = new HashMap<String, String>();

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onError(Context context) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	/** The value of an online parameter, "" when it is not set. */
	public static String getConfigParams(Context context, String name) {
		String value = onlineParams.get(name);
		return value == null ? "" : value;
	}

	/** Hands the parameters to the listener on the main thread, as they arrive. */
	public static void setOnlineConfigureListener(final UmengOnlineConfigureListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onDataReceived(new JSONObject(onlineParams));
			}
		});
	}
}
