/*
 * Runs one step of a multi-question quiz about the causes of weight gain, picking the question
 * from the "tid" intent extra. Questions 1 to 5 fill a checkbox list from the sorted option map
 * for that question. Clicks update isSelected, and Next is enabled only while some row is checked.
 * Question 5 behaves as single-choice. From question 6 on, a numeric wheel replaces the list.
 * toNext opens a new FatTest for the next question, sends question 5's chosen row to questions 6
 * to 9, and after those opens FatTestResult.
 */
package cn.zenvanix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.zenvanix.wheel.widget.NumericWheelAdapter;
import cn.zenvanix.wheel.widget.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FatTest extends MainHealth {
	ViewFlipper flipper;
	ListView lsv;
	/**
	 * Question text keyed by the question number as a string, "1" to "9", matching
	 * Integer.toString(tid).
	 */
	HashMap<String, String> item = new HashMap<String, String>();
	/**
	 * Option texts per question, keyed like item; inner keys "a" to "e" only fix the row order
	 * once sorted.
	 */
	HashMap<String, HashMap<String, String>> items = new HashMap<String, HashMap<String, String>>();
	TextView subject, test_title;
	int tid; // 题目ID
	Button btn_next;
	/**
	 * Option texts of the current question in row order; the adapter takes its row count and
	 * labels from here.
	 */
	List<String> cs = new ArrayList<String>();
	/**
	 * This question's own choices, by row. Question 5 clears it on each click.
	 */
	public Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fattest);
		HealthApplication.getInstance().addActivity(this);
		subject = (TextView) findViewById(R.id.subject);
		test_title = (TextView) findViewById(R.id.test_title);
		lsv = (ListView) findViewById(R.id.checklist);
		// Defaults to question 1 when the caller passes no "tid", as the guide screen does.
		tid = getIntent().getIntExtra("tid", 1);
		// 题目选项部分
		btn_next = (Button) findViewById(R.id.btn_next);
		HashMap<String, String> item1 = new HashMap<String, String>();
		item1.put("a", "喜欢吃小零食");
		item1.put("b", "吃的过于油腻");
		item1.put("c", "经常饮酒");
		item1.put("d", "常喝饮料");
		item1.put("e", "都不是");
		items.put("1", item1);
		HashMap<String, String> item2 = new HashMap<String, String>();
		item2.put("a", "炸薯条、汉堡、炸鸡腿");
		item2.put("b", "红烧肉、回锅肉、五花肉、烤肉");
		item2.put("c", "核桃、腰果、葵花籽等坚果食物");
		item2.put("d", "糖果、巧克力、蛋糕、面包");
		item2.put("e", "都不吃");
		items.put("2", item2);
		HashMap<String, String> item3 = new HashMap<String, String>();
		item3.put("a", "吃饭不规律，偏差1小时以上或不吃");
		item3.put("b", "吃饭快，20分钟内");
		item3.put("c", "常吃夜宵，晚饭后加餐");
		item3.put("d", "晚饭吃的晚，睡前3小时内");
		item3.put("e", "以上都不符合");
		items.put("3", item3);
		HashMap<String, String> item4 = new HashMap<String, String>();
		item4.put("a", "很少参加体育锻炼，1周低于1次");
		item4.put("b", "日常活动量很少");
		item4.put("c", "吃完饭后我会去散散步");
		item4.put("d", "以上都不符合");
		items.put("4", item4);
		HashMap<String, String> item5 = new HashMap<String, String>();
		item5.put("a", "白酒");
		item5.put("b", "啤酒");
		item5.put("c", "红酒");
		item5.put("d", "饮料");
		items.put("5", item5);
		HashMap<String, String> item6 = new HashMap<String, String>();
		item6.put("a", "1-3瓶");
		item6.put("b", "4-8瓶");
		item6.put("c", "9瓶以上");
		items.put("6", item6);
		HashMap<String, String> item7 = new HashMap<String, String>();
		item7.put("a", "1-3瓶");
		item7.put("b", "4-8瓶");
		item7.put("c", "9瓶以上");
		items.put("7", item7);
		HashMap<String, String> item8 = new HashMap<String, String>();
		item8.put("a", "1-3瓶");
		item8.put("b", "4-8瓶");
		item8.put("c", "9瓶以上");
		items.put("8", item8);
		HashMap<String, String> item9 = new HashMap<String, String>();
		item9.put("a", "1-3瓶");
		item9.put("b", "4-8瓶");
		item9.put("c", "9瓶以上");
		items.put("9", item9);
		// 题目
		item.put("1", "你有以下经历吗？");
		item.put("2", "下列哪些是你经常爱吃的？");
		item.put("3", "下列哪些符合你日常饮食习惯？");
		item.put("4", "你经常做运动吗，下面有没有符合你的？");
		item.put("5", "你平时喝什么酒呢？");
		item.put("6", "你一周大概喝多少瓶白酒？");
		item.put("7", "你一周大概喝多少瓶啤酒？");
		item.put("8", "你一周大概喝多少瓶红酒？");
		item.put("9", "你一周大概喝多少瓶饮料？");
		// 开始测试
		initTest();
	}

	// 测试
	private void initTest() {
		String key = Integer.toString(tid);
		subject.setText(item.get(key));
		// Questions 1 to 5 use the list; any larger tid uses the wheel, and the counter reads
		// "6/6" for all of them.
		if (tid < 6) {
			test_title.setText("找出肥胖原因" + key + "/6");
			HashMap<String, String> mp = items.get(key);
			// HashMap keys have no order, so they are sorted first: for question 5, "a" to "d"
			// become rows 0 to 3, which toNext maps to tid 6 to 9.
			Object[] key_arr = mp.keySet().toArray();
			Arrays.sort(key_arr);
			for (Object key0 : key_arr) {
				cs.add(mp.get(key0));
			}
			// The adapter and the click listener are inner classes sharing cs, tid and isSelected
			// with this activity.
			MyListAda myada = new MyListAda(this);
			lsv.setAdapter(myada);
			AdapterView.OnItemClickListener lst = new myItemClick();
			lsv.setOnItemClickListener(lst);
		} else if (tid >= 6) {
			// The wheel always shows a value, so Next is enabled at once; list questions enable it
			// only from the click handler.
			btn_next.setEnabled(true);
			test_title.setText("找出肥胖原因6/6");
			lsv.setVisibility(View.GONE);
			WheelView test_number = (WheelView) findViewById(R.id.test_number);
			test_number.setVisibility(View.VISIBLE);
			test_number.setLabel("瓶");
			test_number.setVisibleItems(7);
			test_number.setAdapter(new NumericWheelAdapter(1, 30));
			// Starts the wheel at index 2 of the 1 to 30 range rather than at its first entry.
			test_number.setCurrentItem(2);
		}
	}

	// 选择下一步
	public void toNext(View v) {
		// If question 5 reaches startActivity with no checked row, this intent carries no "tid",
		// so the next FatTest falls back to question 1.
		Intent intent = new Intent();
		if (tid < 5) {
			intent = new Intent(this,FatTest.class);
			intent.putExtra("tid", tid + 1);
		} else if (tid == 5) {
			intent = new Intent(this,FatTest.class);
			// Every checked row writes the extra, so the last one iterated would win;
			// single-choice clearing normally leaves only one.
			Object[] skey = isSelected.keySet().toArray();
			for (Object key2 : skey) {
				if (isSelected.get(key2)) {
					// Keys are the Integer list positions stored by the click handler, so row 0 is
					// the first sorted option.
					int i = Integer.parseInt(String.valueOf(key2));
					if (i == 0) {
						// 白酒
						intent.putExtra("tid", 6);
					} else if (i == 1) {
						// 啤酒
						intent.putExtra("tid", 7);
					} else if (i == 2) {
						// 红酒
						intent.putExtra("tid", 8);
					} else if (i == 3) {
						// 饮料
						intent.putExtra("tid", 9);
					}
				}
			}
		} else if (tid > 5) {
			// Questions 6 to 9 all end the quiz here; each answer leads to exactly one of them.
			intent = new Intent(this,FatTestResult.class);
		}
		startActivity(intent);
	}

	/**
	 * Adapter over cs; getItem and getItemId both return the position itself.
	 */
	public class MyListAda extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyListAda(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return cs.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.list_item_test, null);
				holder.title = (TextView) convertView
						.findViewById(R.id.text_trouble);
				holder.cBox = (CheckBox) convertView
						.findViewById(R.id.checkbox);
				// Radio-style background for question 5 only; tid is fixed for the life of the
				// activity, so setting it once per inflated row is enough.
				if (tid == 5) {
					holder.cBox.setBackgroundResource(R.drawable.test_radio);
				}
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.title.setText(cs.get(position));
			return convertView;
		}
	}

	public final class ViewHolder {
		public TextView title;
		public CheckBox cBox;
	}

	private class myItemClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The holder comes from the tag set in getView, so its checkbox is the clicked row's.
			ViewHolder vHollder = (ViewHolder) view.getTag();
			if (tid == 5) {
				// 单选，每次只能选择一个
				isSelected.clear();
				for (int i = 0; i < cs.size(); i++) {
					CheckBox cb = (CheckBox) lsv.getChildAt(i).findViewById(
							R.id.checkbox);
					cb.setChecked(false);
				}
			}
			vHollder.cBox.toggle();
			// Keyed by position, so a repeat click overwrites that row: check then uncheck row 0
			// in question 1 leaves {0=false}.
			isSelected.put(position, vHollder.cBox.isChecked());
			Log.i("bug", isSelected.toString());
			// 有选项则可以继续，否则无法继续
			Boolean j = false;
			// Next stays enabled while at least one stored value is true; {0=false} disables it.
			Object[] key_arr = isSelected.keySet().toArray();
			for (Object key0 : key_arr) {
				if (isSelected.get(key0)) {
					j = true;
				}
			}
			if (j) {
				btn_next.setEnabled(true);
			} else {
				btn_next.setEnabled(false);
			}
		}

	}

}
