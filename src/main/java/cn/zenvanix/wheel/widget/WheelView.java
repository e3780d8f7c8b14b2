package cn.zenvanix.wheel.widget;
// SKELETON: replaced by issue 7
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
public class WheelView extends View {
	public WheelView(Context context, AttributeSet attrs) { super(context, attrs); }
	public void setAdapter(WheelAdapter adapter) {}
	public void setCurrentItem(int index) {}
	public int getCurrentItem() { return 0; }
	public void setLabel(String label) {}
	public void setVisibleItems(int count) {}
	public void setCyclic(boolean cyclic) {}
}
