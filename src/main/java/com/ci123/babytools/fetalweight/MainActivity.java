/*
 * Hosts a three-tab screen whose bottom radio group picks the tab, plus a calculate button that
 * works on the views of whichever tab activity is current. A click reads a gestation hint and
 * three measurements, checks each one, computes a weight from a cubic formula, shows it and saves
 * it in the "Fetalweights" preferences. Weights up to 5000 are also copied into the static
 * IntentData fields, and today's date is written to the "FetalMoves" preferences. The ad area is
 * shown only when online and the online "showadv" parameter is "1".
 */
package com.ci123.babytools.fetalweight;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.ci123.babytools.fetalweight.tools.IntentData;
import com.ci123.babytools.fetalweight.tools.MyView;
import com.ci123.babytools.fetalweight.tools.Tools;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;
import com.umeng.update.UmengUpdateAgent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class MainActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {
	private RadioGroup mainTab;
	private Intent iHome;
    private Intent icalculate;
    private Intent more;
	private TabHost tabhost;
	EditText  enterbiparietalh,entercircumferenceh,enterfemurlengthh;
	/**
	 * Set from the three fields on each accepted click, so they hold the last accepted
	 * measurements.
	 */
	Double shuang = 0.0, fuwei = 0.0, guguchang = 0.0;
	float estimatedWeight;
	/**
	 * Set to 1 when the calculate tab is chosen and 0 for the other two; nothing in this class
	 * reads it.
	 */
	int counts = 1;
	/**
	 * Raised on each accepted calculation and handed to MyView, so the first value MyView receives
	 * is 2.
	 */
	int count = 1;
	MyView myview;//计算的view
	ImageView calculateiv;
	SharedPreferences settings;
	SharedPreferences.Editor editor;
	RadioButton radio_button2;
	RelativeLayout adsformogo;
	 /**
	  * Paired with onPause so the analytics agent can time each visible session.
	  */
	 @Override
     public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
     }
     @Override
     public void onPause() {
       super.onPause();
        MobclickAgent.onPause(this);
    }
	  
	 @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);//crash
		MobclickAgent.updateOnlineConfig(this);//在线参数配置
	        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	       
	        this.setContentView(R.layout.activity_main);
	        UmengUpdateAgent.update(this);
		    UmengUpdateAgent.setUpdateOnlyWifi(false); // 非Wi-Fi环境下也提醒更新
        UMFeedbackService.enableNewReplyNotification(this, NotificationType.AlertDialog);//反馈
		//spf
        settings= getSharedPreferences(this);
		 // Shared by every click; the weight is committed through it and then read back from
		 // settings.
		 editor=settings.edit();
		calculateiv = (ImageView)findViewById(R.id.calculateiv);
        adsformogo= (RelativeLayout)findViewById(R.id.adsformogo);
        
        //connected the internet ,load the ad
        if (!Tools.isNetworkConnected(this)) {
        	adsformogo.setVisibility(View.GONE);
        }else {
        	// The ad area is only decided once online parameters arrive; until then it keeps its
        	// layout visibility.
        	MobclickAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener() {
    			
    			@Override
    			public void onDataReceived(JSONObject data) {
    				String br = MobclickAgent.getConfigParams(MainActivity.this, "showadv");
    	        	if (br.equals("1")) {
    	        		adsformogo.setVisibility(View.VISIBLE);
    	        	}else {
    	        		adsformogo.setVisibility(View.GONE);
    	        	}
    			}
    		});
		}
        
		 //查询按钮
		 calculateiv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getCurrentActivity is the shown tab's activity, so these lookups need the
				// calculate tab on screen; the button is visible only then, per the start tab and
				// onCheckedChanged.
				TextView weekhome = (TextView)getCurrentActivity().findViewById(R.id.texthint_);
				
				myview = (MyView)getCurrentActivity().findViewById(R.id.myview);
				enterbiparietalh = (EditText)getCurrentActivity().findViewById(R.id.enterbiparietal);
				entercircumferenceh = (EditText)getCurrentActivity().findViewById(R.id.entercircumference);
				enterfemurlengthh = (EditText)getCurrentActivity().findViewById(R.id.enterfemurlength);
				
				String gestation = weekhome.getText().toString();
				String bpd = enterbiparietalh.getText().toString();
				String circumference = entercircumferenceh.getText().toString();
				String fl = enterfemurlengthh.getText().toString();
			
				// Empty fields are reported one at a time, in order: bpd, then circumference, then
				// femur length.
				if (bpd.equals("")) {
		
					Toast.makeText(MainActivity.this,
							"请输入 双顶径", Toast.LENGTH_SHORT)
							.show();
				}else if (circumference.equals("")) {
					Toast.makeText(MainActivity.this,
							"请输入 腹围", Toast.LENGTH_SHORT)
							.show();
				}else if (fl.equals("")) {
					Toast.makeText(MainActivity.this,
							"请输入 股骨长", Toast.LENGTH_SHORT)
							.show();
				}else if (!bpd.equals("") && !circumference.equals("") && !fl.equals("")) {
					
					// Each out-of-range value gets its own toast, so two bad fields show two
					// toasts; the upper limits themselves (15, 50, 15) are accepted.
					if (parseCm(bpd) <= 0 || parseCm(bpd) > 15) {
						Toast.makeText(MainActivity.this,
								"请输入 准确的双顶径值", Toast.LENGTH_SHORT)
								.show();
					}
					if (parseCm(circumference) <= 0 || parseCm(circumference) > 50) {
						Toast.makeText(MainActivity.this,
								"请输入 准确的 腹围值", Toast.LENGTH_SHORT)
								.show();
					}
					if (parseCm(fl) <= 0 || parseCm(fl) > 15 ) {
						Toast.makeText(MainActivity.this,
								"请输入 准确的 股骨长值", Toast.LENGTH_SHORT)
								.show();
					}
					// The calculation runs only when all three values are in range; parseCm has
					// already shown that each text parses, so the parseDouble calls below succeed.
					if (parseCm(bpd) > 0 && parseCm(bpd) <= 15 && parseCm(circumference) > 0 && parseCm(circumference) <= 50
							&&	parseCm(fl) > 0 && parseCm(fl) <= 15) {
						 myview.setFlag(true);
						 count++;
						 myview.setcount(count);
						 
						shuang = Double.parseDouble(bpd);
						fuwei = Double.parseDouble(circumference);
						guguchang = Double.parseDouble(fl);

						
						// Example: bpd 9, circumference 30 and femur 7 give 1.07×729 = 780.03 plus
						// 0.3×900×7 = 1890, so 2670.03, which is formatted as "2670.0".
						estimatedWeight = (float) ((1.07f * shuang * shuang
								* shuang) + (0.3f * fuwei * fuwei * guguchang));
						// "#0.0" keeps one decimal and at least one integer digit, so a weight
						// below one still shows a leading 0.
						DecimalFormat results = new DecimalFormat("#0.0");
						String result = results.format(estimatedWeight);
						myview.setweight(result);
						// The rounded text, not the raw float, is compared against the 5000 limit.
						float res = Float.parseFloat(result);
						
						TextView testviewweight = (TextView) getCurrentActivity()
								.findViewById(R.id.testviewweight);
						testviewweight.setText(result);
						
						//放入数据中
						editor.putString("Weightss",testviewweight.getText().toString());
						editor.commit();
						// MyView gets the value just committed under "Weightss", which is the same
						// text as result.
						myview.setSavedWeight(settings.getString("Weightss", ""));
						// Over 5000 only warns; the weight is still shown and saved, but
						// IntentData and the measurement date are left unchanged.
						if (res > 5000) {
							Toast.makeText(MainActivity.this, "宝宝超重", Toast.LENGTH_SHORT).show();
						}else {
	       
							IntentData.gestation = gestation;
							IntentData.bpd = bpd;
							IntentData.circumference = circumference;
							IntentData.fl = fl;
							IntentData.weight = testviewweight.getText().toString();
							// 记下测量日期，提醒服务据此判断多久没测了
							getSharedPreferences("FetalMoves", Context.MODE_PRIVATE).edit().putString("innttime",
									new SimpleDateFormat("yyyyMMdd", Locale.SIMPLIFIED_CHINESE).format(new Date())).commit();
							
						}
						
					}
					
					
				}
				
			}
		});
		
		 radio_button2 = (RadioButton)findViewById(R.id.radio_button2);
		
		mainTab = (RadioGroup) findViewById(R.id.main_tab);
		mainTab.setOnCheckedChangeListener(this);

		// Tab order fixes the indices: 0 home, 1 about, 2 calculate. setCurrentTab(2) below relies
		// on this order.
		tabhost = getTabHost();
		iHome = new Intent(this, HomeActivity.class);
		tabhost.addTab(tabhost
				.newTabSpec("iHome")
				.setIndicator(getResources().getString(R.string.main_home),
						getResources().getDrawable(R.drawable.bottombackground))
				.setContent(iHome));
		more = new Intent(this, About.class);
		tabhost.addTab(tabhost
				.newTabSpec("iNews")
				.setIndicator(getResources().getString(R.string.main_news),
						getResources().getDrawable(R.drawable.bottombackground))
						.setContent(more));
		
		icalculate = new Intent(this, OliveWeight.class);
		tabhost.addTab(tabhost
				.newTabSpec("icalculate")
				.setIndicator(getResources().getString(R.string.main_home),
						getResources().getDrawable(R.drawable.bottombackground))
				.setContent(icalculate));
	// Starts on the calculate tab, matching the visible button and the hidden calculate radio
	// button set next.
	tabhost.setCurrentTab(2);
	
	calculateiv.setVisibility(View.VISIBLE);
	radio_button2.setVisibility(View.GONE);
	
}
		/** A field's value; text that is no number, such as a lone ".", gives 0, which no range takes. */
		static double parseCm(String text) {
			try {
				return Double.parseDouble(text);
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		//spf
		public static SharedPreferences getSharedPreferences (Context context) {
			// Static so other classes can open the same "Fetalweights" file that this activity
			// writes the weight to.
			return context.getSharedPreferences("Fetalweights", Context.MODE_PRIVATE);
		}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each case swaps visibility so the calculate button shows only on the calculate tab, and
		// that tab's radio button is hidden while the tab is shown.
		switch (checkedId) {
		case R.id.radio_button0:
			tabhost.setCurrentTabByTag("iHome");
			calculateiv.setVisibility(View.GONE);
	        radio_button2.setVisibility(View.VISIBLE);
	        counts = 0;
			break;
		
		case R.id.radio_button2:
			
			tabhost.setCurrentTabByTag("icalculate");
			counts = 1;
			calculateiv.setVisibility(View.VISIBLE);
			radio_button2.setVisibility(View.GONE);
			break;

		case R.id.radio_button1:
			calculateiv.setVisibility(View.GONE);
	        radio_button2.setVisibility(View.VISIBLE);
			tabhost.setCurrentTabByTag("iNews");
			counts = 0;
			break;

		}

	}
	

}
