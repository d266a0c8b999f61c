package com.ci123.babytools.fetalweight.tools;

import android.content.Context;
import android.widget.TextView;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * The week wheel's adapter. The saved week is shown in a colour of its own.
 */
public class DateArrayAdapter extends ArrayWheelAdapter<String> {

	int currentValue;// 已保存孕周的下标

	public DateArrayAdapter(Context context, String[] items, int current) {
		super(context, items);
		this.currentValue = current;
	}

	@Override
	protected void configureTextView(TextView view, int index) {
		if (index == currentValue) {
			view.setTextColor(0xFFFF2265);
		}
	}
}
