/*
 * Collects a feedback message and posts it, together with the device model, the OS release and the
 * app's version code, as a UTF-8 form to a fixed server address. Afterwards it shows the server's
 * reply and closes. Submitting goes through SendFeed, which checks connectivity first. When
 * offline, it opens the network settings with request code 2. onActivityResult then retries Send
 * when that screen returns RESULT_OK.
 */
package com.ci123.babytools.fetalweight;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ci123.babytools.fetalweight.tools.ApplicationEx;
import com.ci123.babytools.fetalweight.tools.Tools;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class FreedbackAc extends Activity{ 
   

   
   /**
    * Address that Send posts the form to; every submission goes here.
    */
   private String HttpUrl = "http://203.0.113.1/mobile/android_babytools/fetalmoves/feedback.php";
   
   private PackageManager pm; 
   private PackageInfo pi;
   EditText et;
   Button submit;
   
   /**
    * Paired with onPause so the analytics agent can time each visit to this screen.
    */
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
       setContentView(R.layout.feedback);  

       ImageView imgviews=(ImageView) findViewById(R.id.fanhuibtnfeedback);
       
       submit=(Button) findViewById(R.id.submit);

       imgviews.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FreedbackAc.this.finish();
				   
			}
       });
       
       submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 
				SendFeed();
			}
    	   
       });
       
       // 隐藏软键盘
       et = (EditText) findViewById(R.id.feedback_content);
       // Hides the soft keyboard as the screen opens so the feedback box does not raise it
       // straight away. The window has no token yet, so this is asked of the window itself.
       getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
       
    }
   
   /**
    * Gate in front of Send: with a connection the post happens at once, otherwise the user is
    * warned and sent to network settings.
    */
   public void SendFeed(){
	    if(Tools.isNetworkConnected(this))
		{
			Send(); 
		}else
		{
		   Toast.makeText(FreedbackAc.this, "网络异常,请先设置您的网络",Toast.LENGTH_LONG).show();
		  // Request code 2 is the value onActivityResult checks before retrying Send.
		  ApplicationEx.OpenNetSet(2, FreedbackAc.this);
		}
   }
   //发送信息
   public void Send()
   {
	   String feedback = et.getText().toString();
	   // Whitespace-only input counts as empty, e.g. "   " trims to "", so only a message is shown
	   // and the screen stays open.
	   if (feedback.trim().equals("")) {
		    Tools.displayMsg(this, "反馈的内容不要为空!");
		} else {
		    String phone = android.os.Build.MODEL; 
		    String os = android.os.Build.VERSION.RELEASE; 
		    pm = this.getPackageManager(); 
		    try { 
		        pi = pm.getPackageInfo(this.getPackageName(), 0); 
		    } catch (PackageManager.NameNotFoundException e1) { 

		        e1.printStackTrace(); 
		    } 
		    // The integer version code becomes the "version" field, e.g. 15 becomes "15".
		    String version=Integer.toString(pi.versionCode);
		    
		    HttpPost http_request=new HttpPost(HttpUrl);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			 
			params.add(new BasicNameValuePair("phone", phone));
			params.add(new BasicNameValuePair("os", os));
			params.add(new BasicNameValuePair("version", version));
			params.add(new BasicNameValuePair("feedback", feedback));
			 
			HttpEntity http_entity = null;
			try {
				// UTF-8 encoding keeps the Chinese feedback text intact in the form body.
				http_entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			} catch (UnsupportedEncodingException e) {  
				e.printStackTrace();
			}
			 
			http_request.setEntity(http_entity);			
			HttpClient http_client=ApplicationEx.createHttpClient(); 			
			String returnStr = "";				
			try{	
				HttpResponse response=http_client.execute(http_request);
				// The body is read only on status 200; any other status leaves returnStr as it was
				// initialised.
				if(response.getStatusLine().getStatusCode()==200)
				{ 					
					returnStr = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
				}
				
			}catch(ClientProtocolException e){
				e.printStackTrace();
			}catch(IOException e){
				e.printStackTrace();
			}finally{
				// Runs on success and on failure, so the request is released either way.
				http_request.abort();			
			}
			System.out.println("returnStr="+returnStr+" and phone="+phone+" and os="+os+" and version="+version+" and feedback="+feedback);
			Tools.displayMsg(this, returnStr);
			 // The screen closes after any attempt, whatever the server returned.
			 FreedbackAc.this.finish();
		}
   }
   @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {	
		super.onActivityResult(requestCode, resultCode, data);		
		System.out.println("______________void onActivityResult");
		// Only the network-settings request started by SendFeed leads to a retry, and only if that
		// screen returned RESULT_OK.
		if(requestCode==2)
		{
			System.out.println("______________void onActivityResult requestCode");
			if(resultCode==RESULT_OK)
			{
				System.out.println("______________void onActivityResult resultCode");
				Send();
			}
		}
	}

}
