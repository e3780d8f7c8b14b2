package cn.zenvanix.ui;
// SKELETON: replaced by issue 5
import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;
public class Myseekbar extends SeekBar {
	public Myseekbar(Context context, AttributeSet attrs) { super(context, attrs); }
}
