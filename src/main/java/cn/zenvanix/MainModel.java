/*
 * Wraps DBHelper with typed reads and writes for the recommend, food, meal, course and cache
 * tables. Reads map cursor rows into RecModel, Course, HashMap or ContentValues and close the
 * cursor before returning. Every write method holds the static _writeLock, so writes are
 * serialized across all MainModel instances; reads take no lock. The cache table stores login data
 * as keyword/content rows: userLogin writes them, userInfo reads uid and login_key, and logout
 * removes them.
 */
package cn.zenvanix;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.zenvanix.ui.Course;
import cn.zenvanix.util.GetTimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainModel {
	private DBHelper db;
	/**
	 * Static zero-length array used purely as a monitor, so it is shared by every instance
	 * regardless of which Context created it.
	 */
	private static final byte[] _writeLock = new byte[0];
	public MainModel(Context context){
		db=new DBHelper(context);
	}


	/**
	 * Page is 1-based and the limit string is "offset,count": page 3 with limit 10 gives "20,10",
	 * which is rows 21 to 30, newest tid first.
	 */
	public List<RecModel> getRecList(int page,int limit) {
		Cursor cursor=db.query("recommend",
				 null,
				 "tid desc",
				 (page-1)*limit+","+limit);
		List<RecModel> mylist=new ArrayList<RecModel>();
		while (cursor.moveToNext()) {
			RecModel map=new RecModel();
			map.setTid(cursor.getInt(cursor.getColumnIndex("tid")));
			map.setTitle(cursor.getString(cursor.getColumnIndex("title")).trim());
			String subcontent="";
			// Strips HTML tags with a non-greedy match that also spans newlines, leaving only the
			// text.
			String content=cursor.getString(cursor.getColumnIndex("content")).replaceAll("<(.|\n)*?>","");
			// Appends one character at a time and breaks after appending index 37, so the excerpt
			// holds at most 38 characters; a 100-character body yields its first 38.
			for (int i = 0; i < content.length(); i++) {
				subcontent=subcontent+content.substring(i, i+1);
				if(i>36){
					break;
				}
			}
			map.setContent(subcontent);
			// addtime is stored as a numeric string and formatted by GetTimeUtil; a non-numeric
			// value throws NumberFormatException out of this method.
			map.setAddtime(GetTimeUtil.getTime(Integer.parseInt(cursor.getString(cursor.getColumnIndex("addtime")))));
			// bigface is stored as a relative path and is prefixed with the site root for display.
			map.setBigface("http://www.weightapp.example/"+cursor.getString(cursor.getColumnIndex("bigface")));
			map.setT_img(cursor.getString(cursor.getColumnIndex("t_img")));
			mylist.add(map);
		}
		cursor.close();
		return mylist;
	}

	
	public void dbClose(){
		db.close();
	}
	public void saveRecom(RecModel rcm){
		synchronized(_writeLock) {
			ContentValues cv=new ContentValues();
			cv.put("tid", rcm.getTid());
			cv.put("title", rcm.getTitle());
			cv.put("content", rcm.getContent());
			cv.put("addtime", rcm.getAddtime());
			cv.put("bigface", rcm.getBigface());
			cv.put("t_img", rcm.getT_img());
			db.insert("recommend", cv);
		}
	}
	public String getRecMaxTid(){
		Cursor cursor=db.query("recommend",
				null,
				 "tid desc",
				 "1");
		// An empty table returns "1" instead of null.
		String return_str="1";
		if(cursor.getCount()>0){
			cursor.moveToFirst();
			return_str=cursor.getString(cursor.getColumnIndex("tid"));
		}
		cursor.close();
		return return_str;
	}
	public String getRecMinTid(){
		Cursor cursor=db.query("recommend",
				null,
				 "tid asc",
				 "1");
		String return_str="1";
		if(cursor.getCount()>0){
			cursor.moveToFirst();
			return_str=cursor.getString(cursor.getColumnIndex("tid"));
		}
		cursor.close();
		return return_str;
	}
	/**
	 * With no matching row, the RecModel comes back with all fields unset rather than null.
	 */
	public RecModel findRec(int tid){
		Cursor cursor=db.query("recommend", "tid="+tid, null, null);
		RecModel rec=new RecModel();
		if (cursor.getCount() != 0) {
			cursor.moveToFirst();
			rec.setAddtime(GetTimeUtil.getTime(Integer.parseInt(cursor.getString(cursor.getColumnIndex("addtime")))));
			rec.setBigface("http://www.weightapp.example/"+cursor.getString(cursor.getColumnIndex("bigface")));
			rec.setContent(cursor.getString(cursor.getColumnIndex("content")));
			rec.setTitle(cursor.getString(cursor.getColumnIndex("title")).trim());
		}
		cursor.close();
		return rec;
	}
	/**
	 * Returns the next larger tid, which is the previous item in the newest-first list, or 0 when
	 * tid is already the largest.
	 */
	public int getPrevId(String tid) {
		Cursor cursor = db.rawQuery("select * from recommend where tid>? order by tid asc limit 1",new String[] { tid });
		int ret=0;
		if(cursor.getCount() != 0) {
			cursor.moveToFirst();
			ret=cursor.getInt(cursor.getColumnIndex("tid"));
		}
		cursor.close();
		return ret;
	}
	/**
	 * Mirror of getPrevId: returns the next smaller tid, or 0 when none exists.
	 */
	public int getNextId(String tid) {
		Cursor cursor = db.rawQuery("select * from recommend where tid<? order by tid desc limit 1",new String[] { tid });
		int ret=0;
		if(cursor.getCount() != 0) {
			cursor.moveToFirst();
			ret=cursor.getInt(cursor.getColumnIndex("tid"));
		}
		cursor.close();
		return ret;
	}


	public List<HashMap<String, Object>> getFood(String name) {
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// An empty name returns an empty list without querying. Otherwise the name is matched as a
		// substring, so "rice" becomes "%rice%".
		if (!name.equals("")) {
			Cursor cursor = db.rawQuery("select * from food where title like ?", new String[] { "%"+name+"%" });
			while (cursor.moveToNext()) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("fid", cursor.getInt(cursor.getColumnIndex("fid")));
				map.put("title", cursor.getString(cursor.getColumnIndex("title")).trim());
				map.put("heat", cursor.getInt(cursor.getColumnIndex("heat")));
				list.add(map);
			}
			cursor.close();
			return list;
		}else{
			return list;
		}
	}


	public void saveFood(ContentValues food) {
		synchronized (_writeLock) {
			db.insert("food", food);
		}
	}
	public int countFood() {
		// Counts rows by fetching every id and reading the cursor size.
		Cursor cursor=db.rawQuery("select id from food", null);
		int ret=cursor.getCount();
		cursor.close();
		return ret;
	}

	public int countCourse() {
		Cursor cursor=db.rawQuery("select id from course", null);
		int ret=cursor.getCount();
		cursor.close();
		return ret;
	}
	public void saveMeal(ContentValues meal) {
		synchronized (_writeLock) {
			db.insert("meal", meal);
		}
	}
	
	public void saveCourse(ContentValues course) {
		synchronized (_writeLock) {
			db.insert("course", course);
		}
	}
	public List<ContentValues> getMeal(String cDate) {
		List<ContentValues> cvs=new ArrayList<ContentValues>();
		// Matches addtime exactly against the given date string; an empty string skips the query
		// and yields an empty list.
		if (!cDate.equals("")) {
			Cursor cursor = db.rawQuery("select * from meal where addtime=?", new String[] { cDate });
			while (cursor.moveToNext()) {
				ContentValues map = new ContentValues();
				map.put("id", cursor.getInt(cursor.getColumnIndex("id")));
				map.put("title", cursor.getString(cursor.getColumnIndex("title")));
				map.put("eat_time", cursor.getString(cursor.getColumnIndex("eat_time")));
				map.put("weight", cursor.getInt(cursor.getColumnIndex("weight")));
				map.put("heat", cursor.getInt(cursor.getColumnIndex("heat")));
				cvs.add(map);
			}
			cursor.close();
		}
		return cvs;
	}

	public void delMeal(String cDate,String eat_time) {
		synchronized (_writeLock) {
			// Removes every meal row for that date and eat_time, not just one entry.
			db.delete("meal","addtime='"+cDate+"' and eat_time='"+eat_time+"'",null);
		}
	}


	public void userLogin(List<ContentValues> list) {
		synchronized (_writeLock) {
			// Deletes and inserts under the same lock, so the previous login rows are removed
			// before the new ones are written, and concurrent writers cannot interleave.
			db.delete("cache","keyword in('username','uid','login_key')",null);//清空
			for (ContentValues cs : list) {
				db.insert("cache", cs);
			}
		}
	}

	/**
	 * Only keys actually found are put in the map; when logged out the map is empty, and callers
	 * must check for missing uid or login_key.
	 */
	public HashMap<String, String> userInfo() {
		HashMap<String, String> map=new HashMap<String, String>();
		Cursor cursor=db.rawQuery("select * from cache where keyword in('uid','login_key')",null);
		while (cursor.moveToNext()) {
			if("uid".equals(cursor.getString(cursor.getColumnIndex("keyword")))){
				map.put("uid", cursor.getString(cursor.getColumnIndex("content")));
			}else if("login_key".equals(cursor.getString(cursor.getColumnIndex("keyword")))){
				map.put("login_key", cursor.getString(cursor.getColumnIndex("content")));
			}
		}
		cursor.close();
		return map;
	}


	public Course getCourse(String cid) {
		Course cs=new Course();
		// cid is placed into the SQL as given. With no match, an empty Course is returned rather
		// than null.
		Cursor cursor=db.rawQuery("select * from course where cid="+cid,null);
		if(cursor.getCount()!=0){
			cursor.moveToFirst();
			cs.setCid(cursor.getString(cursor.getColumnIndex("cid")));
			cs.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			cs.setContent(cursor.getString(cursor.getColumnIndex("content")));
		}
		cursor.close();
		return cs;
	}

	public void logout() {
		synchronized (_writeLock) {
			// Removes the same three keywords userLogin writes, leaving the rest of the cache
			// table intact.
			db.delete("cache","keyword in('username','uid','login_key')",null);
		}
	}
}
