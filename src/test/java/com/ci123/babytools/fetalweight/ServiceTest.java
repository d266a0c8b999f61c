/*
 * Exercises FetalWeightService's reminder and the static Request methods of About and
 * FetalWeightService. remindAfter writes FetalMoves/innttime as yyyyMMdd and creates the service.
 * It then waits up to ten seconds for the new WeeklyNotify thread to reach TIMED_WAITING, taken as
 * the end of its first check, before reading the posted notifications. Requests go to a local
 * HttpServer that answers "a\nb" on / and 404 on any other path.
 */
package com.ci123.babytools.fetalweight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reminder and the public GET calls. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

	private static final long DAY = 24 * 60 * 60 * 1000L;

	private static String day(long millis) {
		return new SimpleDateFormat("yyyyMMdd", Locale.SIMPLIFIED_CHINESE).format(new Date(millis));
	}

	/** Creates the service with "innttime" set, waits for its thread's first check. */
	private static List<Notification> remindAfter(String innttime) throws InterruptedException {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("FetalMoves", 0).edit().putString("innttime", innttime).commit();
		// The thread snapshot limits the wait to the WeeklyNotify started by this call, not one
		// left over from an earlier call.
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		Robolectric.buildService(FetalWeightService.class).create();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread) && thread.getClass().getSimpleName().equals("WeeklyNotify")) {
				// The wait is capped at 1000 polls of 10 ms. If the thread never sleeps, the
				// method returns whatever has been posted so far.
				for (int i = 0; i < 1000 && thread.getState() != Thread.State.TIMED_WAITING; i++) {
					Thread.sleep(10);
				}
			}
		}
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
	}

	@Test
	public void threeDaysWithoutRecordPostsTheReminder() throws Exception {
		List<Notification> notices = remindAfter(day(System.currentTimeMillis() - 3 * DAY));
		assertEquals(1, notices.size());
		assertEquals("胎儿体重预测提醒", shadowOf(notices.get(0)).getContentTitle().toString());
		assertEquals("你已经很久没测体重了~", shadowOf(notices.get(0)).getContentText().toString());
		assertEquals(WelcomeActivity.class.getName(),
				shadowOf(notices.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals(day(System.currentTimeMillis()), RuntimeEnvironment.getApplication()
				.getSharedPreferences("FetalMoves", 0).getString("innttime", ""));
	}

	@Test
	public void recentOrNoRecordPostsNothing() throws Exception {
		// A record from today, or an empty innttime, posts no notice.
		assertEquals(0, remindAfter(day(System.currentTimeMillis())).size());
		assertEquals(0, remindAfter("").size());
	}

	@Test
	public void requestsReadTheBody() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "a\nb".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/") ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			Context app = RuntimeEnvironment.getApplication();
			assertEquals("ab", About.Request(url, app));
			assertEquals("ab", FetalWeightService.Request(url, app));
			SharedPreferences settings = app.getSharedPreferences("Fetalweights", 0);
			assertEquals(day(System.currentTimeMillis()), settings.getString("nettime", ""));
			// another status gives no body
			assertEquals("", About.Request(url + "missing", app));
			assertEquals("0", FetalWeightService.Request(url + "missing", app));
		} finally {
			server.stop(0);
		}
	}
}
