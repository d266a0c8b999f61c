/*
 * Stand-in for the android-wheel widget library (kankan.wheel), which no registry serves: the
 * adapter that gives WheelView one TextView per array element.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ArrayWheelAdapter<T extends CharSequence> {

	protected Context context;
	private T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	/** The element itself, not a copy. */
	public CharSequence getItemText(int index) {
		return items[index];
	}

	/** The view of item index; an index outside the array gives a blank row. */
	public View getItem(int index, ViewGroup parent) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(18);
		view.setPadding(0, 8, 0, 8);
		view.setTextColor(0xFF333333);
		if (index >= 0 && index < items.length) {
			view.setText(getItemText(index));
		}
		configureTextView(view, index);
		return view;
	}

	/** Lets a subclass style the view of item index. */
	protected void configureTextView(TextView view, int index) {
	}
}
