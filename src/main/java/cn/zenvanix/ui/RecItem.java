package cn.zenvanix.ui;
// SKELETON: replaced by issue 3
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
public class RecItem {
	public RecItem(View row) {}
	public ImageView getFace() { return null; }
	public TextView getTitle() { return null; }
	public TextView getTid() { return null; }
	public TextView getAddtime() { return null; }
	public TextView getContent() { return null; }
}
