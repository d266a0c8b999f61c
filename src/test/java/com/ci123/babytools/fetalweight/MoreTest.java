package com.ci123.babytools.fetalweight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import feedbackserver.FeedbackServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The more tab, the recommended apps and the feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	/**
	 * The intent is taken from the application's shadow rather than the activity's, so starts made
	 * by About inside MainActivity are still seen. Each call removes the intent it returns from
	 * the queue.
	 */
	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void moreTabRows() {
		MainActivity main = Launch.main();
		main.findViewById(R.id.radio_button1).performClick();
		Activity about = main.getCurrentActivity();
		assertEquals("版本:V1.0", ((TextView) about.findViewById(R.id.testversions)).getText().toString());

		about.findViewById(R.id.linearbtnoutson).performClick();
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

		about.findViewById(R.id.linearbtnoutson4).performClick();
		Activity us = Robolectric.buildActivity(LadyBirdinfo.class, nextStarted()).setup().get();
		assertTrue(((TextView) us.findViewById(R.id.about_qq)).getText().toString().startsWith("QQ群:"));

		about.findViewById(R.id.linearbtnoutw).performClick();
		assertEquals(CiRecommendedApp.class.getName(), nextStarted().getComponent().getClassName());

		about.findViewById(R.id.linearbtnoutson2).performClick();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UMFeedbackService");
		// Only the last entry is checked, since the tag may already hold earlier entries.
		assertTrue(logs.get(logs.size() - 1).msg.contains("feedback screen not opened"));

		ShadowToast.reset();
		about.findViewById(R.id.linearbtnoutson5).performClick();
		// The update check's result is posted, so the looper must be idled before the toast can be
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("没有更新", ShadowToast.getTextOfLatestToast());
	}

	/** Runs About's version check on a background thread of its own and returns the dialogs it shows. */
	private static List<Dialog> versionCheck(About about) throws InterruptedException {
		ExecutorService background = Executors.newSingleThreadExecutor();
		// overrideExecutor sends the AsyncTask that AccessNet starts to this executor. shutdown
		// and awaitTermination then wait for its background work, and idling the main looper runs
		// the result step that shows any dialog.
		ShadowPausedAsyncTask.overrideExecutor(background);
		// Clearing first makes the returned list hold only the dialogs from this check.
		ShadowDialog.reset();
		about.AccessNet();
		background.shutdown();
		// The wait is capped at 10 seconds. If the task has not ended by then, the test goes on
		// and the assertions decide.
		background.awaitTermination(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getShownDialogs();
	}

	@Test
	public void failedVersionCheckIsReportedAndOffersNoUpdate() throws Exception {
		MainActivity main = Launch.main();
		main.findViewById(R.id.radio_button1).performClick();
		About about = (About) main.getCurrentActivity();
		// no address is set: the request throws
		ShadowToast.reset();
		assertEquals(0, versionCheck(about).size());
		assertEquals("Sorry,您的网络请求出错啦！", ShadowToast.getTextOfLatestToast());

		// Port 0 lets the system choose a free port, which is then read back for the address.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// A length of -1 sends the 500 status with no body.
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		server.start();
		try {
			// Setting path directly points the version check at the local server.
			about.path = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			List<Dialog> shown = versionCheck(about);
			assertEquals(1, shown.size());
			assertEquals("Sorry,您的网络请求出错啦！", shadowOf((AlertDialog) shown.get(0)).getMessage().toString());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void recommendedAppsOpenLinkOrSayWhyNot() {
		CiRecommendedApp apps = Robolectric.buildActivity(CiRecommendedApp.class).setup().get();
		ListView list = (ListView) apps.findViewById(R.id.recommendedapplist);
		assertEquals(10, list.getAdapter().getCount());

		list.performItemClick(null, 1, 1);
		assertEquals("http://www.apps.example/android/apk/apk.php?name=baby",
				shadowOf(apps).getNextStartedActivity().getDataString());

		// Registering the package makes getPackageInfo succeed, so Tools.isAvilible returns true
		// for it.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.ci123.baby";
		shadowOf(apps.getPackageManager()).installPackage(installed);
		list.performItemClick(null, 1, 1);
		assertEquals("您已经安装该应用了", ShadowToast.getTextOfLatestToast());

		Launch.offline();
		list.performItemClick(null, 2, 2);
		assertEquals("请连接网络后下载", ShadowToast.getTextOfLatestToast());
	}

	private static FreedbackAc feedbackScreen(String text) {
		// A fresh screen per call means isFinishing and the result checks apply to the screen just
		// used.
		FreedbackAc screen = Robolectric.buildActivity(FreedbackAc.class).setup().get();
		((EditText) screen.findViewById(R.id.feedback_content)).setText(text);
		return screen;
	}

	@Test
	public void feedbackReachesTheServerThroughTheProxySetting() throws Exception {
		File store = File.createTempFile("feedback", ".txt");
		HttpServer server = FeedbackServer.start(0, store);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(server.getAddress().getPort()));
		try {
			FreedbackAc screen = feedbackScreen("胎儿很好");
			screen.findViewById(R.id.submit).performClick();
			assertEquals("已收到您的反馈：胎儿很好", ShadowToast.getTextOfLatestToast());
			assertTrue(screen.isFinishing());
			assertTrue(new String(Files.readAllBytes(store.toPath()), StandardCharsets.UTF_8).contains("\t1\t胎儿很好"));

			// Offline, submit shows the network toast and opens the wireless settings through
			// startActivityForResult with request code 2, as ApplicationEx.OpenNetSet does.
			// receiveResult delivers RESULT_OK to onActivityResult, which is expected to send the
			// kept text.
			Launch.offline();
			screen = feedbackScreen("再来一次");
			screen.findViewById(R.id.submit).performClick();
			assertEquals("网络异常,请先设置您的网络", ShadowToast.getTextOfLatestToast());
			ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
			assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
			assertEquals(2, settings.requestCode);
			shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_OK, null);
			assertEquals("已收到您的反馈：再来一次", ShadowToast.getTextOfLatestToast());
		} finally {
			// The properties are cleared in finally, so clients built by later tests in the same
			// JVM do not route through a stopped proxy.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop(0);
		}
	}

	@Test
	public void emptyFeedbackIsNotSent() {
		// Content of only spaces is refused like empty content.
		FreedbackAc screen = feedbackScreen("  ");
		screen.findViewById(R.id.submit).performClick();
		assertEquals("反馈的内容不要为空!", ShadowToast.getTextOfLatestToast());
	}
}
