package cn.zenvanix;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加食物：按名称在本地食物表里查找，选中一种食物，填克数和餐次（早餐 午餐 晚餐 加餐），
 * 保存为 Tool 传来的那一天（date，yyyyMMdd）的一条饮食记录。食物表的 heat 是每 100 克的大卡数。
 */
public class AddFood extends MainHealth {
	private MainModel mod;
	private String date;
	private EditText select_food, zhongliang;
	private TextView foodname;
	private RadioGroup mealGroup;
	private List<HashMap<String, Object>> foods = new ArrayList<HashMap<String, Object>>();
	private SimpleAdapter ada;
	// 选中的食物，未选时为 null
	private HashMap<String, Object> food;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HealthApplication.getInstance().addActivity(this);
		setContentView(R.layout.add_food);
		mod = new MainModel(this);
		date = getIntent().getStringExtra("date");
		((TextView) findViewById(R.id.date)).setText(date.substring(4, 6) + "月" + date.substring(6) + "日 添加食物");
		select_food = (EditText) findViewById(R.id.select_food);
		zhongliang = (EditText) findViewById(R.id.zhongliang);
		foodname = (TextView) findViewById(R.id.foodname);
		mealGroup = (RadioGroup) findViewById(R.id.radioGroup);
		((RadioButton) mealGroup.getChildAt(0)).setChecked(true);
		ListView content = (ListView) findViewById(R.id.content);
		ada = new SimpleAdapter(this, foods, R.layout.food_item, new String[] { "title", "heat" },
				new int[] { R.id.title, R.id.heat });
		content.setAdapter(ada);
		content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				food = foods.get(position);
				foodname.setText(food.get("title") + "（每100克 " + food.get("heat") + "大卡）");
			}
		});
	}

	// 搜索按钮：按名称查找食物
	public void search(View v) {
		String name = select_food.getText().toString().trim();
		foods.clear();
		foods.addAll(mod.getFood(name));
		ada.notifyDataSetChanged();
		if (foods.isEmpty()) {
			Toast.makeText(this, "没有找到“" + name + "”", Toast.LENGTH_SHORT).show();
		}
	}

	// 保存按钮：按克数算出热量，记入当天所选的餐次
	public void save(View v) {
		int weight = 0;
		try {
			weight = Integer.parseInt(zhongliang.getText().toString().trim());
		} catch (NumberFormatException e) {
		}
		if (food == null) {
			Toast.makeText(this, "请先搜索并选择食物", Toast.LENGTH_SHORT).show();
			return;
		}
		if (weight <= 0) {
			Toast.makeText(this, "请填写食用的克数", Toast.LENGTH_SHORT).show();
			return;
		}
		ContentValues cv = new ContentValues();
		cv.put("title", (String) food.get("title"));
		cv.put("eat_time", ((RadioButton) findViewById(mealGroup.getCheckedRadioButtonId())).getText().toString());
		cv.put("weight", weight);
		cv.put("heat", Math.round((Integer) food.get("heat") * weight / 100f));
		cv.put("addtime", date);
		mod.saveMeal(cv);
		Toast.makeText(this, "已记录 " + food.get("title") + " " + weight + "克", Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mod.dbClose();
	}
}
