/*
 * Runs a fetal-weight input screen with three measurement fields and a gestational-week picker
 * whose panel comes from the parent activity's layout. Tapping the week row shows the panel, sets
 * from to 1 and loads a wheel positioned at the saved week. Wheel changes write a week number into
 * texthint_, and submit saves that text under "GestationalWeeks" in the private "Fetalweights"
 * preferences. Cancel hides the panel and restores the saved value. The back key asks for
 * confirmation before ending the process.
 */
package com.ci123.babytools.fetalweight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ci123.babytools.fetalweight.tools.DateArrayAdapter;
import com.ci123.babytools.fetalweight.tools.MyView;
import com.umeng.analytics.MobclickAgent;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

public class OliveWeight extends Activity {

	/**
	 * Found inside the parent's picker panel; its adapter is rebuilt each time the panel opens.
	 */
	WheelView Gestational;
	DateArrayAdapter GestationalWheelViewAdapter;
	float aa;
	int count;
	String text1;
	String text2;
	String text3;
	String text4;
	View view;
	EditText enterbiparietal;
	EditText entercircumference;
	EditText enterfemurlength;
	TextView testviewweight;
	TextView texthint_;
	MyView myview;
	SharedPreferences settings;
	SharedPreferences.Editor editor;
	private static final String PREFERENCE_KEY_SHORTCUT_EXISTS = "IsShortCutExists";
	private static final String CREATE_SHORTCUT_ACTION = "com.android.launcher.action.INSTALL_SHORTCUT";
	boolean exists;
	SharedPreferences sharedPreferences;
	/**
	 * Forty labels where index i stands for week i+1, so a saved week number minus one gives the
	 * wheel index.
	 */
	String[] menstrualcycleArray = { "第一周", "第二周", "第三周", "第四周", "第五周",
			"第六周", "第七周", "第八周", "第九周", "第十周", "第十一周", "第十二周", "第十三周", "第十四周",
			"第十五周", "第十六周", "第十七周", "第十八周", "第十九周", "第二十周", "第二十一周", "第二十二周",
			"第二十三周", "第二十四周", "第二十五周", "第二十六周", "第二十七周", "第二十八周", "第二十九周",
			"第三十周", "第三十一周", "第三十二周", "第三十三周", "第三十四周", "第三十五周", "第三十六周",
			"第三十七周", "第三十八周", "第三十九周", "第四十周" };

	Double shuang = 0.00;
	Double fuwei = 0.00;
	Double guguchang = 0.00;

	@Override
	protected void onResume() {
		super.onResume();
		// onresume时，调用此方法
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onPause时，调用此方法
		MobclickAgent.onPause(this);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.activity_olive_weight);
		// The week value is read and written through settings and editor, both bound to the
		// "Fetalweights" file.
		settings = getSharedPreferences(this);
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = settings.edit();
		EditText enter = (EditText) findViewById(R.id.enter);
		// Keeps this field from taking focus or typed input.
		enter.setFocusable(false);
		// The picker panel belongs to the hosting parent's layout, and the wheel, cancel and
		// submit lookups below all search inside view, so this lookup has to run first.
		if (isChild()) {
			view = getParent().findViewById(R.id.datepicker);
		}
		texthint_ = (TextView) findViewById(R.id.texthint_);
		enterbiparietal = (EditText) findViewById(R.id.enterbiparietal);
		entercircumference = (EditText) findViewById(R.id.entercircumference);
		enterfemurlength = (EditText) findViewById(R.id.enterfemurlength);
		myview = (MyView) findViewById(R.id.myview);
		myview.getDensity(this);
		testviewweight = (TextView) findViewById(R.id.testviewweight);
		RelativeLayout enterbiparietive = (RelativeLayout) findViewById(R.id.linearbtnoutson2);
		RelativeLayout entercircumfertive = (RelativeLayout) findViewById(R.id.linearbtnoutson3);
		RelativeLayout enterfemurletive = (RelativeLayout) findViewById(R.id.linearbtnoutson4);
		// Each of the three measurement rows focuses its field, shows the keyboard and makes the
		// picker INVISIBLE, which keeps its layout space, unlike the GONE used by cancel and
		// submit.
		enterbiparietive.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				enterbiparietal.setFocusableInTouchMode(true);
				enterbiparietal.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(enterbiparietal, 0);
				view.setVisibility(View.INVISIBLE);
			}
		});
		entercircumfertive.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(entercircumference, 0);
				entercircumference.setFocusableInTouchMode(true);
				entercircumference.requestFocus();
				view.setVisibility(View.INVISIBLE);
			}
		});
		enterfemurletive.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(enterfemurlength, 0);
				enterfemurlength.setFocusableInTouchMode(true);
				enterfemurlength.requestFocus();
				view.setVisibility(View.INVISIBLE);
			}
		});
		// Keeps the keyboard hidden when the screen first opens.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);// 隐藏输入法
		imm.hideSoftInputFromWindow(enterbiparietal.getWindowToken(), 0);

		// With no saved week, the hint keeps the text set in the layout.
		if (!"".equals(settings.getString("GestationalWeeks", ""))) {
			texthint_.setText(settings.getString("GestationalWeeks", ""));
		}
		Gestational = (WheelView) view.findViewById(R.id.menstrual);
		Gestational.addChangingListener(listener);

		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.linearbtnoutson);
		// Opening the panel hides the keyboard from whatever view holds focus, then positions the
		// wheel on the saved week.
		relativeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(
						getCurrentFocus().getApplicationWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				view.setVisibility(View.VISIBLE);
				// Setting from to 1 lets the wheel listener update the hint and lets submit save
				// it; no shown code sets it back to 0.
				from = 1;
				String s = settings.getString("GestationalWeeks", "");
				if ("".equals(s)) {
					GestationalWheelViewAdapter = new DateArrayAdapter(
							OliveWeight.this, menstrualcycleArray, 0);
					Gestational.setViewAdapter(GestationalWheelViewAdapter);
					Gestational.setCurrentItem(0);
				} else {
					// The saved value is week-number text, e.g. "12" gives index 11, the label
					// 第十二周. A non-numeric value would make parseInt throw NumberFormatException.
					GestationalWheelViewAdapter = new DateArrayAdapter(
							OliveWeight.this, menstrualcycleArray,
							Integer.parseInt(s) - 1);
					Gestational.setViewAdapter(GestationalWheelViewAdapter);
					Gestational.setCurrentItem(Integer.parseInt(s) - 1);
				}
			}
		});
		Button buttoncancle = (Button) view.findViewById(R.id.cancle);
		// Hides the panel and resets the hint to the saved value, discarding wheel changes; with
		// nothing saved, the hint becomes empty.
		buttoncancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				view.setVisibility(View.GONE);
				texthint_.setText(settings.getString("GestationalWeeks", ""));
			}
		});
		Button button = (Button) view.findViewById(R.id.submit);
		// Saves the hint text only once the panel has been opened, then commits synchronously and
		// hides the panel.
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (from == 1) {
					editor.putString("GestationalWeeks", texthint_.getText()
							.toString());
				}
				editor.commit();
				view.setVisibility(View.GONE);

			}
		});

	}

	/**
	 * Static so any Context can reach the same private "Fetalweights" file.
	 */
	public static SharedPreferences getSharedPreferences(Context ctx) {
		return ctx.getSharedPreferences("Fetalweights", Context.MODE_PRIVATE);
	}

	/**
	 * Stays 0 until the week panel is first opened.
	 */
	int from = 0;

	/**
	 * Ignores oldValue and newValue and reads the label at the wheel's current position through
	 * the adapter.
	 */
	OnWheelChangedListener listener = new OnWheelChangedListener() {

		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			String text = GestationalWheelViewAdapter.getItemText(
					Gestational.getCurrentItem()).toString();
			// Each branch compares the label with one literal from menstrualcycleArray and sets
			// its week number. There is no else, so a label that matches no branch leaves the hint
			// unchanged.
			if (from == 1) {
				if (text == "第一周") {
					texthint_.setText("1");
				}
				if (text == "第二周") {
					texthint_.setText("2");
				}
				if (text == "第三周") {
					texthint_.setText("3");
				}
				if (text == "第四周") {
					texthint_.setText("4");
				}
				if (text == "第五周") {
					texthint_.setText("5");
				}
				if (text == "第六周") {
					texthint_.setText("6");
				}
				if (text == "第七周") {
					texthint_.setText("7");
				}
				if (text == "第八周") {
					texthint_.setText("8");
				}
				if (text == "第九周") {
					texthint_.setText("9");
				}
				if (text == "第十周") {
					texthint_.setText("10");
				}
				if (text == "第十一周") {
					texthint_.setText("11");
				}
				if (text == "第十二周") {
					texthint_.setText("12");
				}
				if (text == "第十三周") {
					texthint_.setText("13");
				}
				if (text == "第十四周") {
					texthint_.setText("14");
				}
				if (text == "第十五周") {
					texthint_.setText("15");
				}
				if (text == "第十六周") {
					texthint_.setText("16");
				}
				if (text == "第十七周") {
					texthint_.setText("17");
				}
				if (text == "第十八周") {
					texthint_.setText("18");
				}
				if (text == "第十九周") {
					texthint_.setText("19");
				}
				if (text == "第二十周") {
					texthint_.setText("20");
				}
				if (text == "第二十一周") {
					texthint_.setText("21");
				}
				if (text == "第二十二周") {
					texthint_.setText("22");
				}
				if (text == "第二十三周") {
					texthint_.setText("23");
				}
				if (text == "第二十四周") {
					texthint_.setText("24");
				}
				if (text == "第二十五周") {
					texthint_.setText("25");
				}
				if (text == "第二十六周") {
					texthint_.setText("26");
				}
				if (text == "第二十七周") {
					texthint_.setText("27");
				}
				if (text == "第二十八周") {
					texthint_.setText("28");
				}
				if (text == "第二十九周") {
					texthint_.setText("29");
				}
				if (text == "第三十周") {
					texthint_.setText("30");
				}
				if (text == "第三十一周") {
					texthint_.setText("31");
				}
				if (text == "第三十二周") {
					texthint_.setText("32");
				}
				if (text == "第三十三周") {
					texthint_.setText("33");
				}
				if (text == "第三十四周") {
					texthint_.setText("34");
				}
				if (text == "第三十五周") {
					texthint_.setText("35");
				}
				if (text == "第三十六周") {
					texthint_.setText("36");
				}
				if (text == "第三十七周") {
					texthint_.setText("37");
				}
				if (text == "第三十八周") {
					texthint_.setText("38");
				}
				if (text == "第三十九周") {
					texthint_.setText("39");
				}
				if (text == "第四十周") {
					texthint_.setText("40");
				}
			}
		}
	};

	/**
	 * A first press of back or home (repeat count 0) opens the exit dialog. It returns false in
	 * every case, so the event is not reported as handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
				&& event.getRepeatCount() == 0) {
			dialog_Exit(this);
		}
		return false;
	}

	/**
	 * Confirm dismisses the dialog and kills this app's own process by its pid; cancel only
	 * dismisses the dialog.
	 */
	public void dialog_Exit(Context contexts) {
		AlertDialog.Builder builder = new AlertDialog.Builder(contexts);
		builder.setMessage("确定要退出吗?");
		builder.setTitle("提示");
		builder.setIcon(R.drawable.icon);
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						android.os.Process.killProcess(android.os.Process
								.myPid());
					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

}
