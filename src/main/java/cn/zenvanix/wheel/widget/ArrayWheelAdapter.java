/*
 * Wheel adapter over the array the caller passed in, which it reads directly; out-of-range indexes
 * and null elements both yield null text.
 */
package cn.zenvanix.wheel.widget;

/**
 * 以数组为数据的滚轮适配器，每一项显示其 toString()。
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
	private T[] items;

	public ArrayWheelAdapter(T[] items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public String getItem(int index) {
		if (index < 0 || index >= items.length || items[index] == null) {
			return null;
		}
		return items[index].toString();
	}
}
