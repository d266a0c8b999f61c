/*
 * Shows the app's about screen, where five tappable rows open a share chooser with a preset
 * message, an info screen, a recommended-apps list, the Umeng feedback screen, or an Umeng update
 * check. onResume fills in the installed version name, and the back or home key asks whether to
 * quit the whole process. A separate version check starts in AccessNet. VersionCheckTask fetches
 * the address in path on a worker thread through the static Request and keeps the reply in the
 * shared field str. Back on the main thread, it turns that reply into an up-to-date notice, an
 * update prompt or an error toast.
 */
package com.ci123.babytools.fetalweight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ci123.babytools.fetalweight.tools.ApplicationEx;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.UMFeedbackService;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class About extends Activity {
    /**
     * Address that VersionCheckTask requests; it is read on the worker thread in doInBackground.
     */
    String path;
    /**
     * Reply of the latest version check. It is written by doInBackground and read afterwards by
     * onPostExecute and by the update button, so a newer check replaces what an open prompt would
     * open.
     */
    String str = "";
    /**
     * Set on every onResume from this app's own package entry.
     */
    PackageInfo pi = null;
    PackageManager pm;

    boolean notification;

    SharedPreferences settings;
    SharedPreferences.Editor editor;
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android rejects the call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.about);
        RelativeLayout relativeabout1 = (RelativeLayout) findViewById(R.id.linearbtnoutson);
        RelativeLayout relativeabout2 = (RelativeLayout) findViewById(R.id.linearbtnoutson2);
        RelativeLayout relativeabout4 = (RelativeLayout) findViewById(R.id.linearbtnoutson4);
        RelativeLayout relativeabout5 = (RelativeLayout) findViewById(R.id.linearbtnoutson5);
        RelativeLayout linearbtnoutw = (RelativeLayout) findViewById(R.id.linearbtnoutw);
        relativeabout1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "我发现了一款胎儿体重预测的软件");
                intent.putExtra(Intent.EXTRA_TEXT,
                        "我正在使用胎儿体重预测，可以计算胎儿体重，简单便捷，在示例网搜索“胎儿体重预测”就可以直接安装了。");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // createChooser lets the user pick any app that accepts plain text, with the share
                // caption as its title.
                About.this.startActivity(Intent.createChooser(intent, "分享"));
            }
        });

        relativeabout4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intentinfo = new Intent(About.this, LadyBirdinfo.class);
                startActivityForResult(intentinfo, 1001);
            }
        });
        linearbtnoutw.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(About.this, CiRecommendedApp.class);
                About.this.startActivity(intent);
            }
        });
        relativeabout2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                UMFeedbackService.openUmengFeedbackSDK(About.this);
            }
        });
        relativeabout5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Allows the check over mobile data as well as wifi.
                UmengUpdateAgent.setUpdateOnlyWifi(false);
                UmengUpdateAgent.update(About.this);
                UmengUpdateAgent.setUpdateAutoPopup(false);
                UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                    @Override
                    public void onUpdateReturned(int updateStatus,
                                                 UpdateResponse updateInfo) {
                        // Statuses other than 0 to 3 match no case and show nothing.
                        switch (updateStatus) {
                            case 0: // has update
                                UmengUpdateAgent.showUpdateDialog(About.this,
                                        updateInfo);
                                break;
                            case 1: // has no update
                                Toast.makeText(About.this, "没有更新",
                                        Toast.LENGTH_SHORT).show();
                                break;
                            case 2: // none wifi
                                Toast.makeText(About.this, "没有wifi连接， 只在wifi下更新",
                                        Toast.LENGTH_SHORT).show();
                                break;
                            case 3: // time out
                                Toast.makeText(About.this, "超时", Toast.LENGTH_SHORT)
                                        .show();
                                break;
                        }
                    }
                });

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The package is looked up on each resume, so the label follows the installed version.
        pm = this.getPackageManager();

        try {
            pi = pm.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        TextView testversions = (TextView) findViewById(R.id.testversions);
        // For example, a versionName of "2.1" shows as "版本:V2.1".
        testversions.setText("版本:V" + pi.versionName);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home both ask to quit. A repeat count of 0 keeps a held key from opening the
        // dialog more than once.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                || (keyCode == KeyEvent.KEYCODE_HOME)) {
            if (event.getRepeatCount() == 0) {
                dialog_Exit(this);
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK starts a version check; any other code or result is
        // ignored.
        switch (requestCode) {
            case 1: {
                if (resultCode == Activity.RESULT_OK) {
                    AccessNet();
                    break;
                }
            }
        }
    }

    /**
     * 弹出退出确认对话框，确认后结束进程
     */
    public static void dialog_Exit(Context context) {
        // Being static, it needs only a Context that can host a dialog, such as an Activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确定要退出吗?");
        builder.setTitle("提示");
        builder.setIcon(R.drawable.icon);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // killProcess ends this app's whole process, not just this activity.
                android.os.Process.killProcess(android.os.Process.myPid()); // 获取PID
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    // 获取网络数据并储存到指定变量
    public static String Request(String Httpurl, Context context)
            throws Exception {

        InputStream is = null;
        StringBuilder Result = new StringBuilder();
        HttpGet http_request = new HttpGet(Httpurl);// 根据网址的到链接
        HttpClient httpclient = ApplicationEx.createHttpClient();
        HttpResponse http_response;// 对链接做出回应
        // execute blocks until the server answers, so callers run this off the main thread, as
        // VersionCheckTask does.
        http_response = httpclient.execute(http_request);
        // Only status 200 yields a body stream. Any other status posts the error dialog through
        // the context's main looper and leaves is null.
        if (http_response != null && http_response.getStatusLine().getStatusCode() == 200) {
            is = http_response.getEntity().getContent();
        } else {
            // The request runs on a background thread; the dialog is shown on the main one.
            new Handler(context.getMainLooper()).post(new Runnable() {
                public void run() {
                    new AlertDialog.Builder(context).setTitle("提示")
                            .setMessage("Sorry,您的网络请求出错啦！").setPositiveButton("确定", null)
                            .create().show();
                }
            });
        }
        // Without a 200 response there is no body, and the reply is "".
        if (is != null) {
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String ret;
            // readLine drops line breaks, so a body of the lines "ab" and "cd" comes back as
            // "abcd".
            while ((ret = br.readLine()) != null) {
                Result.append(ret);

            }
            br.close();
        }
        return Result.toString();
    }

    /**
     * Shows a waiting toast, then starts a new task, because an AsyncTask instance can be executed
     * only once.
     */
    public void AccessNet() {
        Toast.makeText(this, "检测新版本,请稍后", Toast.LENGTH_SHORT).show();
        VersionCheckTask task = new VersionCheckTask();
        // The argument is not used; the task reads the path field instead.
        task.execute("");
    }

    /**
     * doInBackground writes the shared field str and onPostExecute reads it. If the request
     * throws, str is null.
     */
    class VersionCheckTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            try {
                // Passes the activity as context so that a failed status can still show Request's
                // dialog.
                str = Request(path, About.this);
            } catch (Exception e) {
                e.printStackTrace();
                str = null;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A failed request is reported. The exact reply "0" means up to date. An empty reply
            // (Request has already reported a failed status) offers nothing; any other text leads
            // to the update prompt and is used as the address to open.
            if (str == null) {
                Toast.makeText(About.this, "Sorry,您的网络请求出错啦！", Toast.LENGTH_SHORT).show();
            } else if ("0".equals(str)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        About.this).setTitle("软件升级").setMessage("当前版本已是最新版本,无需更新。")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            } else if (!"".equals(str)) {
                new AlertDialog.Builder(About.this).setTitle("软件升级")
                        .setMessage("有最新版本,是否要更新?")
                        .setPositiveButton("更新", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                // str is read when the button is tapped, and its text is handed as
                                // a URI to whichever app handles it.
                                i.setData(Uri.parse(str));
                                startActivity(i);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    // Cancel does nothing beyond the dialog closing itself.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();

            }
        }

    }
}
