package cn.zenvanix.util;
// SKELETON: replaced by issue 8
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
public class FilpperUtil {
	public FilpperUtil(Context context) {}
	public Drawable getcutBitmap(String name, ConcurrentHashMap<String, WeakReference<Bitmap>> cache) { return null; }
	public void clearsingleCache(String name, ConcurrentHashMap<String, WeakReference<Bitmap>> cache) {}
}
