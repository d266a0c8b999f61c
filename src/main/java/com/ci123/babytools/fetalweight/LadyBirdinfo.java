/*
 * Shows a static About screen with no title bar and a back image that closes it. Two text views
 * are filled from small HTML strings, so the font colour tags show as coloured spans.
 */
package com.ci123.babytools.fetalweight;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class LadyBirdinfo extends Activity {  
	
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
	
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
    
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ladybird);
		          
		 ImageView imgviews=(ImageView) findViewById(R.id.fanhuibtn);
		 
		 imgviews.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LadyBirdinfo.this.finish();
			}
		 });
		 
		 TextView about_qq=(TextView) findViewById(R.id.about_qq);
		 // Html.fromHtml turns the font colour tag into a coloured span inside the text view.
		 String qqHtml="QQ群:<font color='#ff2265'>123456789</font>";
		 about_qq.setText(Html.fromHtml(qqHtml));
		 
		 TextView about_us=(TextView) findViewById(R.id.about_us);
		 String aboutHtml="本应用由<font color='#ff2265'>示例小组</font>制作。<font color='#ff2265'>示例小组</font>是示例公司旗下的手机开发团队，为中国家庭提供从怀孕阶段到早期教育、幼儿教育各阶段手机应用软件";
		 about_us.setText(Html.fromHtml(aboutHtml));
	}

}
