package cn.zenvanix.util;
// SKELETON: replaced by issue 3
import android.graphics.Bitmap;
public class ImageGetForHttp {
	public static Bitmap downloadBitmap(String url) { return null; }
}
