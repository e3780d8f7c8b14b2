package cn.zenvanix.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GetTimeUtil {

	/** The time given in unix seconds, as "yyyy-MM-dd HH:mm". */
	public static String getTime(int unixSeconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(unixSeconds * 1000L));
	}
}
