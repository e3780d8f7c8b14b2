package cn.zenvanix;

import android.content.Context;
import android.database.Cursor;

import java.util.Calendar;

/**
 * 一条提醒：数据库 alarms 表的一行。label 是提醒的键（如 alarm_breakfast），NAMES 给出它的名字。
 */
public class Alarm {
	// 列的顺序与 Alarms.COLUMNS 一致
	static final int ID = 0, HOUR = 1, MINUTES = 2, DAYS = 3, ENABLED = 4, LABEL = 5;
	static final String[] LABELS = { "alarm_tizhong", "alarm_xiguan", "alarm_youyang", "alarm_walk",
			"alarm_breakfast", "alarm_lunch", "alarm_dinner" };
	static final String[] NAMES = { "体重测试提醒", "习惯改善提醒", "有氧运动提醒", "饭后散步提醒",
			"早餐提醒", "午餐提醒", "晚餐提醒" };

	public int id = -1;
	public boolean enabled = true;
	public int hour = 8;
	public int minutes;
	public String label;
	public DaysOfWeek daysOfWeek = new DaysOfWeek(0);

	public Alarm(Cursor c) {
		id = c.getInt(ID);
		hour = c.getInt(HOUR);
		minutes = c.getInt(MINUTES);
		daysOfWeek = new DaysOfWeek(c.getInt(DAYS));
		enabled = c.getInt(ENABLED) == 1;
		label = c.getString(LABEL);
	}

	public Alarm(String label) {
		this.label = label;
	}

	/** 提醒的名字，用于设置页标题和通知 */
	public String getName() {
		for (int i = 0; i < LABELS.length; i++) {
			if (LABELS[i].equals(label)) return NAMES[i];
		}
		return label;
	}

	/**
	 * 重复的星期，按位保存：第 0 位周一 …… 第 6 位周日。0 表示不重复（只响一次）。
	 */
	public static class DaysOfWeek {
		static final String[] DAY_NAMES = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
		int days;

		public DaysOfWeek(int days) {
			this.days = days;
		}

		public boolean isSet(int day) {
			return (days & (1 << day)) != 0;
		}

		public void set(int day, boolean set) {
			days = set ? days | (1 << day) : days & ~(1 << day);
		}

		public int getCoded() {
			return days;
		}

		public boolean isRepeatSet() {
			return days != 0;
		}

		/** 重复的日子作为文字：不重复时 showNever 决定显示"不重复"还是空串 */
		public String toString(Context context, boolean showNever) {
			if (days == 0) return showNever ? "不重复" : "";
			if (days == 0x7f) return "每天";
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < 7; i++) {
				if (isSet(i)) sb.append(sb.length() > 0 ? " " : "").append(DAY_NAMES[i]);
			}
			return sb.toString();
		}

		/** 从 c 那天起，到下一个选中的日子还有几天；不重复时为 0 */
		public int getNextAlarm(Calendar c) {
			if (days == 0) return 0;
			// Calendar 的周一是 2，换成第 0 位
			int today = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
			int n = 0;
			while (!isSet((today + n) % 7)) n++;
			return n;
		}
	}
}
