/*
 * Checks the records tab, deleting a record, the report screen, the list adapter's colouring and
 * the CloudAdb database. Records come from a real calculation through Launch. The record list is
 * measured and laid out by hand so that getChildAt returns rows. Report intents carry the
 * measurements in cm under the keys GESTATION, BPD, CIRCUMFERENCE, FL and WEIGHT, and the chart
 * works in mm.
 */
package com.ci123.babytools.fetalweight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import com.ci123.babytools.fetalweight.tools.Myadapter;
import com.ci123.babytools.fetalweight.tools.MyviewReporto;
import com.ci123.babytools.fetalweight.tools.PullToRefreshListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The records tab, deleting a record and its report. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

	/**
	 * Color.parseColor gives 0xFFE71F2E, the same colour MyviewReporto uses for its marker. The
	 * adapter is expected to paint out-of-range values in it.
	 */
	private static final int RED = Color.parseColor("#e71f2e");

	/** Calculates 9 / 30 / 7 in week 12, then opens the records tab. */
	private ListView recordsAfterCalculation() {
		MainActivity main = Launch.main();
		((TextView) main.getCurrentActivity().findViewById(R.id.texthint_)).setText("12");
		Launch.calculate(main, "9", "30", "7");
		main.findViewById(R.id.radio_button0).performClick();
		ListView list = ((PullToRefreshListView) main.getCurrentActivity().findViewById(R.id.listviewshuju))
				.getRefreshableView();
		// measure(0, 0) is unspecified in both directions. A 320 by 400 layout then creates the
		// visible rows as children.
		list.measure(0, 0);
		list.layout(0, 0, 320, 400);
		return list;
	}

	@Test
	public void recordsListTheLastCalculation() {
		ListView list = recordsAfterCalculation();
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getChildAt(0);
		assertEquals("12", ((TextView) row.findViewById(R.id.textdb1)).getText().toString());
		assertEquals("2670.0", ((TextView) row.findViewById(R.id.textdb5)).getText().toString());
	}

	@Test
	public void calculationKeptWhileTheAppOpensAgainIsStoredOnce() {
		MainActivity main = Launch.main();
		Launch.calculate(main, "9", "30", "7");
		// the reminder's notice opens the app again in the same process
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
		main.findViewById(R.id.radio_button0).performClick();
		assertEquals(1, DatabaseUtils.queryNumEntries(
				new CloudAdb(RuntimeEnvironment.getApplication()).getReadableDatabase(), "CLOUD_TABLE"));
	}

	/** Holds the row down past the long-press timeout, then lifts the finger. */
	private static void longPress(ListView list, View row) {
		// Both events share one down time. Idling the looper for twice the long-press timeout lets
		// the pending long-press check fire while the finger is still down, and the final idle
		// runs whatever the up event posts.
		long down = SystemClock.uptimeMillis();
		float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2L));
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void longPressAndConfirmDeletesTheRecord() {
		// A long press shows the delete dialog instead of opening the report. Confirming removes
		// the row from both the list and the database.
		ListView list = recordsAfterCalculation();
		longPress(list, list.getChildAt(0));
		// the long press is the whole gesture: it does not also open the report
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定删除该条记录？", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, new CloudAdb(RuntimeEnvironment.getApplication()).getFileSet().getCount());

		// leaving the tab and coming back does not bring the deleted record back
		Activity main = ((Activity) list.getContext()).getParent();
		main.findViewById(R.id.radio_button2).performClick();
		main.findViewById(R.id.radio_button0).performClick();
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void tapOpensReportAndButtonsSwitchTheChart() {
		ListView list = recordsAfterCalculation();
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Reportdetail detail = Robolectric.buildActivity(Reportdetail.class, report).setup().get();
		assertEquals("12", ((TextView) detail.findViewById(R.id.textgestational)).getText().toString());
		assertEquals("2670.0g", ((TextView) detail.findViewById(R.id.textweight)).getText().toString());
		MyviewReporto chart = (MyviewReporto) detail.findViewById(R.id.myviewreporto);
		assertEquals("90", chart.bpd3);
		assertEquals("300", chart.cir3);
		assertEquals("70.00", chart.rea3);
		assertTrue(chart.flag);

		detail.findViewById(R.id.uttoncircumference).performClick();
		assertTrue(chart.flags);
		assertFalse(chart.flag);
		detail.findViewById(R.id.uttonfl).performClick();
		assertTrue(chart.flagss);
		assertFalse(chart.flags);
		detail.findViewById(R.id.uttonbpd).performClick();
		assertTrue(chart.flag);
		assertFalse(chart.flagss);
	}

	@Test
	public void reportFloorsEachMeasurementToFiveMillimetres() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Reportdetail.class)
				.putExtra("GESTATION", "30").putExtra("BPD", "8.37").putExtra("CIRCUMFERENCE", "25.52")
				.putExtra("FL", "5.99").putExtra("WEIGHT", "1500.0");
		Reportdetail detail = Robolectric.buildActivity(Reportdetail.class, intent).setup().get();
		MyviewReporto chart = (MyviewReporto) detail.findViewById(R.id.myviewreporto);
		assertEquals("80", chart.bpd3);
		assertEquals("83.70", chart.rea);
		assertEquals("255", chart.cir3);
		assertEquals("55", chart.flw3);
	}

	/**
	 * Builds a map with the same keys the adapter and report read, and a fixed weight, since
	 * weight is not coloured.
	 */
	private static HashMap<String, String> row(String week, String bpd, String circumference, String fl) {
		HashMap<String, String> row = new HashMap<String, String>();
		row.put("GESTATION", week);
		row.put("BPD", bpd);
		row.put("CIRCUMFERENCE", circumference);
		row.put("FL", fl);
		row.put("WEIGHT", "1000.0");
		return row;
	}

	/**
	 * Passing a recycled view lets a test check that a reused row has its colour reset.
	 */
	private static int colour(Myadapter adapter, int position, View recycled, int id) {
		View view = adapter.getView(position, recycled, null);
		return ((TextView) view.findViewById(id)).getCurrentTextColor();
	}

	@Test
	public void outOfRangeValuesAreRedWithStrictBoundsAndOnlyByTheirOwnWeek() {
		List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		data.add(row("13", "2.27", "5.24", "1.48"));
		data.add(row("", "2.26", "6", "1"));
		data.add(row("12", "1", "1", "1"));
		data.add(row("13", "2.5", "6", "1"));
		Myadapter adapter = new Myadapter(data, RuntimeEnvironment.getApplication());

		assertTrue(colour(adapter, 0, null, R.id.textdb2) != RED);
		assertEquals(RED, colour(adapter, 0, null, R.id.textdb3));
		assertTrue(colour(adapter, 0, null, R.id.textdb4) != RED);
		// a blank week has no range, whichever row was bound before it
		assertTrue(colour(adapter, 1, null, R.id.textdb2) != RED);
		// week 12 has no range
		assertTrue(colour(adapter, 2, null, R.id.textdb2) != RED);
		// a recycled row that was red shows an in-range value in the plain colour
		View recycled = adapter.getView(0, null, null);
		// This reuses row 0's view, whose circumference was red. Week 13's circumference 6 must
		// come out plain.
		assertTrue(colour(adapter, 3, recycled, R.id.textdb3) != RED);
	}

	@Test
	public void databaseKeepsOneRowPerWeightAndDeletesByWeightText() {
		CloudAdb adb = new CloudAdb(RuntimeEnvironment.getApplication());
		adb.insertFileSet("20", "5", "15", "3", "2670.0");
		adb.insertFileSet("20", "5", "15", "3", "2670.0");
		adb.insertFileSet("21", "5", "15", "3", "3.50");
		assertEquals(2, adb.getFileSet().getCount());

		assertEquals(0, adb.DELECTFileSet(3.5f));
		assertEquals(2, adb.DELECTFileSet(2670.0f));
		Cursor left = adb.getFileSet();
		assertEquals(1, left.getCount());
		left.moveToFirst();
		assertEquals("3.50", left.getString(left.getColumnIndex("WEIGHT")));

		// updateFileSet works by _ID and returns the number of changed rows: 1 for the remaining
		// row, 0 for an id that does not exist.
		assertEquals(1, adb.updateFileSet(left.getInt(left.getColumnIndex("_ID")), "22", "6", "16", "4", "4.0"));
		Cursor updated = adb.getFileSet();
		updated.moveToFirst();
		assertEquals("22", updated.getString(updated.getColumnIndex("GESTATION")));
		assertEquals(0, adb.updateFileSet(999, "22", "6", "16", "4", "4.0"));
	}
}
