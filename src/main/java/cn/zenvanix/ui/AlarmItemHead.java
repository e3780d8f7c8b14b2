package cn.zenvanix.ui;
// SKELETON: replaced by issue 6
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
public class AlarmItemHead extends LinearLayout {
	public AlarmItemHead(Context context, AttributeSet attrs) { super(context, attrs); }
	public void setHeadname(String s) {}
	public void setCheckClock(boolean b) {}
	public void addChild(AlarmItemView v) {}
	public void addChildListener() {}
}
