package com.ci123.babytools.fetalweight.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

/**
 * The application: keeps the screen width for the views that scale to it, and builds the HTTP
 * client of the screens that go online.
 */
public class ApplicationEx extends Application {

	public int mScreenWidth;// 屏幕宽度(像素)

	@Override
	public void onCreate() {
		super.onCreate();
		mScreenWidth = getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * The client follows the system's proxy settings (http.proxyHost, http.proxyPort).
	 */
	public static HttpClient createHttpClient() {
		return HttpClientBuilder.create().useSystemProperties().build();
	}

	/**
	 * Opens the system's network settings; the caller gets requestCode back in onActivityResult.
	 */
	public static void OpenNetSet(int requestCode, Activity activity) {
		activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), requestCode);
	}
}
