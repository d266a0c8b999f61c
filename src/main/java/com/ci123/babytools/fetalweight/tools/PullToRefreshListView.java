package com.ci123.babytools.fetalweight.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A ListView between a header and a footer. The records screen uses it as a plain list and hides
 * both ends.
 */
public class PullToRefreshListView extends LinearLayout {

	public LinearLayout headerLayout;
	public LinearLayout footerLayout;
	private ListView listView;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		headerLayout = new LinearLayout(context);
		listView = new ListView(context);
		footerLayout = new LinearLayout(context);
		addView(headerLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(footerLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	public ListView getRefreshableView() {
		return listView;
	}
}
