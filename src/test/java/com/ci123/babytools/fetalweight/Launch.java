package com.ci123.babytools.fetalweight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.ci123.babytools.fetalweight.tools.IntentData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android would: the launcher's activity, then the screen it opens. */
final class Launch {

	static MainActivity main() {
		// IntentData lives for the process; each test starts a fresh one
		IntentData.gestation = IntentData.bpd = IntentData.circumference = IntentData.fl = IntentData.weight = null;
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ci123.babytools.fetalweight");
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
		return Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity())
				.setup().get();
	}

	/** No active network from here on. */
	static void offline() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Types the three measurements on the calculate tab and taps the calculate button. */
	static void calculate(MainActivity main, String bpd, String circumference, String fl) {
		Activity tab = main.getCurrentActivity();
		((EditText) tab.findViewById(R.id.enterbiparietal)).setText(bpd);
		((EditText) tab.findViewById(R.id.entercircumference)).setText(circumference);
		((EditText) tab.findViewById(R.id.enterfemurlength)).setText(fl);
		main.findViewById(R.id.calculateiv).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
