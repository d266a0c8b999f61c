/*
 * Stand-in for the android-wheel widget library (kankan.wheel), which no registry serves: the
 * listener that WheelView calls whenever its current item changes.
 */
package kankan.wheel.widget;

public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
