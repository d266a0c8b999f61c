package com.ci123.babytools.fetalweight.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * The report's chart: a scale in mm for one measurement, labelled every 5 mm around its anchor,
 * with the red marker at the exact value, plus the gestational week. flag picks BPD, flags the
 * circumference and flagss the femur length.
 */
public class MyviewReporto extends View {

	private float density;
	public String gestation = "";
	/** Anchors: each measurement in mm, floored to a multiple of 5. */
	public String bpd3, cir3, flw3;
	/** Exact values in mm as text, e.g. "83.70". */
	public String rea, rea2, rea3;
	public boolean flag = true;// 双顶径
	public boolean flags = false;// 腹围
	public boolean flagss = false;// 股骨长

	public MyviewReporto(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyviewReporto(Context context) {
		super(context);
	}

	public void getDensity(Activity context) {
		DisplayMetrics metric = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metric);
		density = metric.density;
	}

	public void setdata(String gestation, String bpd3, String cir3, String flw3, String rea,
			String rea2, String rea3) {
		this.gestation = gestation;
		this.bpd3 = bpd3;
		this.cir3 = cir3;
		this.flw3 = flw3;
		this.rea = rea;
		this.rea2 = rea2;
		this.rea3 = rea3;
		invalidate();
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
		invalidate();
	}

	public void setFlags(boolean flags) {
		this.flags = flags;
		invalidate();
	}

	public void setFlagss(boolean flagss) {
		this.flagss = flagss;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		paint.setTextSize(14 * density);
		canvas.drawText("孕周:" + gestation, 10 * density, 20 * density, paint);
		if (bpd3 == null) {
			return;
		}
		String anchorText = bpd3;
		String exactText = rea;
		if (flags) {
			anchorText = cir3;
			exactText = rea2;
		} else if (flagss) {
			anchorText = flw3;
			exactText = rea3;
		}
		// The scale runs from anchor - 10 to anchor + 20 mm, one tick a mm.
		int first = Integer.parseInt(anchorText) - 10;
		float unit = getWidth() / 34f;
		float top = 40 * density;
		float bottom = top + 30 * density;
		paint.setColor(0xFFF5ECD0);
		canvas.drawRect(0, top, getWidth(), bottom, paint);
		paint.setColor(Color.BLACK);
		for (int mm = 0; mm <= 30; mm++) {
			float x = (mm + 2) * unit;
			boolean label = mm % 5 == 0;
			canvas.drawLine(x, top, x, top + (label ? 15 : 8) * density, paint);
			if (label) {
				canvas.drawText(Integer.toString(first + mm), x - 8 * density, bottom + 16 * density, paint);
			}
		}
		float x = (Float.parseFloat(exactText) - first + 2) * unit;
		paint.setColor(0xFFE71F2E);
		paint.setStrokeWidth(2 * density);
		canvas.drawLine(x, top - 6 * density, x, bottom, paint);
		canvas.drawText(exactText + "mm", x - 20 * density, top - 8 * density, paint);
	}
}
