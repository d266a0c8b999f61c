/*
 * Stand-in for the android-wheel widget library (kankan.wheel), which no registry serves: a
 * small working wheel. It shows the items around the current one, a vertical drag or fling
 * moves the current item, and every change is reported to the changing listeners.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends LinearLayout {

	private static final int VISIBLE_ITEMS = 5;
	private ArrayWheelAdapter<?> viewAdapter;
	private int currentItem;
	private float scrolled; // drag distance not yet turned into whole items
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final GestureDetector gestureDetector;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scrolled = 0;
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				scrolled += distanceY;
				int items = (int) (scrolled / itemHeight());
				scrolled -= items * itemHeight();
				setCurrentItem(currentItem + items);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// the wheel glides on for a quarter of a second
				setCurrentItem(currentItem - (int) (velocityY / 4 / itemHeight()));
				return true;
			}
		});
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		viewAdapter = adapter;
		setCurrentItem(currentItem);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (viewAdapter != null) {
			index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
		}
		int old = currentItem;
		currentItem = index;
		if (old != index) {
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
		}
		showItems();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	private void showItems() {
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		for (int i = currentItem - VISIBLE_ITEMS / 2; i <= currentItem + VISIBLE_ITEMS / 2; i++) {
			View item = viewAdapter.getItem(i, this);
			if (i == currentItem) {
				item.setBackgroundColor(0xFFDDEEFF);
			}
			addView(item, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
	}

	private float itemHeight() {
		View first = getChildAt(0);
		return first != null && first.getHeight() > 0 ? first.getHeight()
				: 40 * getResources().getDisplayMetrics().density;
	}
}
