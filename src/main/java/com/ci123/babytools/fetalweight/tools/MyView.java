/*
 * Draws a horizontal ruler bitmap and a fixed marker bitmap on a SurfaceView from a background
 * thread that redraws in a loop for as long as the surface exists. init loads both bitmaps and
 * scales the ruler from the screen width held in ApplicationEx. surfaceCreated starts a new
 * GameThread and surfaceDestroyed stops it and waits for it to end. While flag is false, each
 * frame shows the ruler at rest with fixed labels. While flag is true, the ruler slides left 2 px
 * per frame until its offset matches the value computed from weight. The drawing thread reads
 * flag, weight, count, ss and hh on every frame, and the setters write them from outside.
 */
package com.ci123.babytools.fetalweight.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.ci123.babytools.fetalweight.R;

public class MyView extends SurfaceView implements SurfaceHolder.Callback {

	private SurfaceHolder holder;
	 GameThread thread;
	private Bitmap bitmap;
	private Bitmap bitmap2;
	ImageView image;
	int mScreenWidths;
	float scale;
	ApplicationEx application;
	private float density;
	public boolean flag = false;//判断重绘的标志
	String weight = "";
	private int count;
	private String savedWeight;
	/**
	 * ss and hh are the two sliding offsets; the parity of count picks which one moves, and the
	 * branch that moves resets the other to 0.
	 */
	public float ss = 0;// (count + 1) 为奇数时的偏移量
	public float xx = 0;
	public float yy = 0;
	public float zz = 0;
	public float qq = 0;
	public float pp = 0;
	public float oo = 0;
	public float gg = 0;
	public float uu = 0;
	public float rr = 0;
	public float tt = 0;
	public float ii =0;
	public float nn = 0;
	public float mm = 0;
	public float ww = 0;
	public float hh = 0;// (count + 1) 为偶数时的偏移量
	public boolean flags = false;
	

	public MyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public MyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyView(Context context) {
		super(context);
		init(context);
	}
	
	/**
	 * density stays 0 until this is called, and then every text baseline, 80 * density * 2 / 3,
	 * sits at y 0.
	 */
	public void getDensity(Activity context) {
		DisplayMetrics metric = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(
				metric);
		density = metric.density;
	}
	
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void SetImageView(ImageView image) {
		this.image = image;
	}
	

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		 thread = null;// 清除旧的线程引用
		 // A new thread is made on each surface creation, because a finished Thread cannot be
		 // started again.
		 thread = new GameThread(getHolder());// 在surfaceCreated里面，去new一个GameThread
		thread.setRunning(true); // 标志位设为true，说明这时可以开始绘图
		thread.start();
	}

	public void init(Context context) {
		
		holder = getHolder();// SurfaceHolder该接口是抽象接口，我们通过SurfaceView的getHolder()方法获得它
		holder.addCallback(this); // 为holder添加一个“回调函数”，该函数将由holder来执行
		bitmap = initialize(context);
		bitmap2 = ((BitmapDrawable) context.getResources().getDrawable(
				R.drawable.redline)).getBitmap();
	}

	public Bitmap initialize(Context context) {
		// The context must be an Activity whose application is an ApplicationEx, or the casts
		// throw.
		application =(ApplicationEx)((Activity) context).getApplication();
		Bitmap bmp = ((BitmapDrawable) context.getResources().getDrawable(
				R.drawable.ruler)).getBitmap(); // 加载图片资源
		mScreenWidths =  application.mScreenWidth; 
		// Example: a screen width of 720 gives scale 1.5, so the ruler becomes 1038 by 67 px; 45 *
		// 1.5 = 67.5 is truncated by the int cast.
		scale = mScreenWidths / 480f;
		mScreenWidths = (int)(692 * scale); // 还是要放大
		int mScreenHeights1 = (int)(45 * scale);
		bmp = Bitmap.createScaledBitmap(bmp, mScreenWidths, mScreenHeights1,
				true); // 在这里改变
		return bmp;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	public boolean getFlag() {
		return this.flag;
	}



	class GameThread extends Thread {

		private SurfaceHolder surfaceHolder;

		private volatile boolean run = false; // 设置标志位

		public GameThread(SurfaceHolder surfaceHolder) {
			super();
			this.surfaceHolder = surfaceHolder;
		}

		public void setRunning(boolean run) {
			this.run = run;
		}

		public SurfaceHolder getSurfaceHolder() {
			return surfaceHolder;
		}

		public void run() {
			Canvas c;
			while (run) {
				c = null;
				try {

					synchronized (holder) {
						// lockCanvas can return null while the surface is unavailable; the drawing
						// calls then throw, the catch below takes the exception, and that frame is
						// skipped.
						c = holder.lockCanvas();// 获得canvas对象，并锁定之
						// 我们在canvas上画的东西，都看不到，必需等到unlockCanvasAndPost(canvas)
						// 之后才能看到我们面上的变化

						Paint paint = new Paint();
						paint.setColor(Color.WHITE);
						paint.setStyle(Paint.Style.FILL);
						c.drawPaint(paint);// 填充颜色，也就是背景色

						paint.setColor(Color.BLACK);// 数据的颜色//对画笔进行配置
						Typeface font = Typeface.DEFAULT;// 存储字体，也就是字体的样式
						paint.setTypeface(font);// 然后将其进行个性化
						paint.setAntiAlias(true);// 开启抗锯齿
						// The text size depends only on scale: exactly 1 gives 22, below 1 gives
						// 14, and anything above 1 gives 25.
						if (scale == 1) {
							paint.setTextSize(22);
						} else if (scale < 1) {
							paint.setTextSize(14);
						} else {
							paint.setTextSize(25);
						}

						if (!flag) {
									c.drawBitmap(bitmap, 0, 0, null);
									// The marker is drawn at the same x, 239 * scale, in every
									// branch, so only the ruler and its labels move.
									c.drawBitmap(bitmap2, 239*scale, 0, null);
									c.drawText("4990", 10*scale, 80 * density * 2 / 3, paint);
									c.drawText("5000", 113*scale, 80 * density * 2 / 3, paint);
									c.drawText("0",  235*scale, 80 * density * 2 / 3, paint);
									c.drawText("10", 335*scale, 80 * density * 2 / 3, paint);
									c.drawText("20", 440*scale, 80 * density * 2 / 3, paint);
									c.drawText("30", 550*scale, 80 * density * 2 / 3, paint);
						} else {
							// 标尺左移，直到对准当前体重
							if ((count + 1) % 2 == 0) {
								c.drawBitmap(bitmap2, 239*scale, 0, null);
								c.drawBitmap(bitmap, hh, 0, null);
								ss = 0;// 让另一组偏移量恢复到原处
								// weight must parse as a float; otherwise each frame throws here
								// and is caught below.
								float sa = Float.parseFloat(weight);
								 int weightss = (int) (sa*10);
								// Example: weight "3256" gives weightss 32560, youshu 60 + 100 =
								// 160 and weightss2 3240, so the labels run from 3220 to 3280 in
								// steps of 10.
								int youshu = weightss % 100 + 100;
								int weightss2 = (weightss - youshu)/10;
								// The target offset is (int)((-youshu - 7) * scale), and the +1
								// alternative lets an offset that falls by 2 from 0 still stop on
								// an odd target. With the example above at scale 1 the target is
								// -167, and hh stops at -166.
								if (hh == (int) ((-youshu - 7) * scale)
										|| hh == (int) ((-youshu - 7) * scale) + 1) {

									c.drawBitmap(bitmap,(-youshu - 7) * scale, 0, null);
									c.drawText((weightss2-20)+"", (-youshu - 8) * scale + 10*scale, 80 * density * 2 / 3, paint);
									c.drawText((weightss2-10)+"", (-youshu - 8) * scale + 123*scale, 80 * density * 2 / 3, paint);
									c.drawText(weightss2+"",  (-youshu - 8) * scale + 225*scale, 80 * density * 2 / 3, paint);
									c.drawText((weightss2+10)+"", (-youshu - 8) * scale + 329*scale, 80 * density * 2 / 3, paint);
									c.drawText((weightss2+20)+"", (-youshu - 8) * scale + 435*scale, 80 * density * 2 / 3, paint);
									c.drawText((weightss2+30)+"", (-youshu - 8) * scale + 540*scale, 80 * density * 2 / 3, paint);
									c.drawText((weightss2+40)+"", (-youshu - 8) * scale + 640*scale, 80 * density * 2 / 3, paint);
									

								} else {
									// Each frame that has not yet reached the target moves the
									// ruler and its labels 2 px further left.
									hh = hh - 2;
									c.drawText((weightss2-20)+"", hh+10*scale, 80 * density * 2 / 3, paint);
									c.drawText((weightss2-10)+"", hh+123*scale, 80 * density * 2 / 3, paint);
									c.drawText(weightss2+"",  hh+225*scale, 80 * density * 2 / 3, paint);
									c.drawText((weightss2+10)+"", hh+329*scale, 80 * density * 2 / 3, paint);
									c.drawText((weightss2+20)+"", hh+435*scale, 80 * density * 2 / 3, paint);
									c.drawText((weightss2+30)+"", hh+540*scale, 80 * density * 2 / 3, paint);
									c.drawText((weightss2+40)+"", hh+640*scale, 80 * density * 2 / 3, paint);

									c.drawBitmap(bitmap, hh, 0, null);
								}
							} else if ((count + 1) % 2 != 0) {
								c.drawBitmap(bitmap2, 239*scale, 0, null);
								c.drawBitmap(bitmap, ss, 0, null);

								float sa = Float.parseFloat(weight);
								 int weightss = (int) (sa*10);
								int youshu = weightss % 100 + 100;
								int weightss2 = (weightss - youshu)/10;
								// Resetting hh here means that when count next changes parity, the
								// other branch starts sliding from 0 again.
								hh = 0;// 同上
								if (ss == (int) ((-youshu - 7) * scale)
										|| ss == (int) ((-youshu - 7) * scale) + 1) {

									c.drawBitmap(bitmap,(-youshu - 7) * scale, 0, null);
									c.drawText((weightss2-20)+"", (-youshu - 8) * scale + 10*scale, 80 * density * 2 / 3, paint);
									c.drawText((weightss2-10)+"", (-youshu - 8) * scale + 123*scale, 80 * density * 2 / 3, paint);
									c.drawText(weightss2+"",  (-youshu - 8) * scale + 225*scale, 80 * density * 2 / 3, paint);
									c.drawText((weightss2+10)+"", (-youshu - 8) * scale + 329*scale, 80 * density * 2 / 3, paint);
									c.drawText((weightss2+20)+"", (-youshu - 8) * scale + 435*scale, 80 * density * 2 / 3, paint);
									c.drawText((weightss2+30)+"", (-youshu - 8) * scale + 540*scale, 80 * density * 2 / 3, paint);
									c.drawText((weightss2+40)+"", (-youshu - 8) * scale + 640*scale, 80 * density * 2 / 3, paint);
									
								} else {
									ss = ss - 2;
									c.drawText((weightss2-20)+"", ss+10*scale, 80 * density * 2 / 3, paint);
									c.drawText((weightss2-10)+"", ss+123*scale, 80 * density * 2 / 3, paint);
									c.drawText(weightss2+"",  ss+225*scale, 80 * density * 2 / 3, paint);
									c.drawText((weightss2+10)+"", ss+329*scale, 80 * density * 2 / 3, paint);
									c.drawText((weightss2+20)+"", ss+435*scale, 80 * density * 2 / 3, paint);
									c.drawText((weightss2+30)+"", ss+540*scale, 80 * density * 2 / 3, paint);
									c.drawText((weightss2+40)+"", ss+640*scale, 80 * density * 2 / 3, paint);
									c.drawBitmap(bitmap, ss, 0, null);
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// 打印可能出现的错误信息
					Thread.currentThread().interrupt();
					// 刷新Canvas出错时，标记线程中断
				} finally {
					// The canvas is unlocked and posted only if it was locked, and this runs even
					// when drawing threw.
					if (c != null) {
						holder.unlockCanvasAndPost(c);

					}
				}
			}
		}
	}
	public void setweight(String weight) {
		this.weight = weight;
	}
	public String getweight() {
		return this.weight;
	}
	public void setcount(int count) {
		this.count = count;
	}
	public int getcount() {
		return this.count;
	}
	public void setSavedWeight(String savedWeight) {
		this.savedWeight = savedWeight;
	}
	public String getSavedWeight() {
		return this.savedWeight;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		thread.setRunning(false); // 标志位设为false
		// join is retried until it returns without interruption, so the drawing thread has
		// finished before the surface goes away.
		while (retry) {
			try {
				thread.join(); // 等待线程的结束
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}



}
