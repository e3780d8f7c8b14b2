/*
 * Touch-driven picker drawn entirely in onDraw. currentItem indexes the adapter, and offset holds
 * the part of a drag smaller than one item, which is added to every row's y. onTouchEvent adds the
 * drag to offset, turns each full itemHeight into a one-step setCurrentItem call and snaps to a
 * whole item on release. setAdapter resets the position, and setCurrentItem wraps indexes only
 * while cyclic is on.
 */
package cn.zenvanix.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚轮选择器：在 onDraw 中画出当前项及其上下的可见项，当前项右侧画标签。
 * 上下拖动每越过一个条目高度，当前项就移动一格；循环模式下首尾相接。
 */
public class WheelView extends View {
	private WheelAdapter adapter;
	private int currentItem = 0;
	private int visibleItems = 5;
	private boolean cyclic = false;
	private String label;
	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bandPaint = new Paint();
	/**
	 * Row height fixed at 36dp; it is used for drawing, for measuring and for the size of a drag
	 * step.
	 */
	private final int itemHeight;
	// 拖动中未满一格的位移（像素）与上次触点
	private float offset;
	private float lastY;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		itemPaint.setTextSize(18 * density);
		itemPaint.setColor(Color.GRAY);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setTextSize(22 * density);
		valuePaint.setColor(Color.BLACK);
		valuePaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setFakeBoldText(true);
		bandPaint.setColor(0x332E9E5B);
		itemHeight = (int) (36 * density);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// A new adapter starts at its first item.
		currentItem = 0;
		offset = 0;
		requestLayout();
		invalidate();
	}

	/** 越界的序号在循环模式下绕回，否则被忽略 */
	public void setCurrentItem(int index) {
		int count = count();
		if (count == 0) {
			return;
		}
		if (cyclic) {
			// The double modulo keeps negative indexes in range: with 10 items, -1 becomes 9 and
			// 12 becomes 2.
			index = ((index % count) + count) % count;
		} else if (index < 0 || index >= count) {
			return;
		}
		if (index != currentItem) {
			currentItem = index;
			invalidate();
		}
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = Math.max(1, count);
		requestLayout();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	private int count() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height fits visibleItems rows plus vertical padding, e.g. 5 rows at density 2 give
		// 360px; the preferred width is three rows' height.
		int h = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		int w = resolveSize(itemHeight * 3, widthMeasureSpec);
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = count();
		float cy = getHeight() / 2f;
		float cx = getWidth() / 2f;
		// The highlight band is drawn even when there are no items.
		canvas.drawRect(0, cy - itemHeight / 2f, getWidth(), cy + itemHeight / 2f, bandPaint);
		if (count == 0) {
			return;
		}
		// One extra row above and below the visible ones lets text slide in during a drag;
		// visibleItems 5 draws offsets -3..3.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			}
			String text = adapter.getItem(index);
			// In non-cyclic mode, indexes past either end get null from the adapter and are
			// skipped.
			if (text == null) {
				continue;
			}
			Paint p = i == 0 ? valuePaint : itemPaint;
			float y = cy + i * itemHeight + offset;
			// Subtracting the mean of ascent and descent centres the text vertically on y.
			canvas.drawText(text, cx, y - (p.ascent() + p.descent()) / 2, p);
		}
		if (label != null) {
			String cur = adapter.getItem(currentItem);
			// The label starts 6px to the right of the current item's text edge.
			float x = cx + (cur == null ? 0 : valuePaint.measureText(cur) / 2) + 6;
			// valuePaint is shared with the item drawing, so its alignment is set to LEFT for the
			// label and then restored to CENTER.
			valuePaint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(label, x, cy + offset - (valuePaint.ascent() + valuePaint.descent()) / 2, valuePaint);
			valuePaint.setTextAlign(Paint.Align.CENTER);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || count() == 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			if (getParent() != null) {
				// Keeps a scrolling parent from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			offset += event.getY() - lastY;
			lastY = event.getY();
			// 向下拖出现上面的项（序号减小），向上拖序号增大；到头时停住
			while (Math.abs(offset) >= itemHeight) {
				int step = offset > 0 ? -1 : 1;
				int before = currentItem;
				setCurrentItem(currentItem + step);
				// An unchanged index means setCurrentItem refused the step, so the leftover offset
				// is dropped.
				if (before == currentItem) {
					offset = 0;
					break;
				}
				// Moves offset one row back toward zero, e.g. with itemHeight 72, an offset of -80
				// leaves -8 after one step up.
				offset += step * itemHeight;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 松手时超过半格就再走一格，然后对齐
			if (Math.abs(offset) > itemHeight / 2f) {
				setCurrentItem(currentItem + (offset > 0 ? -1 : 1));
			}
			offset = 0;
			invalidate();
			break;
		}
		// Returning true from ACTION_DOWN is what makes the later MOVE and UP events reach this
		// view.
		return true;
	}
}
