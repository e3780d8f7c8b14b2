package cn.zenvanix;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import java.util.Calendar;

/**
 * 提醒的读写（经 AlarmProvider）和用 AlarmManager 定时。
 */
public class Alarms {
	public static final Uri CONTENT_URI = Uri.parse("content://cn.zenvanix.alarm/alarm");
	static final String[] COLUMNS = { "_id", "hour", "minutes", "daysofweek", "enabled", "label" };
	public static final String ALARM_ID = "alarm_id";

	/** 所有提醒，按 _id 排序 */
	public static Cursor getAlarmsCursor(ContentResolver resolver) {
		return resolver.query(CONTENT_URI, COLUMNS, null, null, "_id");
	}

	/** 按 id 读一条提醒，没有时返回 null */
	public static Alarm getAlarm(ContentResolver resolver, int id) {
		Cursor c = resolver.query(ContentUris.withAppendedId(CONTENT_URI, id), COLUMNS, null, null, null);
		try {
			return c != null && c.moveToFirst() ? new Alarm(c) : null;
		} finally {
			if (c != null) c.close();
		}
	}

	/** 保存提醒（新的插入，旧的更新），然后按它的开关定时或取消 */
	public static int setAlarm(Context context, Alarm alarm) {
		ContentValues v = new ContentValues();
		v.put("hour", alarm.hour);
		v.put("minutes", alarm.minutes);
		v.put("daysofweek", alarm.daysOfWeek.getCoded());
		v.put("enabled", alarm.enabled ? 1 : 0);
		v.put("label", alarm.label);
		ContentResolver cr = context.getContentResolver();
		if (alarm.id == -1) {
			alarm.id = (int) ContentUris.parseId(cr.insert(CONTENT_URI, v));
		} else {
			cr.update(ContentUris.withAppendedId(CONTENT_URI, alarm.id), v, null, null);
		}
		schedule(context, alarm, System.currentTimeMillis());
		return alarm.id;
	}

	/** 保存提醒的开关，并定时下一次或取消 */
	public static void enableAlarm(Context context, int id, boolean enabled) {
		ContentValues v = new ContentValues();
		v.put("enabled", enabled ? 1 : 0);
		context.getContentResolver().update(ContentUris.withAppendedId(CONTENT_URI, id), v, null, null);
		Alarm alarm = getAlarm(context.getContentResolver(), id);
		if (alarm != null) schedule(context, alarm, System.currentTimeMillis());
		else cancel(context, id);
	}

	/** 开着的提醒定在 now 之后的下一次，关着的取消 */
	static void schedule(Context context, Alarm alarm, long now) {
		if (!alarm.enabled) {
			cancel(context, alarm.id);
			return;
		}
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(now);
		long time = calculateAlarm(alarm.hour, alarm.minutes, alarm.daysOfWeek, c).getTimeInMillis();
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// 能定准时的就定准时（Android 12 起要用户允许），否则交给系统在那时前后提醒
		if (Build.VERSION.SDK_INT < 19 || Build.VERSION.SDK_INT >= 31 && !am.canScheduleExactAlarms()) {
			am.set(AlarmManager.RTC_WAKEUP, time, pending(context, alarm.id));
		} else {
			am.setExact(AlarmManager.RTC_WAKEUP, time, pending(context, alarm.id));
		}
	}

	static void cancel(Context context, int id) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(pending(context, id));
	}

	/** 每条提醒一个 PendingIntent（请求码即 id），取消时能找回同一个 */
	private static PendingIntent pending(Context context, int id) {
		Intent it = new Intent(context, AlarmReceiver.class).putExtra(ALARM_ID, id);
		int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
		return PendingIntent.getBroadcast(context, id, it, flags);
	}

	/**
	 * now 之后的下一次：今天的时间已过（或正是现在）就从明天算，再跳到下一个选中的星期。
	 */
	static Calendar calculateAlarm(int hour, int minute, Alarm.DaysOfWeek days, Calendar now) {
		Calendar c = (Calendar) now.clone();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		if (!c.after(now)) c.add(Calendar.DAY_OF_YEAR, 1);
		c.add(Calendar.DAY_OF_YEAR, days.getNextAlarm(c));
		return c;
	}
}
