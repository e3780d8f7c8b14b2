/*
 * SeekBar whose range is set to 0..MAX_HEAT in the constructor and whose onTouchEvent returns
 * false, so progress changes only through code.
 */
package cn.zenvanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 每日热量的进度条：0–2500 大卡满格，只用来显示当天的总热量，不能用手拖动。
 */
public class Myseekbar extends SeekBar {
	public static final int MAX_HEAT = 2500;

	public Myseekbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMax(MAX_HEAT);
	}

	// 热量由当天的饮食记录决定，触摸不改变进度
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
