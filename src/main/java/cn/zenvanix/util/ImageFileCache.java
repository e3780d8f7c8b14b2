package cn.zenvanix.util;
// SKELETON: replaced by issue 3
import android.graphics.Bitmap;
public class ImageFileCache {
	public Bitmap getImage(String url) { return null; }
	public void saveBmpToSd(Bitmap bm, String url) {}
}
