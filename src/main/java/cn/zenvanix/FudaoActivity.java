/*
 * Shows how much weight the user has lost since the plan was set. It subtracts the newest weigh-in
 * in the weight table from the starting weight kept in the "PLAN" preferences. The remaining
 * handlers open advice screens: three pass a title and a bundled asset page to
 * FudaoFeipangActivity, and one opens Tips.
 */
package cn.zenvanix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class FudaoActivity extends MainHealth {
	
	TextView chatxt;
	
	public void onCreate(Bundle savedInstanceState) {  
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.fudao_activity);
	    chatxt = (TextView)findViewById(R.id.wcha);
	    SharedPreferences sp=getApplicationContext().getSharedPreferences("PLAN",Context.MODE_PRIVATE);
		// The weight is stored as text with a 公斤 unit suffix, which is stripped before parsing; a
		// missing key parses as 0.
		Float weight = Float.parseFloat(sp.getString("weight","0").replace("公斤",""));
		Float lWeight = getLatestWeight();
		Float cha = 0f;
		// A latest weight of 0 means no weigh-in exists, so the shown difference stays 0. Example:
		// 80 - 76.5 = 3.5, rounded to one decimal.
		if (lWeight >0) {
			cha = Math.round((weight - lWeight)*10)/10f;
		}
	    chatxt.setText("亲，你已成功减掉"+cha+"公斤！看好你哦~");
	}
	
	/**
	 * Takes the newest row by addtime, and returns 0 when the weight table is empty.
	 */
	private float getLatestWeight() {
		float ret = 0;
		DBHelper db = new DBHelper(this);
		Cursor cr = db.rawQuery("select * from weight order by addtime desc limit 1", null);
		db.close();
		if (cr.moveToFirst()) {
			// The weight column is read as a string and parsed, so a non-numeric value would throw
			// NumberFormatException.
			ret = Float.parseFloat(cr.getString(cr.getColumnIndex("weight")));
		}
		return ret;
	}
	
	/**
	 * Each of these handlers takes the clicked View and ignores it.
	 */
	public void whatsBmi(View v) {
		Intent it = new Intent(this,FudaoFeipangActivity.class);
		it.putExtra("title", "什么是BMI");
		it.putExtra("webfile", "file:///android_asset/whats_bmi.html");
		startActivity(it);
	}
	public void whatsFeipang(View v) {
		Intent it = new Intent(this,FudaoFeipangActivity.class);
		it.putExtra("title", "怎么算是肥胖");
		it.putExtra("webfile", "file:///android_asset/whats_feipang.html");
		startActivity(it);
	}	
	public void whatsFpyx(View v) {
		Intent it = new Intent(this,FudaoFeipangActivity.class);
		it.putExtra("title", "肥胖对健康的影响");
		it.putExtra("webfile", "file:///android_asset/whats_fpyx.html");
		startActivity(it);
	}	
	public void tips(View v) {
		startActivity(new Intent(this,Tips.class));
	}
}
