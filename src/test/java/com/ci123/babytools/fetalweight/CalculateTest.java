/*
 * Drives the main screen under Robolectric through Launch. Each test builds a fresh MainActivity,
 * types measurements on the calculate tab or clicks the bottom buttons, then checks views, toasts,
 * dialogs, SharedPreferences and the static IntentData fields. Launch.main clears IntentData, but
 * the online parameters are also static, so an @After hook empties them. The valid inputs 9 / 30 /
 * 7 are expected to give a weight of 2670.0.
 */
package com.ci123.babytools.fetalweight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ci123.babytools.fetalweight.tools.IntentData;
import com.ci123.babytools.fetalweight.tools.MyView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen, its calculate tab and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class CalculateTest {

	/**
	 * MobclickAgent.onlineParams is a static map that outlives a single test.
	 * adBannerFollowsOnlineParameterAndNetwork puts "showadv" in it, and without this clear every
	 * later test in the same process would start with that value set.
	 */
	@After
	public void clearOnlineParams() {
		MobclickAgent.onlineParams.clear();
	}

	@Test
	public void calculationShowsAndKeepsTheWeight() {
		MainActivity main = Launch.main();
		Launch.calculate(main, "9", "30", "7");
		Activity tab = main.getCurrentActivity();
		assertEquals("2670.0", ((TextView) tab.findViewById(R.id.testviewweight)).getText().toString());
		MyView ruler = (MyView) tab.findViewById(R.id.myview);
		assertEquals(true, ruler.getFlag());
		assertEquals("2670.0", ruler.getweight());
		assertEquals("2670.0", IntentData.weight);
		assertEquals("9", IntentData.bpd);
		// Fetalweights/Weightss keeps the last weight. FetalMoves/innttime gets today's date as
		// yyyyMMdd, the same key that ServiceTest sets back three days to make the reminder fire.
		assertEquals("2670.0", main.getSharedPreferences("Fetalweights", 0).getString("Weightss", ""));
		assertEquals(new SimpleDateFormat("yyyyMMdd", Locale.SIMPLIFIED_CHINESE).format(new Date()),
				main.getSharedPreferences("FetalMoves", 0).getString("innttime", ""));
	}

	@Test
	public void calculationRefusesMissingAndOutOfRangeValues() {
		MainActivity main = Launch.main();
		Launch.calculate(main, "", "", "");
		assertEquals("请输入 双顶径", ShadowToast.getTextOfLatestToast());
		Launch.calculate(main, "9", "", "");
		assertEquals("请输入 腹围", ShadowToast.getTextOfLatestToast());
		Launch.calculate(main, "9", "30", "");
		assertEquals("请输入 股骨长", ShadowToast.getTextOfLatestToast());

		// The reset empties the shown toasts, so the count below sees only this call's toasts.
		ShadowToast.reset();
		// Here all three values are rejected, so three range messages appear with the femur
		// length's last. IntentData.weight stays null because Launch.main cleared it and no
		// calculation got through.
		Launch.calculate(main, "0", "51", "15.1");
		List<android.widget.Toast> toasts = shadowOf(main.getApplication()).getShownToasts();
		assertEquals(3, toasts.size());
		assertEquals("请输入 准确的 股骨长值", ShadowToast.getTextOfLatestToast());
		assertNull(IntentData.weight);
		// a lone decimal point is no number
		Launch.calculate(main, ".", "30", "7");
		assertEquals("请输入 准确的双顶径值", ShadowToast.getTextOfLatestToast());
		assertNull(IntentData.weight);

		// The first call stores 2670.0. The second, 15 / 50 / 15, is refused as overweight and
		// must leave the stored weight as it was.
		Launch.calculate(main, "9", "30", "7");
		Launch.calculate(main, "15", "50", "15");
		assertEquals("宝宝超重", ShadowToast.getTextOfLatestToast());
		assertEquals("2670.0", IntentData.weight);
	}

	@Test
	public void weekWheelWritesSavesCancelsAndReopens() {
		MainActivity main = Launch.main();
		Activity tab = main.getCurrentActivity();
		TextView week = (TextView) tab.findViewById(R.id.texthint_);
		View panel = main.findViewById(R.id.datepicker);
		WheelView wheel = (WheelView) main.findViewById(R.id.menstrual);

		tab.findViewById(R.id.linearbtnoutson).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		wheel.setCurrentItem(11);
		assertEquals("12", week.getText().toString());
		main.findViewById(R.id.submit).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals("12", main.getSharedPreferences("Fetalweights", Context.MODE_PRIVATE)
				.getString("GestationalWeeks", ""));

		// Reopening puts the wheel back at the saved index, 11.
		tab.findViewById(R.id.linearbtnoutson).performClick();
		assertEquals(11, wheel.getCurrentItem());
		wheel.setCurrentItem(19);
		assertEquals("20", week.getText().toString());
		main.findViewById(R.id.cancle).performClick();
		assertEquals("12", week.getText().toString());
	}

	@Test
	public void bottomButtonsSwitchTabsAndTheCalculateButton() {
		MainActivity main = Launch.main();
		View calculate = main.findViewById(R.id.calculateiv);
		View back = main.findViewById(R.id.radio_button2);
		assertEquals(View.GONE, back.getVisibility());

		main.findViewById(R.id.radio_button0).performClick();
		assertEquals(HomeActivity.class, main.getCurrentActivity().getClass());
		assertEquals(View.GONE, calculate.getVisibility());
		assertEquals(View.VISIBLE, back.getVisibility());

		main.findViewById(R.id.radio_button1).performClick();
		assertEquals(About.class, main.getCurrentActivity().getClass());
		assertEquals(View.GONE, calculate.getVisibility());

		back.performClick();
		assertEquals(OliveWeight.class, main.getCurrentActivity().getClass());
		assertEquals(View.VISIBLE, calculate.getVisibility());
		assertEquals(View.GONE, back.getVisibility());
	}

	@Test
	public void backOnEachTabAsksBeforeExit() {
		MainActivity main = Launch.main();
		// radio_button2 is clicked even while it is hidden, because performClick runs the listener
		// regardless of visibility. Resetting the dialogs first ensures the message checked comes
		// from this tab's back key.
		for (int tab : new int[] { R.id.radio_button2, R.id.radio_button0, R.id.radio_button1 }) {
			main.findViewById(tab).performClick();
			ShadowAlertDialog.reset();
			main.getCurrentActivity().onKeyDown(KeyEvent.KEYCODE_BACK,
					new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertEquals("确定要退出吗?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		}
	}

	@Test
	public void adBannerFollowsOnlineParameterAndNetwork() {
		MobclickAgent.onlineParams.put("showadv", "1");
		MainActivity main = Launch.main();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, main.findViewById(R.id.adsformogo).getVisibility());

		Launch.offline();
		main = Launch.main();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, main.findViewById(R.id.adsformogo).getVisibility());
	}
}
