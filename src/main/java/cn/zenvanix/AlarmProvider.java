package cn.zenvanix;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * 提醒的 ContentProvider（cn.zenvanix.alarm）：alarm 是全部提醒，alarm/# 是一条。
 * 数据存在自己的 alarms.db 里。
 */
public class AlarmProvider extends ContentProvider {
	private static final String TABLE = "alarms";
	private static final int ALARMS = 1, ALARMS_ID = 2;
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		MATCHER.addURI("cn.zenvanix.alarm", "alarm", ALARMS);
		MATCHER.addURI("cn.zenvanix.alarm", "alarm/#", ALARMS_ID);
	}
	private SQLiteOpenHelper mHelper;

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, "alarms.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("create table alarms(_id integer primary key autoincrement, hour integer, minutes integer, daysofweek integer, enabled integer, label text)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	@Override
	public boolean onCreate() {
		mHelper = new DatabaseHelper(getContext());
		return true;
	}

	/** alarm/# 时把 "_id=?" 加进条件，args() 给出相应的参数 */
	private String where(Uri u, String s) {
		switch (MATCHER.match(u)) {
		case ALARMS:
			return s;
		case ALARMS_ID:
			return "_id=?" + (s == null ? "" : " and (" + s + ")");
		default:
			throw new IllegalArgumentException("Unknown URL " + u);
		}
	}

	private String[] args(Uri u, String[] a) {
		if (MATCHER.match(u) != ALARMS_ID) return a;
		int n = a == null ? 0 : a.length;
		String[] r = new String[n + 1];
		r[0] = String.valueOf(ContentUris.parseId(u));
		if (n > 0) System.arraycopy(a, 0, r, 1, n);
		return r;
	}

	@Override
	public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
		Cursor c = mHelper.getReadableDatabase().query(TABLE, p, where(u, s), args(u, a), null, null, o);
		c.setNotificationUri(getContext().getContentResolver(), u);
		return c;
	}

	@Override
	public String getType(Uri u) {
		return MATCHER.match(u) == ALARMS_ID ? "vnd.android.cursor.item/alarms" : "vnd.android.cursor.dir/alarms";
	}

	@Override
	public Uri insert(Uri u, ContentValues v) {
		if (MATCHER.match(u) != ALARMS) throw new IllegalArgumentException("Cannot insert into URL " + u);
		long id = mHelper.getWritableDatabase().insert(TABLE, null, v);
		Uri row = ContentUris.withAppendedId(Alarms.CONTENT_URI, id);
		getContext().getContentResolver().notifyChange(row, null);
		return row;
	}

	@Override
	public int delete(Uri u, String s, String[] a) {
		int n = mHelper.getWritableDatabase().delete(TABLE, where(u, s), args(u, a));
		getContext().getContentResolver().notifyChange(u, null);
		return n;
	}

	@Override
	public int update(Uri u, ContentValues v, String s, String[] a) {
		int n = mHelper.getWritableDatabase().update(TABLE, v, where(u, s), args(u, a));
		getContext().getContentResolver().notifyChange(u, null);
		return n;
	}
}
