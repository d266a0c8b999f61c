/*
 * Lists ten related apps with icon, title and description. A tap reports that the app is already
 * installed, opens its download address, or asks for a network connection. Titles and descriptions
 * come from string-array resources loaded in onCreate, while icons, download links and package
 * names are fixed arrays. All five are read by the same index, so entry i in each belongs to row
 * i.
 */
package com.ci123.babytools.fetalweight;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.ci123.babytools.fetalweight.tools.Tools;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CiRecommendedApp extends Activity {

    /**
     * Filled from resources in onCreate before getData runs. Each must hold at least ten entries,
     * since getData reads indexes 0 to 9.
     */
    String[] apptitles;
    String[] appdescs;
    /**
     * Icons, links and packages have ten entries each and must stay in the same order as the title
     * and description arrays.
     */
    final int[] appicons = new int[]{
            R.drawable.ic_aspregnancy,
            R.drawable.ic_baby, R.drawable.ic_ask,
            R.drawable.cimotherbuy_icon, R.drawable.ic_pregnancywap, R.drawable.ic_baobao,
            R.drawable.ic_launcher,
            R.drawable.ic_move, R.drawable.ic_born, R.drawable.ic_reader};
    final String[] applinks = new String[]{
            "http://www.apps.example/android/apk/apk.php?name=aspregnancy",
            "http://www.apps.example/android/apk/apk.php?name=baby",
            "http://www.apps.example/android/apk/apk.php?name=cidroid",
            "http://www.apps.example/android/apk/apk.php?name=motherbuy",
            "http://www.apps.example/android/apk/apk.php?name=pregnancywap",
            "http://www.apps.example/android/apk/apk.php?name=baobao",
            "http://www.apps.example/android/apk/apk.php?name=pregnancy",
            "http://www.apps.example/android/apk/apk.php?name=fetalmoves",
            "http://www.apps.example/android/apk/apk.php?name=ciborn",
            "http://www.apps.example/android/apk/apk.php?name=reader"};

    /**
     * Package names used to check whether the app for a row is already installed.
     */
    final String[] apppackages = new String[]{
            "com.ci123.aspregnant",
            "com.ci123.baby",
            "com.ci123.cidroid",
            "com.ci123.motherbuy", "com.ci123.pregnancywap",
            "com.ci123.baobao", "com.ci123.pregnancy", "com.ci123.babytools.fetalmoves",
            "com.ci123.ciborn",
            "com.ci123.reader"};


    /**
     * Builds one map per row whose keys match the adapter's from array. The fixed bound of 9 gives
     * exactly ten rows, whatever the array lengths.
     */
    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        for (int i = 0; i <= 9; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            // The icon value is a drawable resource id, which SimpleAdapter loads into the row's
            // ImageView.
            map.put("icon", appicons[i]);
            map.put("title", apptitles[i]);
            map.put("desc", appdescs[i]);
            list.add(map);
        }

        return list;
    }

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onError(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setContentView(R.layout.recommendedapp);
        ImageView toolbar_back = (ImageView) findViewById(R.id.fanhuibtn);
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CiRecommendedApp.this.finish();
            }
        });
        // 资源
        apptitles = getResources().getStringArray(R.array.app_list_title);
        appdescs = getResources().getStringArray(R.array.app_list_desc);

        // 为ListView绑定适配器
        ListView recommendedapplistView = (ListView) findViewById(R.id.recommendedapplist);
        // getData has to run after both string arrays are loaded above, because it reads them
        // directly.
        SimpleAdapter adapter = new SimpleAdapter(this, getData(),
                R.layout.recommendedapplist_item, new String[]{"icon", "title", "desc"},
                new int[]{R.id.app_icon, R.id.app_title, R.id.app_desc});

        recommendedapplistView.setAdapter(adapter);
        recommendedapplistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                //判断是否安装了应用
                if (Tools.isAvilible(CiRecommendedApp.this, apppackages[position])) {
                    Tools.displayMsg(CiRecommendedApp.this, "您已经安装该应用了");

                } else {
                    if (Tools.isNetworkConnected(CiRecommendedApp.this)) {
                        // Opens the download address with whatever app handles web links.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(applinks[position]));
                        startActivity(intent);
                    } else {
                        Tools.displayMsg(CiRecommendedApp.this, "请连接网络后下载");
                    }
                }
            }
        });
    }

}
