/*
 * Drives the launch through Launch.main, checks the first started service and the shown tab, then
 * turns the window's view tree into text lines with print.
 */
package com.ci123.babytools.fetalweight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the launcher's activity starts the reminder service and the main screen, which
 * opens on the calculate tab. Run alone, it prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensMainScreenOnCalculateTab() {
		MainActivity main = Launch.main();
		// Reads the earliest service start still queued on the application, so the launch must
		// have started at least one service.
		assertEquals(FetalWeightService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedService().getComponent().getClassName());
		assertEquals("icalculate", main.getTabHost().getCurrentTabTag());
		assertEquals(OliveWeight.class, main.getCurrentActivity().getClass());
		StringBuilder screen = new StringBuilder();
		print(main.getWindow().getDecorView(), screen);
		System.out.println(screen);
	}

	/**
	 * Depth-first walk that writes one line per visible leaf: a TextView with its quoted text, and
	 * any other view that is not a group by its class name. Groups write no line of their own.
	 */
	static void print(View view, StringBuilder out) {
		// A hidden group cuts off its whole subtree, visible children included.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			out.append(view.getClass().getSimpleName()).append(" \"").append(((TextView) view).getText()).append("\"\n");
		} else if (!(view instanceof ViewGroup)) {
			out.append(view.getClass().getSimpleName()).append('\n');
		} else {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
