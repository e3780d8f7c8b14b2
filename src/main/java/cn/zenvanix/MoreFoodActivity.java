/*
 * Lists meal suggestions for one meal type, chosen by the "foodname" extra and defaulting to
 * breakfast, reading five rows at a time from the deals table. getFoods appends each row's
 * raw_materials JSON text to mData and advances page, and the adapter turns each entry into a
 * stack of name and gram lines. The first page loads from the first scroll callback, later pages
 * whenever scrolling stops at the last row. Picking another meal starts a fresh instance of this
 * activity inside FoodGroup and swaps FoodGroup's content to it.
 */
package cn.zenvanix;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class MoreFoodActivity extends MainHealth {
	
	RadioGroup rgp ;
	RadioButton zaocan,wucan,wancan,jiacan;
	Button yuanze;
	ArrayList<String> mData = new ArrayList<String>();
	Integer page = 0;
	Integer pageSize = 5;
	Myada ada;
	LayoutInflater mInflater;
	ListView lsv;
	String foodname;
	
	public void onCreate(Bundle savedInstanceState) {  
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.morefood_activity);
	    HealthApplication.getInstance().addActivity(this);
	    mInflater = LayoutInflater.from(this);
	    zaocan = (RadioButton)findViewById(R.id.tip_zaocan);
		wucan = (RadioButton)findViewById(R.id.tip_wucan);
		wancan = (RadioButton)findViewById(R.id.tip_wancan);
		jiacan = (RadioButton)findViewById(R.id.tip_jiacan);
		lsv = (ListView)findViewById(R.id.foodlist);
		rgp = (RadioGroup)findViewById(R.id.foot_tip);
		yuanze = (Button)findViewById(R.id.yuanze);
		
		Intent it = getIntent();
		if (it.hasExtra("foodname")) {
			foodname = it.getStringExtra("foodname");
		} else {
			foodname = "zaocan";
		}
		if (foodname.equals("zaocan")) zaocan.setChecked(true);
		if (foodname.equals("wucan")) wucan.setChecked(true);
		if (foodname.equals("wancan")) wancan.setChecked(true);
		if (foodname.equals("jiacan")) jiacan.setChecked(true);
		
		ada = new Myada();
		lsv.setAdapter(ada);
		//首次加载数据，滚动到底部时继续加载
		lsv.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// onScroll fires repeatedly, so the page check limits it to loading the first
				// page; after that getFoods has raised page to 1.
				if (page==0) getFoods(foodname,page);
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				//如果到了底部
				if (view.getLastVisiblePosition() == view.getCount()-1) {
					// Each time scrolling stops on the last row another page is read; once the
					// table is exhausted this adds nothing but still raises page.
					getFoods(foodname,page);
				}
			}
			
		});
		yuanze.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//学习饮食原则
				Intent it = new Intent(MoreFoodActivity.this,ToolsFood.class);
				startActivity(it);
			}
		});
		
		// Each meal has its own id in FoodGroup's LocalActivityManager, and its page is rebuilt
		// each time it is started. The chosen child's window then replaces FoodGroup's content.
		rgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				Intent it = new Intent(MoreFoodActivity.this,MoreFoodActivity.class);
				it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Window w = null;
				switch (checkedId) {
					case R.id.tip_zaocan:
						it.putExtra("foodname", "zaocan");
						w = FoodGroup.group.getLocalActivityManager().startActivity("1",it);
						break;
					case R.id.tip_wucan:
						it.putExtra("foodname", "wucan");
						w = FoodGroup.group.getLocalActivityManager().startActivity("2",it);
						break;
					case R.id.tip_wancan:
						it.putExtra("foodname", "wancan");
						w = FoodGroup.group.getLocalActivityManager().startActivity("3",it);
						break;
					case R.id.tip_jiacan:
						it.putExtra("foodname", "jiacan");
						w = FoodGroup.group.getLocalActivityManager().startActivity("4",it);
						break;
				}
				View view = w.getDecorView();
				FoodGroup.group.setContentView(view);
			}
		});
	}

	public void getFoods(String foodname,Integer pageIndex) {
		Log.i("page", pageIndex+"");
		//从数据库读取5条数据
		DBHelper db = new DBHelper(this);
		// Paging uses SQLite's "limit offset,count" form: page 2 reads rows 10 to 14.
		Integer start = pageIndex*pageSize;
		String mealname = null;
		// A foodname outside the four meals leaves mealname null, and the query then compares meal
		// with the text null.
		if (foodname.equals("zaocan")) {
			mealname = "早餐";
		}
		if (foodname.equals("wucan")) {
			mealname = "午餐";
		}
		if (foodname.equals("wancan")) {
			mealname = "晚餐";
		}
		if (foodname.equals("jiacan")) {
			mealname = "加餐";
		}
		Cursor rs = db.rawQuery("select raw_materials from deals where meal='"+mealname+"' limit "+start+","+pageSize, null);
		db.close();
		
		while(rs.moveToNext()){
			mData.add(rs.getString(rs.getColumnIndex("raw_materials")));
		}
		// page advances even when the query returned fewer than five rows or none.
		page++;
		ada.notifyDataSetChanged();
	}
	//方案列表数据适配器
	public class Myada extends BaseAdapter {
		public int getCount() {
			return mData.size();
		}

		public Object getItem(int position) {
			return mData.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A new layout is built on every call without reusing convertView; each element of the
		 * row's JSON array becomes one tools_food_item line showing its name and its number
		 * followed by 克.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout ll = new LinearLayout(MoreFoodActivity.this);
			ll.setOrientation(LinearLayout.VERTICAL);
			
			String foodstr = mData.get(position);
			JSONArray jsa;
			try {
				jsa = new JSONArray(foodstr);
				for (int i = 0; i < jsa.length(); i ++) {
					View v = mInflater.inflate(R.layout.tools_food_item, null);
					TextView title = (TextView)v.findViewById(R.id.foodname);
					TextView heat = (TextView)v.findViewById(R.id.nums);
					title.setText(jsa.getJSONObject(i).getString("name"));
					heat.setText(jsa.getJSONObject(i).getString("number")+"克");
					ll.addView(v);
				}
				return ll;
			} catch (JSONException e) {
				// On malformed JSON the lines added before the failure stay, so a partial or empty
				// layout is returned.
				e.printStackTrace();
			}
			return ll;
			
		}

	}
}
