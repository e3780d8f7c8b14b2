/*
 * Shows a paged list of shared posts fetched as JSON from the server. A refresh runs on a new
 * thread and tags its reply with arg1 1. Later pages run on a five-thread pool and start when
 * scrolling reaches the last row. Both paths post the raw reply to myhandler, which clears the
 * list on a refresh, parses items into mylist through jsonPares and notifies the adapter on the
 * main thread. The static max_id and prev_id act as the paging cursor: parsing moves max_id to the
 * last item's tid, and serverGet only fetches when max_id differs from the last value it
 * requested.
 */
package cn.zenvanix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvanix.ui.RecItem;
import cn.zenvanix.util.CustomerHttpClient;
import cn.zenvanix.util.GetTimeUtil;
import cn.zenvanix.util.LoadImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class Recommend extends MainHealth {
	protected static int page;// 页数

	protected static final int MSGWHAT = 0x00;
	/**
	 * Static, so every instance shares them; onCreate resets max_id and prev_id to "0" and page to
	 * 1.
	 */
	protected static String since_id;
	protected static String max_id;
	protected static String prev_id;
	/**
	 * Set in onCreate and used as the Context for the adapter and for the detail Intent.
	 */
	public static Recommend instance = null;
	protected static final int pagesize = 10;
	/**
	 * Set to 1 by jsonPares when a page after the first returns fewer than pagesize items.
	 */
	protected static int over = 0;
	protected ListView reclist;
	protected String url = "http://www.app-server.example/index.php?ctl=android&act=get_share";
	protected mySimpleAdapter ada;
	public MainModel mod = new MainModel(this);
	protected List<RecModel> mylist = null;
	private LoadImage loadImg;

	private ExecutorService executorService = Executors.newFixedThreadPool(5);

	/**
	 * Created during activity construction, so messages are handled on the UI thread, where
	 * touching mylist and the adapter is allowed.
	 */
	private Handler myhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSGWHAT: // 在主线程里解析并加入列表；arg1 为 1 时是刷新
				String response = (String) msg.obj;
				// A null reply skips the clear, so a failed refresh keeps the rows already shown.
				if (msg.arg1 == 1 && response != null) { // 刷新：重新从第一页开始
					mylist.clear();
					prev_id = "0";
				}
				// jsonPares appends to the same list the adapter wraps, so only a change
				// notification is needed.
				if (jsonPares(response)) {
					ada.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		}
	};
	private AbsListView.OnScrollListener listener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// 滚动到最后一项时加载下一页
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				// Repeated triggers while a page is in flight are dropped by serverGet's cursor
				// check.
				serverGet();
			}

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Runs on every scroll callback, not only when the scroll state changes.
			loadImg.doTask();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HealthApplication.getInstance().addActivity(this);
		setContentView(R.layout.main_tab_list);
		instance = this;
		reclist = (ListView) findViewById(R.id.reclist);
		since_id = mod.getRecMaxTid();
		loadImg = new LoadImage();
		max_id = "0";
		prev_id = "0";
		page = 1;

		mylist = new ArrayList<RecModel>(); // 离线打开时也备好，网络恢复后可刷新
		ada = new mySimpleAdapter(instance, mylist, reclist);
		reclist.setAdapter(ada);
		reclist.setOnScrollListener(listener);
		reclist.setOnItemClickListener(new myItemClick());
		// With no network the list stays empty until btn_refresh succeeds.
		if (!isNetworkConnected(this)) {
			Toast.makeText(this, "您的网络连接已中断", Toast.LENGTH_LONG).show();
		} else {
			serverFresh();
		}

	}// end oncreate

	/**
	 * Fetches the first page with since_id "1" and sends the reply with arg1 1, so the handler
	 * replaces the rows instead of appending. On an exception no message is sent and the list is
	 * unchanged.
	 */
	private void serverFresh() {
		new Thread() {
			@Override
			public void run() {
				try {
					page = 1;
					since_id = "1";
					String murl = url + "&pagesize=" + pagesize + "&since_id="
							+ since_id;
					String response = CustomerHttpClient.get(murl);
					Message msg = myhandler.obtainMessage(MSGWHAT, 1, 0, response);
					myhandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Requests the page after max_id. prev_id is set before the task is queued. With max_id "120",
	 * the first scroll to the bottom fetches. A second one before the reply sees prev_id equal to
	 * max_id and does nothing. The reply then moves max_id to its last tid, which allows the next
	 * fetch. An empty page leaves max_id unchanged and ends paging.
	 */
	private void serverGet() {
		if (!prev_id.equals(max_id)) { // 在主线程里判断并记下，同一页只取一次
			final String murl = url + "&pagesize=" + pagesize
					+ "&max_id=" + max_id;
			prev_id = max_id;
			executorService.submit(new Runnable() {
				@Override
				public void run() {
					try {
						String response = CustomerHttpClient.get(murl);
						// arg1 stays 0, so the handler appends.
						Message msg = myhandler.obtainMessage(MSGWHAT, response);
						myhandler.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	};

	/**
	 * Appends one RecModel per element of "items" and returns true after the last one. Any
	 * exception returns false, and rows added before the failing element stay in mylist with no
	 * notification.
	 */
	private boolean jsonPares(String json) {
		try {
			JSONObject j = new JSONObject(json);
			JSONArray jay = j.getJSONArray("items");
			if (jay.length() < pagesize && page > 1) {
				over = 1;
			}
			for (int i = 0; i < jay.length(); i++) {
				JSONObject oj = jay.getJSONObject(i);
				RecModel rm = new RecModel();
				rm.setTid(Integer.parseInt(oj.getString("tid")));
				rm.setAddtime(GetTimeUtil.getTime(Integer.parseInt(oj.getString("addtime"))));
				rm.setBigface(oj.getString("bigface"));
				String content = oj.getString("content");
				// The lazy match removes each tag, including tags that span line breaks, so
				// "<p>Hi</p>" becomes "Hi".
				content = content.replaceAll("<(.|\n)*?>", "");

				// 截取内容的前 38 个字符作为摘要
				String subcontent = "";
				// Content shorter than the limit is kept whole; the loop breaks right after
				// appending index 37.
				for (int i2 = 0; i2 < content.length(); i2++) {
					subcontent += content.substring(i2, i2 + 1);
					if (i2 > 36) {
						break;
					}
				}

				rm.setContent(subcontent);
				rm.setTitle(oj.getString("title"));
				rm.setT_img(oj.getString("t_img"));
				mylist.add(rm);
				// Ends as the raw tid string of the last element, which serverGet uses as the next
				// cursor.
				max_id = oj.getString("tid");
			}

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Opens RecArt for the tapped row and passes its tid as an int extra.
	 */
	private class myItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			RecModel map = (RecModel) reclist.getItemAtPosition(position);
			int tid = map.getTid();

			Intent it = new Intent(instance, RecArt.class);
			it.putExtra("tid", tid);

			startActivity(it);
		}
	}

	/**
	 * Wraps mylist directly; the resource id 0 goes unused because getView inflates rec_item
	 * itself.
	 */
	public class mySimpleAdapter extends ArrayAdapter<RecModel> {
		public mySimpleAdapter(final Activity context,
				List<RecModel> imageAndTexts, ListView listView) {
			super(context, 0, imageAndTexts);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Activity activity = (Activity) getContext();
			View rowView = convertView;
			RecItem viewCache;
			// Recycled rows keep their RecItem in the view tag, so child views are looked up once
			// per inflated row.
			if (rowView == null) {
				LayoutInflater inflater = activity.getLayoutInflater();
				rowView = inflater.inflate(R.layout.rec_item, null);
				viewCache = new RecItem(rowView);
				rowView.setTag(viewCache);
			} else {
				viewCache = (RecItem) rowView.getTag();
			}
			RecModel imageAndText = getItem(position);
			String imageUrl = imageAndText.getT_img();
			ImageView imageView = viewCache.getFace();
			// The same full URL is set as the tag and handed to loadImg; an empty t_img gets the
			// default picture instead.
			imageView.setTag("http://www.app-server.example/" + imageUrl);
			if (!"".equals(imageUrl)) {
				loadImg.addTask("http://www.app-server.example/" + imageUrl,
						imageView);
			} else {
				imageView.setImageResource(R.drawable.pic_default);
			}
			TextView title = viewCache.getTitle();
			title.setText(imageAndText.getTitle());

			TextView tid = viewCache.getTid();
			tid.setText(imageAndText.getTid() + "");

			TextView addtime = viewCache.getAddtime();
			addtime.setText(imageAndText.getAddtime() + "");

			TextView content = viewCache.getContent();
			content.setText(imageAndText.getContent());

			return rowView;
		}

	}

	/**
	 * Uses the same network check as onCreate, then reloads from the first page.
	 */
	public void btn_refresh(View v) {
		if (!isNetworkConnected(this)) {
			Toast.makeText(this, "您的网络连接已中断", Toast.LENGTH_LONG).show();
		} else {
			serverFresh();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the pool from taking new page requests before mod closes its database.
		executorService.shutdown();
		mod.dbClose();
	}

}
