package cn.zenvanix.util;
// SKELETON: replaced by issue 3
import android.graphics.Bitmap;
public class ImageMemoryCache {
	public Bitmap getBitmapFromCache(String url) { return null; }
	public void addBitmapToCache(String url, Bitmap bitmap) {}
}
