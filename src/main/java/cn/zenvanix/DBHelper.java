package cn.zenvanix;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * The app's SQLite database. Queries hand back a copy of their rows, so a cursor stays readable
 * after close().
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "health.db";
	private static final int DB_VERSION = 1;
	private final Context context;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table weight(id integer primary key autoincrement, addtime text, weight text)");
		db.execSQL("create table recommend(id integer primary key autoincrement, tid integer, title text, content text, addtime text, bigface text, t_img text)");
		db.execSQL("create table food(id integer primary key autoincrement, fid integer, title text, heat integer)");
		db.execSQL("create table meal(id integer primary key autoincrement, title text, eat_time text, weight integer, heat integer, addtime text)");
		db.execSQL("create table cache(id integer primary key autoincrement, keyword text, content text, isok integer)");
		db.execSQL("create table course(id integer primary key autoincrement, cid integer, title text, content text)");
		db.execSQL("create table deals(id integer primary key autoincrement, meal text, raw_materials text)");
		loadDeals(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Fills deals from the recipes the app ships (assets/deals.xml: RECORD elements with meal and raw_materials). */
	private void loadDeals(SQLiteDatabase db) {
		try {
			InputStream is = context.getAssets().open("deals.xml");
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8");
			ContentValues cv = null;
			for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
				if (e == XmlPullParser.START_TAG) {
					if (parser.getName().equals("RECORD")) {
						cv = new ContentValues();
					} else if (cv != null) {
						cv.put(parser.getName(), parser.nextText().trim());
					}
				} else if (e == XmlPullParser.END_TAG && parser.getName().equals("RECORD")) {
					db.insert("deals", null, cv);
				}
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Cursor rawQuery(String sql, String[] args) {
		return copy(getWritableDatabase().rawQuery(sql, args));
	}

	public Cursor query(String table, String selection, String orderBy, String limit) {
		return copy(getWritableDatabase().query(table, null, selection, null, null, null, orderBy, limit));
	}

	public long insert(String table, ContentValues values) {
		return getWritableDatabase().insert(table, null, values);
	}

	public int delete(String table, String where, String[] args) {
		return getWritableDatabase().delete(table, where, args);
	}

	private static Cursor copy(Cursor c) {
		MatrixCursor m = new MatrixCursor(c.getColumnNames(), c.getCount());
		while (c.moveToNext()) {
			Object[] row = new Object[c.getColumnCount()];
			for (int i = 0; i < row.length; i++) {
				switch (c.getType(i)) {
				case Cursor.FIELD_TYPE_INTEGER:
					row[i] = c.getLong(i);
					break;
				case Cursor.FIELD_TYPE_FLOAT:
					row[i] = c.getDouble(i);
					break;
				case Cursor.FIELD_TYPE_BLOB:
					row[i] = c.getBlob(i);
					break;
				default:
					row[i] = c.getString(i);
				}
			}
			m.addRow(row);
		}
		c.close();
		return m;
	}
}
