package cn.zenvanix.ui;
// SKELETON: replaced by issue 6
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
public class AlarmItemView extends LinearLayout {
	public AlarmItemView(Context context, AttributeSet attrs) { super(context, attrs); }
	public void setTiemText(String s) {}
	public void setDayText(String s) {}
	public void setChecked(boolean b) {}
	public void setClockListener(View.OnClickListener l) {}
}
