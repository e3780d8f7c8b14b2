package cn.zenvanix.util;
// SKELETON: replaced by issue 3
import android.widget.ImageView;
public class LoadImage {
	public void addTask(String url, ImageView img) {}
	public void doTask() {}
}
