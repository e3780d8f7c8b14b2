/*
 * Fills four meal panels, each with the ingredient list of one recipe drawn at random from the
 * deals table for that meal label. loadFood asks getFoods for the row's raw_materials JSON and
 * inflates one item view per ingredient into the panel. Each Change button reruns loadFood for its
 * own panel, and another button opens the Tool screen.
 */
package cn.zenvanix;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows one random recipe's ingredients for each of four meals. "Change" draws another recipe,
 * "More" opens MoreFoodActivity inside FoodGroup.
 */
public class TodayFood extends MainHealth {
	Button extreChange;
	Button extreMore;
	Button noonChange;
	Button noonMore;
	Button morChange;
	Button morMore;
	Button nightChange;
	Button nightMore;
	Button addheat;
	
	LayoutInflater mInflater;
	
	LinearLayout morFlist;
	LinearLayout noonFlist;
	LinearLayout nightFlist;
	LinearLayout extreFlist;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.today_food_activity);
		
		mInflater=LayoutInflater.from(this);
		
		morFlist = (LinearLayout)findViewById(R.id.morFlist);
		morChange = (Button)findViewById(R.id.morChange);
		morMore = (Button)findViewById(R.id.morMore);
		// Each meal pairs a label used to query deals with a separate key that is sent to
		// FoodGroup as the foodname extra.
		loadFood("早餐",morFlist);
		morChange.setOnClickListener(new ChangeFoodListener("早餐",morFlist));
		morMore.setOnClickListener(new MoreFoodListener("zaocan"));

		noonFlist = (LinearLayout)findViewById(R.id.noonFlist);
		noonChange = (Button)findViewById(R.id.noonChange);
		noonMore = (Button)findViewById(R.id.noonMore);
		loadFood("午餐",noonFlist);
		noonChange.setOnClickListener(new ChangeFoodListener("午餐",noonFlist));
		noonMore.setOnClickListener(new MoreFoodListener("wucan"));

		nightFlist = (LinearLayout)findViewById(R.id.nightFlist);
		nightChange = (Button)findViewById(R.id.nightChange);
		nightMore = (Button)findViewById(R.id.nightMore);
		loadFood("晚餐",nightFlist);
		nightChange.setOnClickListener(new ChangeFoodListener("晚餐",nightFlist));
		nightMore.setOnClickListener(new MoreFoodListener("wancan"));

		extreFlist = (LinearLayout)findViewById(R.id.extreFlist);
		extreChange = (Button)findViewById(R.id.extreChange);
		extreMore = (Button)findViewById(R.id.extreMore);
		loadFood("加餐",extreFlist);
		extreChange.setOnClickListener(new ChangeFoodListener("加餐",extreFlist));
		extreMore.setOnClickListener(new MoreFoodListener("jiacan"));
		
		addheat = (Button)findViewById(R.id.addheat);
		addheat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(TodayFood.this,Tool.class);
				startActivity(it);
			}
		});
	}
	/*
	 * 加载美食列表
	 * */
	@SuppressWarnings("null")
	public void loadFood(String foodname,LinearLayout lv){
		String foodstr = getFoods(foodname);		
		// If no row matches, the panel is left untouched, so a Change click without data keeps the
		// current list.
		if(foodstr!= null){
			lv.removeAllViews();
			try {
				View v = null;
				TextView title = null;
				TextView heat = null;
				// raw_materials must be a JSON array of objects with name and number fields. The
				// panel is cleared before parsing, so a bad entry leaves it empty or only partly
				// filled.
				JSONArray jsa = new JSONArray(foodstr);
				for(int i = 0; i < jsa.length(); i++){
					v = mInflater.inflate(R.layout.tools_food_item, null);
					title = (TextView)v.findViewById(R.id.foodname);
					heat = (TextView)v.findViewById(R.id.nums);
					title.setText(jsa.getJSONObject(i).getString("name"));
					heat.setText(jsa.getJSONObject(i).getString("number")+"克");
					lv.addView(v);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/*
	 * 查询数据库，并获取需要的食物种类
	 * */
	public String getFoods(String foodname){
		String materials = null;
		DBHelper db = new DBHelper(TodayFood.this);
		// order by random() limit 1 picks one row per call, so repeated Change clicks can show the
		// same recipe again; the count check covers a meal that has no rows.
		Cursor cursor = db.rawQuery("select * from deals where meal=? order by random() limit 1",new String[] { foodname });
		if(cursor.getCount() > 0){
			cursor.moveToFirst();
			materials = cursor.getString(cursor.getColumnIndex("raw_materials"));
		}
		db.close();
		return materials;
	}
	public class ChangeFoodListener implements View.OnClickListener {
		String mFood;
		LinearLayout lv;
		public ChangeFoodListener(String foodname,LinearLayout v){
			mFood = foodname;
			lv = v;
		}
		@Override
		public void onClick(View v) {
			loadFood(mFood,lv);
		}
	}
	public class MoreFoodListener implements View.OnClickListener {
		Intent it;
		public MoreFoodListener(String foodname){
			// The Intent is built once per button and reused on every click.
			it = new Intent(TodayFood.this,FoodGroup.class);
			it.putExtra("foodname", foodname);
		}
		@Override
		public void onClick(View v) {
			startActivity(it);
		}
	}
}
