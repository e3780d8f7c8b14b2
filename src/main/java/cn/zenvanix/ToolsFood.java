/*
 * Shows dietary guidance in two views. One is a scrollable set of four guideline sections built at
 * startup. The other is a list of foods with gram amounts for the breakfast, lunch, dinner or
 * snack tab chosen in the radio group. Meal data comes from one JSON request parsed on a
 * background thread, while the four meal lists are filled and the adapter notified on the UI
 * thread. The adapter always reads clist, which the radio listener points at one of the meal
 * lists, so the list follows both the tab choice and the later arrival of data.
 */
package cn.zenvanix;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvanix.util.CustomerHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToolsFood extends MainHealth {
	RadioGroup rg;
	ScrollView scr;
	LinearLayout food_view , food_yuanze ;
	TextView food_jianyi ;
	ListView foodlist;
	MyAdapeter adap;
	String url = "http://www.diet-app.example/index.php?ctl=android&act=recipe";
	/**
	 * These meal lists are filled once by fetchTask and stay empty if the device is offline or the
	 * request fails.
	 */
	ArrayList<HashMap<String, String>> zaocan = new ArrayList<HashMap<String, String>>() ;
	ArrayList<HashMap<String, String>> wucan = new ArrayList<HashMap<String, String>>() ;
	ArrayList<HashMap<String, String>> wancan = new ArrayList<HashMap<String, String>>() ;
	ArrayList<HashMap<String, String>> jiacan = new ArrayList<HashMap<String, String>>() ;
	/**
	 * This is the list the adapter shows. It starts as its own empty list and is later reassigned,
	 * not copied, to whichever meal list is selected.
	 */
	ArrayList<HashMap<String, String>> clist = new ArrayList<HashMap<String, String>>() ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_food);
		rg = (RadioGroup) findViewById(R.id.RadioGroup01);
		scr = (ScrollView) findViewById(R.id.scroll01);
		food_view = (LinearLayout) findViewById(R.id.food_view);
		foodlist = (ListView) findViewById(R.id.foodlist);
		food_jianyi = (TextView) findViewById(R.id.food_jianyi);
		food_yuanze = (LinearLayout) findViewById(R.id.food_yuanze); 
		
		String html1 = "<html><head><title></title></head><body>" +
				"<p>避免油炸、油煎的食物，已少有无肥肉为标准</p>" +
				"<p>例如西红柿鸡蛋，青椒香干等</p>" +
				"<p>选择这样的食物，不用担心吃的过量，从食物的能量上来看，油、肥肉、坚果都是高能量的，豆类、谷类、糖、瘦肉能量中等，蔬菜的能量是最低的，蔬菜随吃，不会胖~</p>" +
				"</body></html>";
		String html2 = "<html><head><title></title></head><body>" +
				"<p>对于分量，只是作为参考，不用过分追求精准，大致合适即可。</p>" +
				"<p>减肥时，我们会在一定程度上控制食物分量，减少摄入量，减肥并不是一天的事情，从分量来说，我们并不需要一开始就达到建议值，我们可以循序渐进达到；</p>" +
				"<p>在推荐的值，你觉得吃不饱时，可以多才蔬菜，减肥不一定是饿肚子！</p>" +
				"</body></html>";
		String html3 = "<html><head><title></title></head><body>" +
				"<p>吃饭时注意食物先后顺序，在同样饱腹的情况下，可以大大减少能量的摄入；关于先后循环，大的原则低能量食物先吃，高热量后吃，下面就来介绍一下吃饭顺序：</p>" +
				"<p>1、喝汤<br />这个阶段，喝汤暖胃，喝汤为主，吃菜为辅，（汤：清淡少油，无汤可以用茶来代替）</p>" +
				"<p>2、吃菜<br />这个阶段吃菜，蔬菜是健康的低能量食物，当然不止是蔬菜，可以搭配瘦肉或者主食；</p>" +
				"<p>3、主食<br />接下来就是能量级别相对较高的主食了，在上两个阶段结束后，一般都有四五成饱了，这时候，只用吃上以往一半的主食，再喝点汤，基本就能达到饱腹状态。</p>" +
				"</body></html>";
		String html4 = "<html><head><title></title></head><body>" +
				"<p>加餐的意义：<br />少食多餐，不让身体长期处于饥饿状态，能把能量摄入分散到全天，保持旺盛的新陈代谢，同时使精力更加充沛。</p>" +
				"<p>加餐时间：<br />建议在两餐之间进行加餐。</p>" +
				"</body></html>";
		
		htmlcontent.add(html1) ;
		htmlcontent.add(html2) ;
		htmlcontent.add(html3) ;
		htmlcontent.add(html4) ;
		
		ftitles.add("食物种类：") ;
		ftitles.add("分量：") ;
		ftitles.add("顺序：") ;
		ftitles.add("加餐") ;
		
		subftitles.add("保证低能量饮食的关键") ;
		subftitles.add("如何控制饮食的分量") ;
		subftitles.add("如何吃的“少”，还能吃得饱") ;
		subftitles.add("") ;
		
		// The three lists are parallel, with entry i of each forming one section, so ftitles and
		// subftitles must be at least as long as htmlcontent, which bounds the loop.
		for (int i = 0; i < htmlcontent.size(); i++) {
			View view = View.inflate(this, R.layout.food_yuanze, null);
			TextView ftitle = (TextView)view.findViewById(R.id.ftitle) ;
			TextView subftitle = (TextView)view.findViewById(R.id.subftitle) ;
			TextView fcontent = (TextView)view.findViewById(R.id.fcontent) ;
			
			ftitle.setText(ftitles.get(i));
			subftitle.setText(subftitles.get(i));
			fcontent.setText(Html.fromHtml(htmlcontent.get(i)));
			
			food_yuanze.addView(view) ;
		}
		
		// When offline, only a toast is shown and the meal lists stay empty, but the guideline
		// sections above still appear.
		if (!isNetworkConnected(this)) {
			Toast.makeText(this, "您的网络连接已中断", Toast.LENGTH_LONG).show();
		} else {
			// The meal lists are fetched off the UI thread, then filled and shown on it.
			new Thread(fetchTask).start();
		}
		// The fetch result is posted to the UI thread, which is busy in onCreate until it returns,
		// so adap is already set when that posted code runs.
		adap = new MyAdapeter(this);
		foodlist.setAdapter(adap);

		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each meal tab repoints clist and sets a fixed suggested-calorie line.
				// RadioButton0 matches no case, so clist keeps its old value, and the branch below
				// switches back to the guideline scroll view.
				switch (rg.getCheckedRadioButtonId()) {
				
				case R.id.RadioButton1:
					clist = zaocan ;
					food_jianyi.setText("建议早餐 ≈ 331千卡");
					break;
				case R.id.RadioButton2:
					clist = wucan ;
					food_jianyi.setText("建议午餐 ≈ 578千卡");
					break;
				case R.id.RadioButton3:
					clist = wancan ;
					food_jianyi.setText("建议晚餐 ≈ 331千卡");
					break;
				case R.id.RadioButton4:
					clist = jiacan ;
					food_jianyi.setText("建议加餐 ≈ 331千卡");
					break;

				}
				if (rg.getCheckedRadioButtonId() != R.id.RadioButton0) {
					scr.setVisibility(View.GONE);
					food_view.setVisibility(View.VISIBLE);
					adap.notifyDataSetChanged();
				} else {
					scr.setVisibility(View.VISIBLE);
					food_view.setVisibility(View.GONE);
				}
			}
		});
	}
	
	Runnable fetchTask = new Runnable() {

		// Any failure here aborts the fetch before a meal list is filled.
		public void run() {
			try {
				// Each of the four meal fields must hold a JSON object encoded as a string, since
				// each is read with getString and then parsed again.
				String response = CustomerHttpClient.get(url);
				JSONObject result = new JSONObject(response);
				JSONObject zao = new JSONObject(result.getString("zao_food"));
				JSONObject wu = new JSONObject(result.getString("wu_food"));
				JSONObject wan = new JSONObject(result.getString("wan_food"));
				JSONObject jia = new JSONObject(result.getString("jia_food"));
				// The lists are changed only on the UI thread, where the adapter reads them.
				// notifyDataSetChanged then refreshes whichever meal is showing.
				runOnUiThread(new Runnable() {
					public void run() {
						listFlater(zaocan, zao);
						listFlater(wucan, wu);
						listFlater(wancan, wan);
						listFlater(jiacan, jia);
						adap.notifyDataSetChanged();

						Log.i("zaocan", zaocan.toString());
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	List<String> htmlcontent = new ArrayList<String>();
	List<String> ftitles = new ArrayList<String>();
	List<String> subftitles = new ArrayList<String>();
	/**
	 * Appends one map per element of the array under key abc, copying name to foodname and number
	 * to nums. A JSONException stops the loop but leaves the items already added in place.
	 */
	private void listFlater(ArrayList<HashMap<String, String>> list, JSONObject json) {
		try {
			JSONArray array = json.getJSONArray("abc");
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				HashMap<String, String> item = new HashMap<String, String>();
				item.put("foodname", obj.getString("name"));
				item.put("nums", obj.getString("number"));
				list.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Row count and contents come from clist at call time, so reassigning clist and notifying is
	 * enough to switch meals.
	 */
	public class MyAdapeter extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyAdapeter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return clist.size();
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
			ViewHolder holder;
			// New rows are inflated and tagged with a ViewHolder once. Recycled rows reuse that
			// holder and skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.tools_food_item, null);
				holder.foodname = (TextView) convertView.findViewById(R.id.foodname);
				holder.nums = (TextView) convertView.findViewById(R.id.nums);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.foodname.setText(clist.get(position).get("foodname"));
			// Amounts are shown in grams; for example, a nums value of 100 appears as 100g.
			holder.nums.setText(clist.get(position).get("nums") + "g");
			return convertView;
		}
	}

	public class ViewHolder {
		private TextView foodname;
		private TextView nums;
	}
}
