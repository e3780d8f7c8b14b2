package cn.zenvanix.wheel.widget;

/**
 * 滚轮的数据源：条目个数和每一条的文字。
 */
public interface WheelAdapter {
	/** 条目个数 */
	int getItemsCount();

	/** 第 index 条的文字，越界时为 null */
	String getItem(int index);
}
