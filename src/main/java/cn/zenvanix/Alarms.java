package cn.zenvanix;
// SKELETON: replaced by issue 6
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
public class Alarms {
	public static Cursor getAlarmsCursor(ContentResolver resolver) { return null; }
	public static void enableAlarm(Context context, int id, boolean enabled) {}
}
