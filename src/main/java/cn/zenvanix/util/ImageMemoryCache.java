/*
 * Process-wide bitmap cache: the static LruCache is shared by every instance and keyed by URL.
 */
package cn.zenvanix.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存，所有页面共用；超过容量时先淘汰最久未用的图片。
 */
public class ImageMemoryCache {
	/**
	 * The budget is an eighth of the heap limit, capped at 16 MB and measured in bytes through
	 * sizeOf; e.g. a 64 MB heap gives 8 MB.
	 */
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, 16 * 1024 * 1024)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};

	public Bitmap getBitmapFromCache(String url) {
		return cache.get(url);
	}

	public void addBitmapToCache(String url, Bitmap bitmap) {
		if (url != null && bitmap != null) {
			cache.put(url, bitmap);
		}
	}
}
