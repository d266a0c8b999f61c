/*
 * Runs a background thread for as long as the service exists. Roughly every 50 minutes it reads
 * the last record day, stored as innttime in the "FetalMoves" preferences, and posts a reminder
 * notification once three or more days have passed. Creating the service starts the thread, and
 * destroying it interrupts the thread, which then leaves its loop. Posting a reminder also moves
 * innttime to today, so the next reminder needs another three days. A static Request helper
 * fetches a URL and stamps the fetch day into the separate "Fetalweights" preferences.
 */
package com.ci123.babytools.fetalweight;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.ci123.babytools.fetalweight.tools.ApplicationEx;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class FetalWeightService extends Service {
	/**
	 * Fixed id, so each new reminder replaces any earlier one still showing.
	 */
	int Notificationid_1 = 9963587;
	WeeklyNotify weeklyNotify;

	@Override
	public void onCreate() {
		super.onCreate();
		weeklyNotify = new WeeklyNotify();
		weeklyNotify.start();
	}

	@Override
	public IBinder onBind(Intent intent) {

		// Returning null means the service can only be started, not bound.
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// If the thread is asleep, the interrupt wakes it early, and the loop then stops at its
		// next check.
		weeklyNotify.interrupt();
	}

	/**
	 * Builds an auto-cancelling notification with the default sound; tapping it opens
	 * WelcomeActivity through a PendingIntent.
	 */
	private void notifyTime() {

		Notification notification = new Notification();
		notification.icon = R.drawable.icon;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_SOUND;
		Intent intent = new Intent(this, WelcomeActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				intent, 0);
		notification.setLatestEventInfo(this, "胎儿体重预测提醒",
				"你已经很久没测体重了~", pendingIntent);
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// 发送此通知ID
		mNotificationManager.notify(Notificationid_1, notification);

	}

	// 获取网络数据并储存到指定变量
	public static String Request(String Httpurl, Context context)
			throws Exception {

		// Stays "0" when the response is null or its status is not 200. Any non-null response also
		// stores today as nettime (yyyyMMdd) in "Fetalweights".
		InputStream is = null;
		String str = "0";
		StringBuilder Result = new StringBuilder();
		HttpGet http_request = new HttpGet(Httpurl);// 根据网址的到链接
		HttpClient httpclient = ApplicationEx.createHttpClient();
		HttpResponse http_response;// 对链接做出回应
		// execute blocks until the server answers, so callers must run this off the main thread.
		http_response = httpclient.execute(http_request);
		if (http_response != null) {

			if (http_response.getStatusLine().getStatusCode() == 200) {
				is = http_response.getEntity().getContent();
				BufferedReader br = new BufferedReader(new InputStreamReader(is));
				String ret;
				while ((ret = br.readLine()) != null) {
					// Lines are joined without separators, because readLine drops the line breaks.
					Result.append(ret);
				}
				br.close();
				str = Result.toString();
			}
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd",
					Locale.SIMPLIFIED_CHINESE);
			SharedPreferences settings = context.getSharedPreferences(
					"Fetalweights", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("nettime", sdf1.format(new Date()));
			editor.commit();

		}
		return str;
	}

	// 定期检查，超过3天未记录则提醒
	class WeeklyNotify extends Thread {
		@Override
		public void run() {
			super.run();
			// The flag is tested once per pass, so an interrupt takes effect only at the top of
			// the loop.
			while (!Thread.currentThread().isInterrupted()) {
				SharedPreferences settings = getSharedPreferences("FetalMoves", Context.MODE_PRIVATE);// 取得系统设置
				SharedPreferences.Editor editor = settings.edit(); // 获取编辑器
				// An empty or missing innttime skips the check for this pass.
				String innttime = settings.getString("innttime", "");
				if (!innttime.equals("")) {
					try {
						SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd",
								Locale.SIMPLIFIED_CHINESE);
						// Parsing yyyyMMdd gives midnight of the stored day. A malformed string
						// throws, is caught below and skips this pass.
						Date date = sdf.parse(innttime); // 字符串转换为时间对象
						Date curDate = new Date(System.currentTimeMillis());// 获取当前时间

						Calendar calendar = Calendar
								.getInstance(Locale.SIMPLIFIED_CHINESE);// 上次记录的日期
						calendar.set(Calendar.HOUR_OF_DAY, 0);
						calendar.set(Calendar.MINUTE, 0);
						calendar.set(Calendar.SECOND, 0);
						calendar.set(Calendar.MILLISECOND, 0);
						calendar.setTime(date);
						Calendar today = Calendar
								.getInstance(Locale.SIMPLIFIED_CHINESE);// 获取当前日
						today.set(Calendar.HOUR_OF_DAY, 0);
						today.set(Calendar.MINUTE, 0);
						today.set(Calendar.SECOND, 0);
						today.set(Calendar.MILLISECOND, 0);
						today.setTime(curDate);
						System.out
								.println("today====" + today.getTimeInMillis());
						System.out.println("calendar==="
								+ calendar.getTimeInMillis());

						String strtime = sdf.format(today.getTime());
						// diffDays counts whole 24-hour spans from midnight of the stored day to
						// the current moment, rounded down. A day stored three days back with the
						// time now 08:00 gives 3 days 8 hours, so 3 and a reminder. A day stored
						// two days back with the time now 23:00 gives 2, so no reminder.
						long oneday = 24 * 60 * 60 * 1000; // 一天的毫秒数
						// 控制时间相差时间
						long diffDays = (today.getTimeInMillis() - calendar
								.getTimeInMillis()) / oneday;
						System.out.println("diffDays=" + diffDays);
						// Storing today restarts the count, so the next reminder waits at least
						// three more days.
						if (diffDays >= 3) {
							editor.putString("innttime", strtime);
							editor.commit();
							notifyTime();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				try {
					// 3,000,000 ms is 50 minutes, so a reminder can come up to 50 minutes after
					// the third day is reached.
					long sleeptime = 3000000;// 休眠50分钟
					Thread.sleep(sleeptime);
				} catch (InterruptedException e) {
					e.printStackTrace();
					// sleep cleared the flag; set it again so the loop ends
					Thread.currentThread().interrupt();
				}
			}
		}
	}
}
