/*
 * Disk cache of PNG files in an images folder under the application's cache directory; getImage
 * decodes a file and saveBmpToSd writes one, and both find the file through file(url).
 */
package cn.zenvanix.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.zenvanix.HealthApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片文件缓存，存在应用自己的缓存目录里，文件名由图片地址得出。
 */
public class ImageFileCache {
	private static final String DIR = "images";

	public Bitmap getImage(String url) {
		File f = file(url);
		if (f == null || !f.exists()) {
			return null;
		}
		Bitmap bm = BitmapFactory.decodeFile(f.getPath());
		if (bm == null) {
			f.delete(); // 文件已损坏
		} else {
			// Each hit updates the file's modification time, which records recent use.
			f.setLastModified(System.currentTimeMillis());
		}
		return bm;
	}

	public void saveBmpToSd(Bitmap bm, String url) {
		File f = file(url);
		if (bm == null || f == null) {
			return;
		}
		try {
			f.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(f);
			bm.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			f.delete();
		}
	}

	private File file(String url) {
		if (url == null || HealthApplication.getInstance() == null) {
			return null;
		}
		File dir = new File(HealthApplication.getInstance().getCacheDir(), DIR);
		// The name combines the URL's hash in hex with its length, e.g. a 20-character URL whose
		// hash is 0x1a2b gives 1a2b_20.png, so any URL becomes a valid file name.
		return new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length() + ".png");
	}
}
