/*
 * Walks the reminder list ToolsAlarm through SetAlarm and back. setReminderFromList collapses and
 * reopens the meal section, then opens the lunch row to create a reminder with no alarm_id extra
 * and sets it to 12:05 on Monday and Friday. It then cycles the list through stop and restart to
 * see the new time, days and on icons, reopens the row to load the saved reminder, and checks the
 * single AlarmManager entry. res reads which drawable resource an ImageView was created from.
 */
package cn.zenvanix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

/** A reminder row opens SetAlarm; the saved reminder shows in the list and is scheduled. */
@RunWith(RobolectricTestRunner.class)
public class ToolsAlarmTest {
    static int res(View v, int id) {
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void setReminderFromList() {
        ActivityController<ToolsAlarm> c = Robolectric.buildActivity(ToolsAlarm.class).setup();
        ToolsAlarm list = c.get();
        // The head row toggles the visibility of the meal rows, and its head_check icon goes from
        // off to on once the lunch reminder is saved.
        View row = list.findViewById(R.id.alarm_lunch), head = list.findViewById(R.id.alarm_meal_head);
        assertEquals(R.drawable.alarm_clock_off, res(head, R.id.head_check));
        head.performClick(); // 点标题收起三餐
        assertEquals(View.GONE, row.getVisibility());
        head.performClick();
        row.performClick();
        Intent it = shadowOf(list).getNextStartedActivity();
        assertEquals(SetAlarm.class.getName(), it.getComponent().getClassName());
        assertEquals("alarm_lunch", it.getStringExtra("label"));
        // A new reminder is opened without alarm_id. The second SetAlarm, started from the saved
        // row, must show hour 12 instead.
        assertFalse(it.hasExtra("alarm_id"));

        SetAlarm set = Robolectric.buildActivity(SetAlarm.class, it).setup().get();
        assertEquals("午餐提醒", ((TextView) set.findViewById(R.id.label)).getText().toString());
        TimePicker p = (TimePicker) set.findViewById(R.id.timeDisplay);
        p.setCurrentHour(12);
        p.setCurrentMinute(5);
        LinearLayout days = (LinearLayout) set.findViewById(R.id.daysOfWeek);
        ((CheckBox) days.getChildAt(0)).setChecked(true);
        ((CheckBox) days.getChildAt(4)).setChecked(true);
        set.findViewById(R.id.alarm_save).performClick();
        assertTrue(set.isFinishing());

        // Cycling through stop and restart makes the list reload the stored reminders, as it would
        // on returning from SetAlarm.
        c.pause().stop().restart().start().resume();
        assertEquals("12:05", ((TextView) row.findViewById(R.id.timeDisplay)).getText().toString());
        assertEquals("周一 周五", ((TextView) row.findViewById(R.id.daysOfWeek)).getText().toString());
        assertEquals(R.drawable.alarm_clock_on, res(row, R.id.clock_onoff));
        assertEquals(R.drawable.alarm_clock_on, res(head, R.id.head_check));
        row.performClick();
        SetAlarm again = Robolectric.buildActivity(SetAlarm.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(12, (int) ((TimePicker) again.findViewById(R.id.timeDisplay)).getCurrentHour()); // 已有的提醒

        ShadowAlarmManager am = shadowOf((AlarmManager) list.getSystemService(android.content.Context.ALARM_SERVICE));
        assertEquals(1, am.getScheduledAlarms().size());
        // The trigger must fall at 12:05 on a Monday or a Friday, whichever comes first from the
        // current clock.
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(am.getNextScheduledAlarm().getTriggerAtMs());
        assertEquals(12, next.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, next.get(Calendar.MINUTE));
        int day = next.get(Calendar.DAY_OF_WEEK);
        assertTrue(day == Calendar.MONDAY || day == Calendar.FRIDAY);
    }
}
