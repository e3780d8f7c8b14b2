package cn.zenvanix;
// SKELETON: replaced by issue 6
import android.content.Context;
import android.database.Cursor;
public class Alarm {
	public int id;
	public boolean enabled;
	public int hour;
	public int minutes;
	public String label;
	public DaysOfWeek daysOfWeek;
	public Alarm(Cursor c) {}
	public static class DaysOfWeek {
		public String toString(Context context, boolean showNever) { return null; }
	}
}
