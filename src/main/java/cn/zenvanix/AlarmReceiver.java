package cn.zenvanix;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 提醒到时：发一条写着提醒名字的通知（点开进提醒设置），重复的定到下一次，只响一次的关掉。
 */
public class AlarmReceiver extends BroadcastReceiver {
	static final String CHANNEL = "alarm";

	public void onReceive(Context context, Intent intent) {
		int id = intent.getIntExtra(Alarms.ALARM_ID, -1);
		Alarm alarm = Alarms.getAlarm(context.getContentResolver(), id);
		if (alarm == null || !alarm.enabled) return;

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder b;
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL, "提醒", NotificationManager.IMPORTANCE_HIGH));
			b = new Notification.Builder(context, CHANNEL);
		} else {
			b = new Notification.Builder(context);
		}
		Intent open = new Intent(context, ToolsAlarm.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
		b.setSmallIcon(R.drawable.stat_notify_alarm)
				.setContentTitle(alarm.getName())
				.setContentText("到时间了：" + alarm.hour + ":" + String.format("%02d", alarm.minutes))
				.setAutoCancel(true)
				.setDefaults(Notification.DEFAULT_ALL)
				.setContentIntent(PendingIntent.getActivity(context, id, open, flags));
		nm.notify(id, b.build());

		if (alarm.daysOfWeek.isRepeatSet()) {
			// 从下一分钟算起，避免提前一点响时又定回这一次
			Alarms.schedule(context, alarm, System.currentTimeMillis() + 60000);
		} else {
			Alarms.enableAlarm(context, id, false);
		}
	}
}
