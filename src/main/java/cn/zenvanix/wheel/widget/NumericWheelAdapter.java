/*
 * Wheel adapter that computes each item as min plus index; e.g. min 30 and max 100 give 71 items,
 * with index 2 showing 32.
 */
package cn.zenvanix.wheel.widget;

/**
 * min 到 max（含）的整数滚轮适配器。
 */
public class NumericWheelAdapter implements WheelAdapter {
	private int min;
	private int max;

	public NumericWheelAdapter(int min, int max) {
		this.min = min;
		this.max = max;
	}

	@Override
	public int getItemsCount() {
		return max - min + 1;
	}

	@Override
	public String getItem(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		return Integer.toString(min + index);
	}
}
