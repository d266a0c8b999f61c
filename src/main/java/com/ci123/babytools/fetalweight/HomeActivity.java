/*
 * Shows the saved fetal measurement records from CloudAdb in a pull-to-refresh list whose header
 * and footer are hidden. getData rebuilds the shared data list from a fresh cursor, and the
 * adapter is refreshed over that same list. Tapping a row opens Reportdetail with that row's five
 * values. A long press asks for confirmation and then deletes a record by the number shown in the
 * row's weight view. On create and on resume, a pending measurement left in IntentData's static
 * fields is inserted once. The back or home key asks before ending the whole process.
 */
package com.ci123.babytools.fetalweight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ci123.babytools.fetalweight.tools.IntentData;
import com.ci123.babytools.fetalweight.tools.Myadapter;
import com.ci123.babytools.fetalweight.tools.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeActivity extends Activity {
    
	Myadapter adapter;
	private CloudAdb adb;
	private Cursor sql;
	
	/**
	 * Scratch values that getData overwrites for each cursor row.
	 */
	private String  gestation,bpd,circumference,fl,weight;
	
	HashMap<String, String> hashmap = null;	
	int _ID = 0;
	
	/**
	 * Backing list for the adapter; getData clears and refills this same instance, so
	 * notifyDataSetChanged is enough to show new rows.
	 */
	List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	
	private PullToRefreshListView mPullToRefreshListView;
	
	private ListView mListView;
	
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(HomeActivity.this);
		setContentView(R.layout.report);
		
		mPullToRefreshListView=(PullToRefreshListView) findViewById(R.id.listviewshuju);
		
		mPullToRefreshListView.headerLayout.setVisibility(View.INVISIBLE);//使得刷新头不可见
		mPullToRefreshListView.footerLayout.setVisibility(View.INVISIBLE);
		 
		mListView= mPullToRefreshListView.getRefreshableView();	
		// A transparent cache colour hint lets the list keep its background while scrolling.
		mListView.setCacheColorHint(Color.TRANSPARENT);
		
		// Filled before the adapter is created, so the first layout already has rows.
		getData();
		
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, final View view,
					final int position, long id) {

				new AlertDialog.Builder(HomeActivity.this)
					.setTitle("删除提醒")
					.setMessage("确定删除该条记录？")
					.setIcon(R.drawable.icon)
					.setPositiveButton("确定", new DialogInterface.OnClickListener(){	
						public void onClick(DialogInterface dialog,int which){
						    
							   // The deletion key is the row's displayed text parsed as a float,
							   // e.g. "3.25" becomes 3.25f, which is passed to DELECTFileSet.
							   TextView weightgone=(TextView) view.findViewById(R.id.textdb5);
							   
                                adb=new CloudAdb(HomeActivity.this);
                                
    				            adb.DELECTFileSet(Float.parseFloat(weightgone.getText().toString()));
    				            
    				            if(adb.getDatabase()!=null){
    				        	   adb.getDatabase().close();
    				               }
    				            
    				            // Reloads from the database, then tells the adapter the list
    				            // changed, so the deleted row disappears.
    				            getData();
    				            adapter.notifyDataSetChanged();					
    				            
							
				           }
				
			}).setNegativeButton("取消", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog,int which){
					
				}
				
			}).show();	
			
			
		     // The long press is consumed, so lifting the finger does not also open the report.
		     return true;
			}
			
		});
		
		
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				mListView.getItemAtPosition(position);
				
				// The clicked position indexes data directly, and each map's keys match the column
				// names used in getData.
				String gestation=data.get(position).get("GESTATION");
				String bpd=data.get(position).get("BPD");
				String circumference=data.get(position).get("CIRCUMFERENCE");
				String fl=data.get(position).get("FL");
				String weight=data.get(position).get("WEIGHT");
								
				// Reportdetail receives the values as string extras under the same keys as the row
				// maps.
				Intent  intent = new Intent(HomeActivity.this, Reportdetail.class);
				
				Bundle bundle=new Bundle();
				   
				   bundle.putString("GESTATION", gestation);
				   bundle.putString("BPD", bpd);
				   bundle.putString("CIRCUMFERENCE", circumference);
				   bundle.putString("FL", fl);
				   
				   bundle.putString("WEIGHT", weight);
				   
				   intent.putExtras(bundle);
				
				   startActivity(intent);
			}
			
		});
		
		adapter=new Myadapter(data, this);	
		
		mListView.setAdapter(adapter);
		
		
		String gestation  = IntentData.gestation;
		String bpd        = IntentData.bpd;
		String circumference  = IntentData.circumference;
		String fl             = IntentData.fl;
		String weight         = IntentData.weight;
		
		// Weight is not checked, so a record can be stored with a null weight. Gestation, bpd,
		// circumference and fl must all be set.
		if(gestation != null && bpd != null && circumference != null && fl != null) {
		     
			// Uses the CloudAdb instance left by the most recent getData call.
			adb.insertFileSet(gestation, bpd, circumference, fl, weight);
			// Stored; with no gestation left, a later resume does not store it again.
			IntentData.gestation = null;
			
			sql.close();
            
            if(adb.getDatabase()!=null){
			   adb.getDatabase().close();
               }
            getData();
            adapter.notifyDataSetChanged();	
			
		}
	}
	
	/**
	 * Repeats onCreate's pending-insert step. Because onCreate clears gestation after inserting,
	 * the onResume that follows it finds nothing to store.
	 */
	protected void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	    		
		// A new adapter is built over the same data list on each resume.
		adapter=new Myadapter(data, this);	
		
		mListView.setAdapter(adapter);
		
		
		String gestation  = IntentData.gestation;
		String bpd        = IntentData.bpd;
		String circumference  = IntentData.circumference;
		String fl             = IntentData.fl;
		String weight         = IntentData.weight;
		
		if(gestation != null && bpd != null && circumference != null && fl != null) {
		     
			adb.insertFileSet(gestation, bpd, circumference, fl, weight);
			// Stored; with no gestation left, a later resume does not store it again.
			IntentData.gestation = null;
			
			sql.close();
            
            if(adb.getDatabase()!=null){
			   adb.getDatabase().close();
               }
            getData();
            adapter.notifyDataSetChanged();	
			
		}
		
	}
	
	//获取适配器里面的内容
	public void getData() {

		// Cleared first so each reload replaces the rows rather than appending duplicates.
		data.clear();
		adb = new CloudAdb(this);
		sql = adb.getFileSet();
		// With a null or empty cursor the loop is skipped and the list stays empty.
		if (sql != null && sql.getCount() > 0) {
			while (sql.moveToNext()) {
			
				hashmap = new HashMap<String, String>();
	
				gestation = sql.getString(sql.getColumnIndex("GESTATION"));
				bpd = sql.getString(sql.getColumnIndex("BPD"));
				circumference = sql.getString(sql.getColumnIndex("CIRCUMFERENCE"));
				fl = sql.getString(sql.getColumnIndex("FL"));
				weight = sql.getString(sql.getColumnIndex("WEIGHT"));
				
				// The row id is stored as text, e.g. 7 becomes "7", because every map value is a
				// String.
				_ID = sql.getInt(sql.getColumnIndex("_ID"));
					
				hashmap.put("_ID", _ID+"");
				hashmap.put("GESTATION", gestation);
				hashmap.put("BPD", bpd);
				hashmap.put("CIRCUMFERENCE",circumference);
				hashmap.put("FL", fl);
				hashmap.put("WEIGHT", weight);
				
				data.add(hashmap);
				
			}	
		} 
		sql.close();
		
		// The database is closed after each read, so every later call builds a new CloudAdb.
		if(adb.getDatabase()!=null){
			                          
			adb.getDatabase().close();
		
		}
	
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// A repeat count of 0 means holding the key down opens only one dialog.
		if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {

			dialog_Exit(HomeActivity.this);
		}

		// Returns false without calling the superclass, so the key is reported as unhandled.
		return false;

	}
	
	public void dialog_Exit(Context context) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setMessage("确定要退出吗?");

		builder.setTitle("提示");

		builder.setIcon(R.drawable.icon);
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();

				// Ends the whole app process instead of finishing only this activity.
				android.os.Process.killProcess(android.os.Process.myPid());

			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();

			}
		});

		builder.create().show();

	}
	
	
}
