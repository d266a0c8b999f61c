/*
 * Shows a report screen: it reads the gestation, three measurements and a weight as strings from
 * the launching intent, shows the gestation and weight as text, and passes the measurements to a
 * MyviewReporto view in two forms. Each measurement is rounded to two decimals and multiplied by
 * ten, then kept both as a two-decimal string and as an integer truncated down to a multiple of
 * five. Three radio buttons then switch which one of the view's three flags is set, and the return
 * image closes the screen.
 */
package com.ci123.babytools.fetalweight;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ci123.babytools.fetalweight.tools.MyviewReporto;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class Reportdetail extends Activity{

    MyviewReporto myviewreporto;
    String gestation;
    String bpd;
    String circumference;
    String fl;
    String bpd3;
    String cir3;
    String flw3;
    RadioButton imagebpd;
    RadioButton imagecircumference;
    RadioButton imagefl;
    RadioButton rb1;
    RadioButton rb2;
    RadioButton rb3;
    String rea;

    /**
     * Reports the resume to Umeng MobclickAgent analytics; onPause sends the matching pause so the
     * two calls stay paired.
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
        setContentView(R.layout.detailx);
        imagebpd = (RadioButton) findViewById(R.id.uttonbpd);
        imagecircumference = (RadioButton) findViewById(R.id.uttoncircumference);
        imagefl = (RadioButton) findViewById(R.id.uttonfl);
        imagebpd.setChecked(true);// 直径默认点中
        // The extras and each key must be present, because Float.parseFloat throws on a null or
        // non-numeric BPD, CIRCUMFERENCE or FL string and onCreate then fails.
        Bundle bundle = getIntent().getExtras();
        gestation = bundle.getString("GESTATION");
        bpd = bundle.getString("BPD");
        circumference = bundle.getString("CIRCUMFERENCE");
        fl = bundle.getString("FL");
        String weight = bundle.getString("WEIGHT");
        float bpds = Float.parseFloat(bpd);
        DecimalFormat   results = new DecimalFormat("#0.00");
        // Example: BPD "9.37" formats to "9.37", times ten is about 93.7, the int cast truncates
        // to 93, and 93/5*5 gives 90, so bpd3 is "90" while the local rea below becomes "93.70".
        float res = Float.parseFloat(results.format(bpds));
        float ds =  res*10;
        int ress = (int)(res*10);
        bpd3 = Integer.toString(ress/5*5);
        String rea = results.format(ds);
        // Circumference and FL go through the same rounding, scaling and step-of-five truncation
        // as BPD.
        float circumferences = Float.parseFloat(circumference);
        float cir1 = Float.parseFloat(results.format(circumferences));
        float ds2 =  cir1*10;
        int ress2 = (int)(cir1*10);
        cir3 = Integer.toString(ress2/5*5);
        String rea2 = results.format(ds2);
        float fls = Float.parseFloat(fl);
        float fl2 = Float.parseFloat(results.format(fls));
        float dz2 =  fl2*10;
        int ress3 = (int)(fl2*10);
        flw3 = Integer.toString(ress3/5*5);
        String rea3 = results.format(dz2);
        TextView textgestational = (TextView) findViewById(R.id.textgestational);
        TextView textweight = (TextView) findViewById(R.id.textweight);
        ImageView reportreturn = (ImageView) findViewById(R.id.fanhuibtnreport);
        textgestational.setText(gestation);
        textweight.setText(weight+"g");
        myviewreporto=(MyviewReporto)findViewById(R.id.myviewreporto); //获取到MyviewReporto在layout中的对象
        myviewreporto.getDensity(this);
        // The arguments are gestation, then the three stepped strings, then the three two-decimal
        // strings, with each group in BPD, circumference, FL order.
        myviewreporto.setdata(gestation,bpd3,cir3,flw3,rea,rea2,rea3);
        // 按钮监听
        reportreturn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });
        //单选按钮
        imagebpd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each listener sets exactly one flag true and the other two false, so the view's
                // flags match the checked radio button.
                myviewreporto.setFlag(true);
                myviewreporto.setFlags(false);
                myviewreporto.setFlagss(false);
            }
        });
        imagecircumference.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myviewreporto.setFlag(false);
                myviewreporto.setFlags(true);
                myviewreporto.setFlagss(false);

            }
        });
        imagefl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myviewreporto.setFlag(false);
                myviewreporto.setFlags(false);
                myviewreporto.setFlagss(true);

            }
        });
    }

}
