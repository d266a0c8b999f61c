package com.ci123.babytools.fetalweight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher's entry: starts the reminder service and opens the main screen.
 */
public class WelcomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startService(new Intent(this, FetalWeightService.class));
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
