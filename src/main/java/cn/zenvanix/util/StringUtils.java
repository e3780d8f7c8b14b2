/*
 * Converts between pixels and dp using the display density, adding 0.5 before truncating to round
 * to the nearest value; e.g. 10dp at density 1.5 gives 15px.
 */
package cn.zenvanix.util;

import android.content.Context;

public class StringUtils {

	/** Pixels to density-independent pixels. */
	public static int px2dip(Context context, float px) {
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Density-independent pixels to pixels. */
	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
