package cn.zenvanix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Day arithmetic on yyyyMMdd dates.
 */
public class DateCalculate {

	/** The date n days before the given yyyyMMdd date. */
	public String reduceDaysByLoop(String date, int n) throws ParseException {
		return addDaysByLoop(date, -n);
	}

	/** The date n days after the given yyyyMMdd date. */
	public String addDaysByLoop(String date, int n) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Calendar c = Calendar.getInstance();
		c.setTime(sdf.parse(date));
		c.add(Calendar.DAY_OF_MONTH, n);
		return sdf.format(c.getTime());
	}
}
