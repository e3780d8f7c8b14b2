/*
 * Callers queue (url, ImageView) pairs with addTask, which shows a bitmap from memory at once if
 * one is there, and then call doTask to hand the queued pairs to a shared pool. Each worker looks
 * in memory, then on disk, then downloads; it saves a downloaded bitmap to disk and puts whatever
 * it found into memory.
 */
package cn.zenvanix.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载图片：addTask 登记，doTask 在后台线程依次从内存缓存、文件缓存、网络取图，
 * 回到主线程时只有 ImageView 的 tag 仍是这个地址才显示（列表行可能已被复用）。
 */
public class LoadImage {
	/**
	 * Static, so every LoadImage shares the same three worker threads.
	 */
	private static final ExecutorService pool = Executors.newFixedThreadPool(3);
	private final ImageMemoryCache memoryCache = new ImageMemoryCache();
	private final ImageFileCache fileCache = new ImageFileCache();
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Read and written only inside synchronized(tasks) blocks.
	 */
	private final List<Task> tasks = new ArrayList<Task>();

	private static class Task {
		String url;
		ImageView img;
	}

	public void addTask(String url, ImageView img) {
		Bitmap bm = memoryCache.getBitmapFromCache(url);
		if (bm != null) {
			img.setImageBitmap(bm);
			return;
		}
		Task t = new Task();
		t.url = url;
		t.img = img;
		synchronized (tasks) {
			tasks.add(t);
		}
	}

	public void doTask() {
		List<Task> todo;
		synchronized (tasks) {
			// Copying and clearing under the lock means pairs added while tasks are being
			// submitted wait for the next doTask.
			todo = new ArrayList<Task>(tasks);
			tasks.clear();
		}
		for (final Task t : todo) {
			pool.submit(new Runnable() {
				@Override
				public void run() {
					final Bitmap bm = load(t.url);
					if (bm != null) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								// The ImageView's tag must have been set to this URL beforehand,
								// or the bitmap is never shown.
								if (t.url.equals(t.img.getTag())) {
									t.img.setImageBitmap(bm);
								}
							}
						});
					}
				}
			});
		}
	}

	private Bitmap load(String url) {
		Bitmap bm = memoryCache.getBitmapFromCache(url);
		if (bm == null) {
			bm = fileCache.getImage(url);
			if (bm == null) {
				bm = ImageGetForHttp.downloadBitmap(url);
				// saveBmpToSd and addBitmapToCache both ignore a null bitmap, so a failed download
				// leaves both caches untouched.
				fileCache.saveBmpToSd(bm, url);
			}
			memoryCache.addBitmapToCache(url, bm);
		}
		return bm;
	}
}
