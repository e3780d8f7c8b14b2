package cn.zenvanix.wheel.widget;
// SKELETON: replaced by issue 7
public class NumericWheelAdapter implements WheelAdapter {
	public NumericWheelAdapter(int min, int max) {}
}
