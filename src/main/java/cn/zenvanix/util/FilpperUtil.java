/*
 * Loads drawables by resource name as BitmapDrawables. Decoded bitmaps are shared through a map of
 * weak references that the caller owns, keyed by the same name; clearsingleCache drops one entry
 * from it.
 */
package cn.zenvanix.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 引导图片管理：按图片名取 drawable 中的图片，位图以弱引用存入调用方的缓存，
 * 不再显示的图片从缓存中去掉，内存不够时可被回收。
 */
public class FilpperUtil {

	private Context context;

	public FilpperUtil(Context context) {
		this.context = context;
	}

	/** 名为 name 的 drawable 图片；缓存中还在的位图直接用，否则重新解码并放入缓存 */
	public Drawable getcutBitmap(String name, ConcurrentHashMap<String, WeakReference<Bitmap>> cache) {
		Resources res = context.getResources();
		WeakReference<Bitmap> ref = cache.get(name);
		// No entry, or a bitmap the garbage collector has already reclaimed, both send the name
		// back to decoding.
		Bitmap bitmap = ref == null ? null : ref.get();
		if (bitmap == null) {
			// The name is looked up among this app's own drawables, so it must be a drawable
			// resource name without the file extension.
			int id = res.getIdentifier(name, "drawable", context.getPackageName());
			bitmap = BitmapFactory.decodeResource(res, id);
			cache.put(name, new WeakReference<Bitmap>(bitmap));
		}
		return new BitmapDrawable(res, bitmap);
	}

	/** 从缓存中去掉名为 name 的图片（正在显示它的 View 仍然持有它） */
	public void clearsingleCache(String name, ConcurrentHashMap<String, WeakReference<Bitmap>> cache) {
		cache.remove(name);
	}
}
