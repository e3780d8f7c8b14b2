/*
 * Custom-drawn month grid. month holds the first day of the shown month, and each cell index 0..41
 * maps to a date by moving that day by index minus firstCell(). onMeasure sizes the view from its
 * width, onDraw paints the weekday row, the 42 dates, today's highlight and any non-zero weights,
 * and onTouchEvent turns a down/up pair on one in-month cell into onItemClick. clickLeftMonth and
 * clickRightMonth clear the weights, so the caller must pass a new array for the new month.
 */
package cn.zenvanix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * 月历：一行星期标题加 6x7 个日期格，星期日在第一列。
 * 本月 1 日所在格为 (getStartIndex()==1 ? 7 : getStartIndex()-1)，即 1 日为星期日时
 * 第一行整行显示上个月的最后一周；其余格显示上月、下月的日期（灰色）。
 * getMyWeight 传入的 42 个体重按同样的格子序号画在日期下方，点本月的某一天回调 onItemClick。
 */
public class CalendarView extends View {
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	/** 当前显示的月份，固定为该月 1 日 */
	private final Calendar month = Calendar.getInstance();
	/**
	 * Indexed by cell, not by day of month; getMyWeight stores the caller's array itself.
	 */
	private float[] weight = new float[42];
	private OnItemClickListener listener;
	private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint weightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint todayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	/**
	 * Cell under the last ACTION_DOWN, or -1 once ACTION_UP has been handled.
	 */
	private int downIndex = -1;

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		dayPaint.setTextSize(16 * density);
		dayPaint.setTextAlign(Paint.Align.CENTER);
		weightPaint.setTextSize(12 * density);
		weightPaint.setTextAlign(Paint.Align.CENTER);
		weightPaint.setColor(Color.parseColor("#F64B9A"));
		todayPaint.setColor(Color.parseColor("#C8E6C9"));
		linePaint.setColor(Color.LTGRAY);
		// Pinning day 1 keeps every later month.add on the first of a month and gives
		// getStartIndex its meaning.
		month.set(Calendar.DAY_OF_MONTH, 1);
	}

	public interface OnItemClickListener {
		void onItemClick(Date date);
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		listener = l;
	}

	/** 标题用，如 "2024-3月" */
	public String getYearAndmonth() {
		return getYearAndmonth2() + "月";
	}

	/** 解析用，如 "2024-3" */
	public String getYearAndmonth2() {
		return month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1);
	}

	public void clickLeftMonth() {
		month.add(Calendar.MONTH, -1);
		// A fresh zeroed array hides the previous month's weights until new ones are passed in.
		getMyWeight(new float[42]);
	}

	public void clickRightMonth() {
		month.add(Calendar.MONTH, 1);
		getMyWeight(new float[42]);
	}

	/** 本月 1 日是星期几：1 = 星期日 … 7 = 星期六 */
	public int getStartIndex() {
		return month.get(Calendar.DAY_OF_WEEK);
	}

	/** 各格子（0..41）要显示的体重，0 表示没有记录 */
	public void getMyWeight(float[] weight) {
		this.weight = weight;
		invalidate();
	}

	private int firstCell() {
		int start = getStartIndex();
		// Example: a month that starts on Wednesday (4) begins at cell 3; one that starts on
		// Sunday (1) begins at cell 7, so row 0 holds the previous month's last week.
		return start == 1 ? 7 : start - 1;
	}

	/** 格子 index 对应的日期 */
	private Calendar cellDate(int index) {
		Calendar c = (Calendar) month.clone();
		// Negative offsets roll back into the previous month, e.g. cell 0 with firstCell 3 is
		// three days before the 1st.
		c.add(Calendar.DAY_OF_MONTH, index - firstCell());
		return c;
	}

	private boolean inMonth(int index) {
		int d = index - firstCell();
		// A 30-day month with firstCell 3 accepts cells 3..32.
		return d >= 0 && d < month.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	private float cellWidth() {
		return getWidth() / 7f;
	}

	private float headHeight() {
		return cellWidth() / 2;
	}

	private float cellHeight() {
		return (getHeight() - headHeight()) / 6f;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			// An unconstrained width falls back to seven 48dp columns.
			w = (int) (7 * 48 * getResources().getDisplayMetrics().density);
		}
		// Header of w/14 (half a cell width) plus six rows, each 0.8 of a cell width; e.g. w=700
		// gives 50 + 480 = 530, which resolveSize may still override.
		int h = (int) (w / 14f + 6 * w / 7f * 0.8f);
		setMeasuredDimension(w, resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cw = cellWidth(), ch = cellHeight(), hh = headHeight();
		dayPaint.setColor(Color.DKGRAY);
		for (int i = 0; i < 7; i++) {
			canvas.drawText(WEEK[i], cw * i + cw / 2, hh * 0.7f, dayPaint);
		}
		Calendar today = Calendar.getInstance();
		for (int i = 0; i < 42; i++) {
			float left = cw * (i % 7), top = hh + ch * (i / 7);
			Calendar c = cellDate(i);
			// Year plus day-of-year also finds today when it falls in a grey cell of a
			// neighbouring month.
			if (c.get(Calendar.YEAR) == today.get(Calendar.YEAR)
					&& c.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
				canvas.drawRect(left, top, left + cw, top + ch, todayPaint);
			}
			canvas.drawLine(left, top, left + cw, top, linePaint);
			dayPaint.setColor(inMonth(i) ? Color.BLACK : Color.LTGRAY);
			canvas.drawText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)), left + cw / 2, top + ch * 0.45f, dayPaint);
			// Zero means no record; the length check lets an array shorter than 42 be passed.
			if (weight != null && i < weight.length && weight[i] > 0) {
				canvas.drawText(String.valueOf(weight[i]), left + cw / 2, top + ch * 0.85f, weightPaint);
			}
		}
	}

	private int cellAt(float x, float y) {
		if (y < headHeight() || x < 0 || x >= getWidth() || y >= getHeight()) {
			return -1;
		}
		// Row from the distance below the header, column from x; e.g. with cw=100, ch=80, hh=50, a
		// touch at (250, 215) gives row 2, column 2, cell 16.
		return (int) ((y - headHeight()) / cellHeight()) * 7 + (int) (x / cellWidth());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int index = cellAt(event.getX(), event.getY());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downIndex = index;
			return true;
		case MotionEvent.ACTION_UP:
			// 按下和抬起在同一个本月日期格才算点击
			if (index >= 0 && index == downIndex && inMonth(index)) {
				// performClick runs any ordinary OnClickListener before the date callback.
				performClick();
				if (listener != null) {
					listener.onItemClick(cellDate(index).getTime());
				}
			}
			downIndex = -1;
			return true;
		}
		// ACTION_MOVE and other actions go to View's default handling and leave downIndex
		// unchanged.
		return super.onTouchEvent(event);
	}
}
