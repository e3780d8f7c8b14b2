/*
 * Shows the logged-in user's training plans as an expandable list, or a login panel or no-plan
 * panel instead. On create and on every resume, isLogin reads the stored user. If one exists, a
 * worker thread posts uid and login_key to the login-check endpoint and sends message 1, and
 * MyHandler then calls jsonPares_verify on the main thread. A successful check runs viewPlan,
 * which seeds the local course table from assets when it is empty and fetches the plan list on
 * another thread, sending message 0 so jsonPares can rebuild group and child. ExpandableAdapter
 * renders those two lists and shares them by reference.
 */
package cn.zenvanix;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvanix.ui.Course;
import cn.zenvanix.util.CustomerHttpClient;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class Plan extends MainHealth {
	
	public static Plan instance = null;
	/**
	 * response and response2 are static: worker threads write them and MyHandler reads them on the
	 * main thread. uid and login_key are copied from the stored user in isLogin and reused by the
	 * request in viewPlan.
	 */
	public  static String response,response2,uid,login_key;	
	public RelativeLayout nologin;
	public LinearLayout noplan;
	public MainModel mod = new MainModel(this);
	public ExpandableListView plan_list;

	/**
	 * group holds one plan name per entry, and child holds that plan's courses at the same index.
	 * The adapter keeps these same list objects, so they are cleared and refilled in place rather
	 * than reassigned.
	 */
	public List<String> group;
	public List<List<Course>> child;
	public ExpandableAdapter adapter;

	String url = "https://www.healthapp.example/index.php?ctl=android&act=get_way";
	MyHandler myhandler = new MyHandler(this);

	/**
	 * Static with a WeakReference, so a queued message does not keep a finished Plan alive, and a
	 * message arriving after the activity is collected is dropped. msg.what 0 carries the plan
	 * reply and 1 carries the login-check reply.
	 */
	static class MyHandler extends Handler {
		WeakReference<Plan> mActivity;

		MyHandler(Plan activity) {
			mActivity = new WeakReference<Plan>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			Plan theActivity = mActivity.get();
			if (theActivity == null) {
				return;
			}
			switch (msg.what) {
			case 0: // 解析训练计划数据
				theActivity.jsonPares(response);
				break;
			case 1: // 校验登录状态
				theActivity.jsonPares_verify(response2);
				break;
			}
		}

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HealthApplication.getInstance().addActivity(this);
		setContentView(R.layout.main_tab_plan);
		plan_list = (ExpandableListView) findViewById(R.id.plan_list);
		nologin = (RelativeLayout) findViewById(R.id.nologin);
		noplan = (LinearLayout) findViewById(R.id.noplan);

		// 设置view的缩进
		int width = this.getWindowManager().getDefaultDisplay().getWidth();
		// Places the group expand indicator near the right edge; on a 480-pixel-wide display it
		// spans x 400 to 470.
		plan_list.setIndicatorBounds(width - 80, width - 10);

		group = new ArrayList<String>();
		child = new ArrayList<List<Course>>();
		adapter = new ExpandableAdapter(Plan.this, group, child);

		plan_list.setAdapter(adapter);

		// Without a network only a toast shows and no panel is chosen, so the layout keeps its
		// default visibility.
		if (!isNetworkConnected(this)) {
			Toast.makeText(this,"您的网络连接已中断",Toast.LENGTH_LONG).show();
		} else {
			isLogin();
		}
	}

	/**
	 * Runs on every create and resume. An empty user map means nobody is stored as logged in.
	 * Otherwise the stored key is checked on the server, off the main thread, before any plan is
	 * shown.
	 */
	public void isLogin() {
		HashMap<String, String> user = mod.userInfo();
		if (user.size() == 0) {
			nologin();
		}else {			
			uid = user.get("uid");
			login_key = user.get("login_key");
			new Thread() {
				@Override
				public void run() {
					try {
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						BasicNameValuePair para1 = new BasicNameValuePair("id",uid);
						BasicNameValuePair para2 = new BasicNameValuePair("login_key",login_key);
						params.add(para1);
						params.add(para2);
						response2 = CustomerHttpClient.post(
								"https://www.healthapp.example/index.php?ctl=android&act=is_login", params);
						Message msg = myhandler.obtainMessage();
						msg.what = 1;
						myhandler.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
	}

	private void nologin() {
		plan_list.setVisibility(View.GONE);
		noplan.setVisibility(View.GONE);
		nologin.setVisibility(View.VISIBLE);
	}

	private void viewPlan() {
		plan_list.setVisibility(View.VISIBLE);
		nologin.setVisibility(View.GONE);
		group.clear();
		child.clear();
		try { // 课程表为空时，先从应用自带的 assets/course.xml 填充
			// Course titles and content come only from this local table. The server's plan lists
			// only course ids, which jsonPares resolves through mod.getCourse. A failed asset read
			// is logged, and the plan request still goes out.
			if (mod.countCourse() == 0) {
				for (Course c : readCourse(getAssets().open("course.xml"))) {
					ContentValues cv = new ContentValues();
					cv.put("cid", c.getCid());
					cv.put("title", c.getTitle());
					cv.put("content", c.getContent());
					mod.saveCourse(cv);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		new Thread() {
			@Override
			public void run() {
				try {
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					BasicNameValuePair para1 = new BasicNameValuePair("id",uid);
					BasicNameValuePair para2 = new BasicNameValuePair("login_key",login_key);
					params.add(para1);
					params.add(para2);
					response = CustomerHttpClient.post(url, params);
					Message msg = myhandler.obtainMessage();
					msg.what = 0;
					myhandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	private void jsonPares(String str) {
		try {
			// A reply whose result is not "success" shows the no-plan panel. For data
			// [{"course_name":"A","course_content":["3","5"]}], group becomes ["A"] and child
			// becomes [[course 3, course 5]].
			JSONObject result = new JSONObject(str);
			String rt = result.getString("result");
			if ("success".equals(rt)) {
				JSONArray jay = result.getJSONArray("data");
				group.clear(); // onCreate 与 onResume 各取一次，只保留最后一次的结果
				child.clear();
				for (int i = 0; i < jay.length(); i++) {
					JSONObject oj = jay.getJSONObject(i);
					group.add(oj.getString("course_name"));
					List<Course> artList = new ArrayList<Course>();// 存放文字列表
					JSONArray op = oj.getJSONArray("course_content");
					for (int j = 0; j < op.length(); j++) {
						Course art = mod.getCourse(op.get(j).toString());
						artList.add(art);
					}
					child.add(artList);
				}
				// An empty data array counts as no plan even though the result was success.
				if (child.size() == 0) { // 尚未有未完成的训练计划
					plan_list.setVisibility(View.GONE);
					noplan.setVisibility(View.VISIBLE);
					nologin.setVisibility(View.GONE);
				}
				adapter.notifyDataSetChanged();
			} else { // 尚未有未完成的训练计划
				plan_list.setVisibility(View.GONE);
				noplan.setVisibility(View.VISIBLE);
				nologin.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only a "success" result leads to fetching the plan. Any other result shows the login prompt,
	 * and unparseable text is logged with the views left unchanged.
	 */
	private void jsonPares_verify(String str) {
		try {
			JSONObject result = new JSONObject(str);
			String rt = result.getString("result");
			if ("success".equals(rt)) {
				viewPlan();
			} else {
				nologin();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Walks pull-parser events. A RECORD start tag opens a new Course, an id, title or content
	 * start tag steps once to its text and stores it, and the RECORD end tag appends the course.
	 * For <RECORD><id>3</id><title>Run</title></RECORD> the result holds one Course with cid "3"
	 * and title "Run". The list itself is created at START_DOCUMENT.
	 */
	public List<Course> readCourse(InputStream is) throws Exception {
		List<Course> courseList = null;
		Course course = null;
		XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
		parser.setInput(is, "UTF-8"); // 设置输入流 并指明编码方式

		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				courseList = new ArrayList<Course>();
				break;
			case XmlPullParser.START_TAG:
				if (parser.getName().equals("RECORD")) {
					course = new Course();
				} else if (parser.getName().equals("id")) {
					// Stepping here moves onto the text event, and the loop's next() then moves
					// past it, so each text is read once.
					eventType = parser.next();
					course.setCid(parser.getText());
				} else if (parser.getName().equals("title")) {
					eventType = parser.next();
					course.setTitle(parser.getText());
				} else if (parser.getName().equals("content")) {
					eventType = parser.next();
					course.setContent(parser.getText());
				}
				break;
			case XmlPullParser.END_TAG:
				if (parser.getName().equals("RECORD")) {
					courseList.add(course);
					course = null;
				}
				break;
			}
			eventType = parser.next();
		}
		return courseList;
	}

	public void login(View v) {
		Intent it = new Intent(Plan.this, Login.class);
		startActivity(it);
	}
	public void register(View v) {
		Intent it = new Intent(Plan.this, Register.class);
		startActivity(it);
	}
	public void showInfo(View v) {
		Intent it = new Intent(Plan.this, ShowInfo.class);
		startActivity(it);
	}

	/**
	 * Because isLogin runs again here, returning from the login screen re-checks the stored user
	 * and reloads the plan.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		isLogin();
	}
	public void phoneTo(View v){
		// ACTION_CALL places the call directly instead of opening the dialer, and it needs the
		// CALL_PHONE permission.
		Intent intent = new Intent("android.intent.action.CALL",  
		Uri.parse("tel:4000000000"));  
		startActivity(intent); 
	}

	public class ExpandableAdapter extends BaseExpandableListAdapter {

		private LayoutInflater inflater;
		private List<String> groupArray;
		private List<List<Course>> childArray;

		public ExpandableAdapter(Context context, List<String> courseGroupList,
				List<List<Course>> childArray) {
			// The context must be an Activity, since the inflater is taken from it by a cast.
			this.inflater = ((Activity) context).getLayoutInflater();
			this.groupArray = courseGroupList;
			this.childArray = childArray;
		}

		public int getGroupCount() {
			return groupArray.size();
		}

		public int getChildrenCount(int groupPosition) {
			return childArray.get(groupPosition).size();
		}

		public Object getGroup(int groupPosition) {
			return groupArray.get(groupPosition);
		}

		public Object getChild(int groupPosition, int childPosition) {
			return childArray.get(groupPosition).get(childPosition);
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public long getChildId(int groupPosition, int childPosition) {
			// Ids are positions only, and hasStableIds returns false, so the list does not rely on
			// them across data changes.
			return childPosition;
		}

		public boolean hasStableIds() {
			return false;
		}

		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.plan_listview, parent,
						false);
			}
			TextView title = ((TextView) convertView
					.findViewById(R.id.plan_title));
			String t = groupArray.get(groupPosition);
			title.setText(t);
			return convertView;
		}

		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.plan_listview_item,
						parent, false);
			}

			TextView title = ((TextView) convertView
					.findViewById(R.id.item_title));
			TextView content = ((TextView) convertView
					.findViewById(R.id.item_content));

			String mTitle = childArray.get(groupPosition).get(childPosition)
					.getTitle();
			String mContent = childArray.get(groupPosition).get(childPosition)
					.getContent();
			title.setText(mTitle);
			// Course content is stored as HTML markup and is rendered with Html.fromHtml.
			content.setText(Html.fromHtml(mContent));
			return convertView;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database behind MainModel when the activity is destroyed.
		mod.dbClose();
	}

}
