package cn.zenvanix.wheel.widget;
// SKELETON: replaced by issue 7
public interface WheelAdapter {
}
