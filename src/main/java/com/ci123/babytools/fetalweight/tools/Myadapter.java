/*
 * Shows each row of a list of string maps as a list row with gestation week, BPD, circumference,
 * FL and weight text, plus the row's _ID in a field named gone. BPD, circumference or FL is
 * painted red when it lies outside a fixed range for the row's week, for weeks 13 to 40. The list
 * is held by reference, so getCount and getView read its current contents on every call. getView
 * parses the three measures and the week first, then runs the one week block whose number matches,
 * then a trailing else that may rewrite the plain text. Rows with any other week get no red
 * colouring.
 */
package com.ci123.babytools.fetalweight.tools;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ci123.babytools.fetalweight.R;

import java.util.HashMap;
import java.util.List;

/**
 * A BaseAdapter over the caller's row maps. Each map must hold GESTATION, BPD, CIRCUMFERENCE and
 * FL keys with text that parses as numbers. WEIGHT and _ID are only read for display.
 */
public class Myadapter extends BaseAdapter {
	
	/**
	 * Used only to get a LayoutInflater when a new row view has to be built.
	 */
	Context context = null;
	/**
	 * This is the caller's list itself, since the constructor only assigns the reference. Adding
	 * or removing rows changes what getCount and getView see. The screen only redraws after the
	 * adapter is told of the change, for example through notifyDataSetChanged.
	 */
	List<HashMap<String, String>> data = null;
	/**
	 * The week of the row being bound. A blank GESTATION gives 0, which matches no week block, so
	 * the row falls to the plain else branch.
	 */
	int gestationWeek;
	
	
	/**
	 * Both references are stored as given. A null data list makes getCount throw
	 * NullPointerException the first time the widget asks for the size.
	 */
	public Myadapter(List<HashMap<String, String>> data, Context context) {
		this.data = data;
		this.context = context;
	}

	/**
	 * The row count is read from the shared list on each call, so it follows later edits to that
	 * list.
	 */
	public int getCount() {
		return data.size();
	}

	/**
	 * Returns null for every position. Code that wants a row's data must read the map from the
	 * list it passed in.
	 */
	public Object getItem(int position) {

		return null;
	}

	/**
	 * Every row reports the same id, 0. The row's _ID text is shown in the gone field instead.
	 */
	public long getItemId(int position) {

		return 0;
	}

	/**
	 * Builds or refills the row view for one position. The views are looked up and the colours
	 * reset first. All three measures and the week are then parsed before any text is written, so
	 * a row with a bad number throws before its text changes.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view keeps whatever text it had before. This method only overwrites the
		// fields its branch touches; the colours are reset below.
		if (convertView == null) {
			// With a null root, the layout_ attributes on the row's top element are ignored,
			// because there is no parent to build layout params from. Each view is inflated once
			// and then reused through convertView.
			convertView = LayoutInflater.from(context).inflate(R.layout.list, null);
		}

		// The views are looked up again on every call. The row layout must contain all six ids, or
		// a later call on a missing view throws NullPointerException.
		TextView textdb1 = (TextView) convertView.findViewById(R.id.textdb1);
		TextView textdb2 = (TextView) convertView.findViewById(R.id.textdb2);
		TextView textdb3 = (TextView) convertView.findViewById(R.id.textdb3);
		TextView textdb4 = (TextView) convertView.findViewById(R.id.textdb4);
		TextView textdb5 = (TextView) convertView.findViewById(R.id.textdb5);
		// gone receives the row's _ID only inside the week 13 to 40 blocks. The final else does
		// not write it.
		TextView gone = (TextView) convertView.findViewById(R.id.gone);
		// textdb1 is never coloured, so it holds the layout's colour for a recycled row
		textdb2.setTextColor(textdb1.getTextColors());
		textdb3.setTextColor(textdb1.getTextColors());
		textdb4.setTextColor(textdb1.getTextColors());

		// Each value is read from the shared list by position. A missing GESTATION key gives null,
		// and the equals call below then throws NullPointerException.
		String textd1 = data.get(position).get("GESTATION");
		String textd2 = data.get(position).get("BPD");
		String textd3 = data.get(position).get("CIRCUMFERENCE");
		String textd4 = data.get(position).get("FL");

		// Parsing runs for every row, even for weeks that are never compared. An empty or
		// non-numeric BPD, circumference or FL throws NumberFormatException, and a missing key
		// throws NullPointerException. So every row needs all three as numbers, such as "2.5".
		double bpds = Double.parseDouble(textd2);// BPD
		double cir = Double.parseDouble(textd3);// C
		double fls = Double.parseDouble(textd4);// F
		// an empty gestation has no week, and so no range
		if (!textd1.equals("")) {
			// Only whole numbers parse here. "13.5" or " 13" throws NumberFormatException, while
			// "+13" gives 13.
			gestationWeek = Integer.parseInt(textd1);
		} else {
			// Week 0 fails every week test. Because 0 is not 40, control reaches the final else
			// and the row gets plain text.
			gestationWeek = 0;
		}
		// 13周比较
		if (gestationWeek == 13) {
			// Every week block follows the same pattern. Each measure is tested against an open
			// range with strict < and >, so a value exactly on a bound keeps the plain colour.
			// Only out-of-range values get red. The text is written in both branches, so moving a
			// setText out of an if changes nothing.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));
			// In week 13 the BPD text is written before its range test, not inside the branches.
			// The result is the same, because the test only changes the colour.
			textdb2.setText((CharSequence) data.get(position).get("BPD"));

			{
				// Week 13 BPD range is 2.27 to 2.77. A value of 2.5 stays plain. 2.8 is above 2.77
				// and 2.2 is below 2.27, so both turn red. Exactly 2.27 is not below 2.27, so it
				// stays plain.
				if (bpds > 2.77 || bpds < 2.27) {
					// The same red string is parsed again on each match in every block. Changing
					// the shade means editing each occurrence.
					textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				}

			}

			// Week 13 circumference range is 5.25 to 8.55. A value of 5.25 stays plain, while 9.0
			// is above 8.55 and turns red.
			if (cir < 5.25 || cir > 8.55) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));
			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			// Week 13 FL range is 0.86 to 1.48. A value of 1.0 stays plain, while 0.5 is below
			// 0.86 and turns red.
			if (fls < 0.86 || fls > 1.48) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			// After this block, control runs through the remaining week tests, which are all
			// false. It then reaches the final else, because that else belongs only to the week 40
			// test. The else rewrites the same four texts and sets textdb5 from WEIGHT, and the
			// red colours set here remain.
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 14周比较
		if (gestationWeek == 14) {
			// Week 14 example: BPD 3.4 equals the upper bound and stays plain, while 3.5 turns
			// red. A circumference of 10.0 is above 9.59 and turns red. As in week 13, the final
			// else runs afterwards and fills textdb5.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			{
				if (bpds > 3.4 || bpds < 2.2600000000000002) {
					textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
					textdb2.setText((CharSequence) data.get(position).get("BPD"));
				} else
					textdb2.setText((CharSequence) data.get(position).get("BPD"));

			}

			if (cir < 5.949999999999999 || cir > 9.59) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));
			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 0.8999999999999999 || fls > 1.8599999999999999) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 15周比较
		if (gestationWeek == 15) {
			// Week 15 example: BPD 3.0 lies in 2.72 to 3.74, circumference 8.0 lies in 7.57 to
			// 10.69, and FL 2.0 lies in 1.16 to 2.32. All three stay plain.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 3.74 || bpds < 2.7199999999999998) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 7.57 || cir > 10.690000000000001) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));
			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 1.1600000000000001 || fls > 2.32) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 16周比较
		if (gestationWeek == 16) {
			// Week 16 example: BPD 3.0 is below 3.04 and turns red. A circumference of exactly
			// 12.24 is not above 12.24, so it stays plain.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 4.20 || bpds < 3.04) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 8.40 || cir > 12.24) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));
			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 1.59 || fls > 2.6100000000000003) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 17周比较
		if (gestationWeek == 17) {
			// Week 17 example: FL must lie between 2.08 and 2.96. An FL of 3.0 turns red, while
			// 2.5 stays plain.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 4.41 || bpds < 3.5300000000000002) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 9.870000000000001 || cir > 13.11) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));
			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 2.08 || fls > 2.96) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 18周比较
		if (gestationWeek == 18) {
			// Week 18 example: a circumference of 14.30 stays plain because the test is strict,
			// while 14.31 turns red.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 4.78 || bpds < 3.7199999999999998) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 10.52 || cir > 14.30) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 2.25 || fls > 3.17) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 19周比较
		if (gestationWeek == 19) {
			// Each measure is tested on its own, so one row can mix colours. In week 19, BPD 5.1
			// is above 5.05 and turns red, while FL 3.0 lies in 2.53 to 3.53 and stays plain.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 5.05 || bpds < 3.9899999999999993) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 11.29 || cir > 15.89) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));
			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 2.53 || fls > 3.53) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 20周比较
		if (gestationWeek == 20) {
			// Week 20 example: BPD 4.30 sits on the lower bound and stays plain, while 4.29 turns
			// red.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 5.46 || bpds < 4.30) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 12.91 || cir > 16.69) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 2.88 || fls > 3.8200000000000003) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 21周比较
		if (gestationWeek == 21) {
			// Week 21 example: a circumference of 17.5 is above 17.46 and turns red. An FL of 3.5
			// lies in 3.24 to 4.04 and stays plain.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 5.64 || bpds < 4.80) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			if (cir < 13.78 || cir > 17.46) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 3.24 || fls > 4.04) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 22周比较
		if (gestationWeek == 22) {
			// Week 22 example: an FL of 4.3 is above 4.29 and turns red. A BPD of 5.5 lies in 4.88
			// to 6.02 and stays plain.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 6.0200000000000005 || bpds < 4.88) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 14.469999999999999 || cir > 18.93) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 3.3499999999999996 || fls > 4.29) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));

			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 23周比较
		if (gestationWeek == 23) {
			// Week 23 example: FL must lie between 3.80 and 4.62, so 3.79 turns red. A
			// circumference of 18.0 lies in 16.05 to 19.75 and stays plain.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 6.24 || bpds < 5.359999999999999) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 16.049999999999997 || cir > 19.75) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 3.80 || fls > 4.62) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 24周比较
		if (gestationWeek == 24) {
			// Week 24 example: BPD range is 5.55 to 6.55, so 6.0 stays plain and 6.6 turns red. FL
			// 4.0 lies in 3.85 to 4.87 and stays plain.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 6.55 || bpds < 5.55) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 16.509999999999998 || cir > 20.97) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 3.8500000000000005 || fls > 4.87) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));

			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 25周比较
		if (gestationWeek == 25) {
			// Week 25 example: a circumference of 22.0 is above 21.84 and turns red. A BPD of 6.0
			// lies in 5.69 to 7.09 and stays plain.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 7.09 || bpds < 5.6899999999999995) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 17.44 || cir > 21.84) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));
			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 4.23 || fls > 5.07) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 26周比较
		if (gestationWeek == 26) {
			// Week 26 example: an FL of exactly 5.28 stays plain, while 5.3 turns red. A
			// circumference of 20.0 lies in 19.32 to 23.92.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 7.29 || bpds < 6.069999999999999) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 19.32 || cir > 23.92) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 4.46 || fls > 5.28) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 27周比较
		if (gestationWeek == 27) {
			// Week 27 example: a BPD of 6.4 is below 6.41 and turns red, while 6.5 stays plain. FL
			// 5.0 lies in 4.69 to 5.51.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 7.550000000000001 || bpds < 6.41) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 19.689999999999998 || cir > 23.93) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));
			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 4.6899999999999995 || fls > 5.51) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));

			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 28周比较
		if (gestationWeek == 28) {
			// Week 28 example: an FL of exactly 4.80 stays plain, while 4.79 turns red. A
			// circumference of 25.25 lies in 20.45 to 25.27 and stays plain.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 7.890000000000001 || bpds < 6.59) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 20.45 || cir > 25.27) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));
			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 4.80 || fls > 5.8999999999999995) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 29周比较
		if (gestationWeek == 29) {
			// The ranges do not always widen with the week. The week 29 circumference upper bound,
			// 25.21, is below week 28's 25.27. So a circumference of 25.25 is plain at week 28 but
			// red at week 29.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 8.15 || bpds < 6.85) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 22.21 || cir > 25.21) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));
			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 5.17 || fls > 6.050000000000001) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 30周比较
		if (gestationWeek == 30) {
			// Week 30 example: a circumference of 27.0 is above 26.91 and turns red. A BPD of 8.0
			// lies in 7.21 to 8.45 and stays plain.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 8.45 || bpds < 7.21) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 22.849999999999998 || cir > 26.91) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));
			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 5.30 || fls > 6.239999999999999) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 31周比较
		if (gestationWeek == 31) {
			// Week 31 example: an FL of 6.5 is above 6.41 and turns red. A BPD of 7.46 sits at the
			// lower bound and is not below it.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 8.66 || bpds < 7.460000000000001) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 23.46 || cir > 28.10) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));
			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 5.65 || fls > 6.41) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 32周比较
		if (gestationWeek == 32) {
			// Week 32 example: a BPD of 8.0 lies in 7.52 to 8.82 and stays plain. An FL of 7.0 is
			// above 6.92 and turns red.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 8.82 || bpds < 7.52) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 23.869999999999997 || cir > 28.53) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));
			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 5.9399999999999995 || fls > 6.92) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 33周比较
		if (gestationWeek == 33) {
			// Week 33's BPD lower bound, 8.03, is above week 34's. A BPD of 8.0 is therefore red
			// at week 33 but plain at week 34.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 8.97 || bpds < 8.03) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 25.48 || cir > 30.080000000000002) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));
			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 6.06 || fls > 6.9799999999999995) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 34周比较
		if (gestationWeek == 34) {
			// Week 34 example: a circumference of 31.0 is above 30.54 and turns red. An FL of 6.5
			// lies in 6.19 to 7.05 and stays plain.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 9.24 || bpds < 7.9799999999999995) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 25.439999999999998 || cir > 30.54) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));
			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 6.19 || fls > 7.05) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 35周比较
		if (gestationWeek == 35) {
			// Week 35 example: a BPD of 9.3 is above 9.25 and turns red. A circumference of 28.0
			// lies in 25.86 to 31.62 and stays plain.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 9.25 || bpds < 8.149999999999999) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 25.86 || cir > 31.619999999999997) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));
			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 6.26 || fls > 7.16) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 36周比较
		if (gestationWeek == 36) {
			// Week 36 example: a circumference of 26.5 is below 26.61 and turns red. An FL of 7.0
			// lies in 6.48 to 7.42 and stays plain.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 9.38 || bpds < 8.24) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 26.61 || cir > 32.27) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));
			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 6.48 || fls > 7.42) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 37周比较
		if (gestationWeek == 37) {
			// Week 37 example: an FL of 7.0 lies in 6.58 to 7.62 and stays plain. A BPD of 8.3 is
			// below 8.37 and turns red.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 9.63 || bpds < 8.37) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 27.97 || cir > 32.31) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));
			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 6.58 || fls > 7.619999999999999) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 38周比较
		if (gestationWeek == 38) {
			// Week 38's circumference lower bound, 27.80, is below week 37's 27.97. A
			// circumference of 27.9 is therefore red at week 37 but plain at week 38.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 9.67 || bpds < 8.49) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 27.799999999999997 || cir > 33.46) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));
			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 6.7700000000000005 || fls > 7.63) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 39周比较
		if (gestationWeek == 39) {
			// Week 39 example: a BPD of exactly 9.80 stays plain, while 9.81 turns red. A
			// circumference of 30.0 lies in 28.22 to 34.46.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));

			if (bpds > 9.80 || bpds < 8.620000000000001) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 28.22 || cir > 34.46) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));
			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 6.81 || fls > 7.87) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		// 40周比较
		if (gestationWeek == 40) {
			// Week 40 is the only block that writes textdb5 itself. The final else is tied to this
			// test and does not run for week 40. Its BPD upper bound is 9.78, so 9.8 is red here
			// although it is plain at week 39.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));
			textdb5.setText((CharSequence) data.get(position).get("WEIGHT"));

			if (bpds > 9.78 || bpds < 8.78) {
				textdb2.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb2.setText((CharSequence) data.get(position).get("BPD"));
			} else
				textdb2.setText((CharSequence) data.get(position).get("BPD"));

			if (cir < 28.70 || cir > 34.28) {
				textdb3.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));
			} else
				textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));

			if (fls < 6.87 || fls > 7.930000000000001) {
				textdb4.setTextColor(Color.parseColor("#e71f2e")); // 改变textview的字体颜色
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			} else
				textdb4.setText((CharSequence) data.get(position).get("FL"));
			gone.setText((CharSequence) data.get(position).get("_ID"));
		}
		else {
			// This branch runs for every week except 40. It runs alone for weeks outside 13 to 40,
			// and after the matching block for weeks 13 to 39. It never touches colours, so any
			// red set by a week block survives.
			textdb1.setText((CharSequence) data.get(position).get("GESTATION"));
			textdb2.setText((CharSequence) data.get(position).get("BPD"));
			textdb3.setText((CharSequence) data.get(position).get("CIRCUMFERENCE"));
			textdb4.setText((CharSequence) data.get(position).get("FL"));
			// Every path writes textdb5 exactly once: here for all weeks but 40, and inside the
			// week 40 block for week 40.
			textdb5.setText((CharSequence) data.get(position).get("WEIGHT"));
		}
		// The filled view is returned to the widget, which may pass it back as convertView for
		// another position. That reuse is why the colours are reset at the start.
		return convertView;
	}
}
