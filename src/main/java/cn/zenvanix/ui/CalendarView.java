package cn.zenvanix.ui;
// SKELETON: replaced by issue 4
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import java.util.Date;
public class CalendarView extends View {
	public CalendarView(Context context, AttributeSet attrs) { super(context, attrs); }
	public String getYearAndmonth() { return null; }
	public String getYearAndmonth2() { return null; }
	public void clickLeftMonth() {}
	public void clickRightMonth() {}
	public int getStartIndex() { return 0; }
	public void getMyWeight(float[] weight) {}
	public void setOnItemClickListener(OnItemClickListener l) {}
	public interface OnItemClickListener { void onItemClick(Date date); }
}
