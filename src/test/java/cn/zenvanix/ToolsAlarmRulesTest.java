/*
 * Checks the reminder rules of Alarms and Alarm.DaysOfWeek against a fixed clock and against
 * Robolectric's shadow AlarmManager. next fixes now at 10:00 on a Wednesday and asks
 * calculateAlarm for the next hour:00 under a weekday bit mask in which bit 0 is Monday. day
 * formats the result as month-day hour. The remaining tests set, disable and fire reminders
 * through the application context, then inspect the scheduled alarms, the posted notifications and
 * the stored enabled flag.
 */
package cn.zenvanix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The reminders' rules: next time, repeat days, days text, cancelling, the alert. */
@RunWith(RobolectricTestRunner.class)
public class ToolsAlarmRulesTest {
    Application ctx = RuntimeEnvironment.getApplication();
    ShadowAlarmManager am = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));

    /** 2025-01-01 is a Wednesday; now is 10:00 that day. */
    static Calendar next(int hour, int days) {
        Calendar now = Calendar.getInstance();
        // Calendar months are zero based, so 0 is January; seconds are zeroed, but milliseconds
        // keep the current clock's value.
        now.set(2025, 0, 1, 10, 0, 0);
        return Alarms.calculateAlarm(hour, 0, new Alarm.DaysOfWeek(days), now);
    }

    static String day(Calendar c) {
        // MONTH is zero based, hence the +1, so month index 0 prints as 1.
        return c.get(Calendar.MONTH) + 1 + "-" + c.get(Calendar.DAY_OF_MONTH) + " " + c.get(Calendar.HOUR_OF_DAY);
    }

    @Test
    public void nextTimeTodayOrTomorrow() {
        assertEquals("1-1 11", day(next(11, 0)));
        // With no repeat days, an hour already past (9) or equal to now (10) rolls to the next
        // day, while 11 stays today.
        assertEquals("1-2 9", day(next(9, 0)));
        assertEquals("1-2 10", day(next(10, 0))); // 正是现在也算过去了
    }

    @Test
    public void repeatSkipsToNextChosenWeekday() {
        // Bit 0 alone means Monday, so from Wednesday the next hit is five days ahead. Bit 2 is
        // Wednesday, which fires today at 11 but only a week later at 9.
        assertEquals("1-6 9", day(next(9, 1)));       // 只选周一
        assertEquals("1-1 11", day(next(11, 1 << 2))); // 周三，今天还没到
        assertEquals("1-8 9", day(next(9, 1 << 2)));   // 周三，今天已过
    }

    @Test
    public void daysText() {
        assertEquals("不重复", new Alarm.DaysOfWeek(0).toString(ctx, true));
        assertEquals("", new Alarm.DaysOfWeek(0).toString(ctx, false));
        // 1|4|64 selects bits 0, 2 and 6, listed Monday, Wednesday, Sunday; 0x7f sets all seven
        // bits and reads as every day. No days reads 不重复 only when the flag is true and is
        // otherwise empty.
        assertEquals("周一 周三 周日", new Alarm.DaysOfWeek(1 | 4 | 64).toString(ctx, false));
        assertEquals("每天", new Alarm.DaysOfWeek(0x7f).toString(ctx, false));
    }

    @Test
    public void disablingCancels() {
        int id = Alarms.setAlarm(ctx, new Alarm("alarm_walk"));
        // One enabled reminder holds one AlarmManager entry. Disabling must remove that entry and
        // also store enabled as false.
        assertEquals(1, am.getScheduledAlarms().size());
        Alarms.enableAlarm(ctx, id, false);
        assertEquals(0, am.getScheduledAlarms().size());
        assertFalse(Alarms.getAlarm(ctx.getContentResolver(), id).enabled);
    }

    @Test
    public void firedReminderAlertsAndRepeats() {
        Calendar c = Calendar.getInstance();
        // One minute ahead keeps the trigger in the future; hour and minute for both reminders are
        // copied from this calendar.
        c.add(Calendar.MINUTE, 1);
        Alarm walk = new Alarm("alarm_walk"), once = new Alarm("alarm_tizhong");
        walk.hour = once.hour = c.get(Calendar.HOUR_OF_DAY);
        walk.minutes = once.minutes = c.get(Calendar.MINUTE);
        walk.daysOfWeek = new Alarm.DaysOfWeek(0x7f);
        Alarms.setAlarm(ctx, walk);
        Alarms.setAlarm(ctx, once);
        long t = am.peekNextScheduledAlarm().getTriggerAtMs();
        // Firing every scheduled alarm and then idling the main looper lets both notifications be
        // posted before they are read.
        for (ShadowAlarmManager.ScheduledAlarm a : am.getScheduledAlarms()) am.fireAlarm(a);
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> ns = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        Set<String> titles = new HashSet<>();
        for (Notification n : ns) titles.add(n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(new HashSet<>(Arrays.asList("饭后散步提醒", "体重测试提醒")), titles);
        assertEquals(1, am.getScheduledAlarms().size()); // 每天的定到明天，只响一次的关掉
        // The daily reminder must be rescheduled exactly 86400000 ms (one day) after the first
        // trigger. The one-off reminder must be left unscheduled and stored as disabled.
        assertEquals(t + 86400000L, am.peekNextScheduledAlarm().getTriggerAtMs());
        assertFalse(Alarms.getAlarm(ctx.getContentResolver(), once.id).enabled);
    }
}
