package cn.zenvanix.wheel.widget;
// SKELETON: replaced by issue 7
public class ArrayWheelAdapter<T> implements WheelAdapter {
	public ArrayWheelAdapter(T[] items) {}
}
