/*
 * Builds the home screen, recomputing weight lost, BMI, weight still to lose and days left from
 * the "PLAN" preferences and the newest weigh-in on creation and on each resume. On creation it
 * also starts a background task for one recommended article. When the network is up, the task
 * fetches the article as JSON and stores it in the recommend table; otherwise it reads the newest
 * stored one. The article is then shown as a clickable card whose image comes through getBitmap's
 * memory, file and download lookups.
 */
package cn.zenvanix;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenvanix.util.ConnectionDetector;
import cn.zenvanix.util.CustomerHttpClient;
import cn.zenvanix.util.ImageFileCache;
import cn.zenvanix.util.ImageGetForHttp;
import cn.zenvanix.util.ImageMemoryCache;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexActivity extends MainHealth {

	TextView chatxt,bmi_txt,yuqi_txt,mubiao_txt;
	ConnectionDetector conn;
	ImageMemoryCache memoryCache;
	ImageFileCache fileCache;
	ImageView tj_img;
	TextView tj_intro;
	LinearLayout tjdiv;
	
	public void onCreate(Bundle savedInstanceState) {  
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.index_activity);
	    conn = new ConnectionDetector();
	    memoryCache = new ImageMemoryCache();
	    fileCache = new ImageFileCache();
	    bmi_txt = (TextView)findViewById(R.id.bmi_txt);
	    yuqi_txt = (TextView)findViewById(R.id.yuqi_txt);
	    mubiao_txt = (TextView)findViewById(R.id.mubiao_txt);
	    chatxt = (TextView)findViewById(R.id.cha);
	    tjdiv = (LinearLayout)findViewById(R.id.tjdiv);
	    tj_img = (ImageView)findViewById(R.id.tj_img);
	    tj_intro = (TextView)findViewById(R.id.tj_intro);
	    HealthApplication.getInstance().addActivity(this);
	    displayWeight();
	    PageTask task = new PageTask();
		task.execute("http://www.healthsite.example/index.php?ctl=android&act=share_new_one");
	}
	
	private void displayWeight() {
		// Height below is stored in centimetres with a 厘米 suffix; dividing by 100 gives metres for
		// the BMI formula.
		SharedPreferences sp=getApplicationContext().getSharedPreferences("PLAN",Context.MODE_PRIVATE);
		//身高
		Float height = Float.parseFloat(sp.getString("height","0").replace("厘米",""))/100;
		//当前体重
		Float weight = Float.parseFloat(sp.getString("weight","0").replace("公斤",""));
		//目标体重
		Float weightto = Float.parseFloat(sp.getString("weightto","0").replace("公斤",""));
		//预计减重需要的周数
		Integer time = Integer.parseInt(sp.getString("time", "0").replace("周",""));
		
		Float lWeight = getLatestWeight();
		
		//与预期相比较
		Float cha = 0f,bmi=0f;
		// Without any weigh-in, the days left default to the full plan length, e.g. 10 weeks gives
		// 70 days.
		Integer yq = time*7;
		if (lWeight > 0) {
			//和上次称过的体重比较
			cha = Math.round((weight-lWeight)*10)/10f;
			//按照预期应该减去的，到预期结束还有天数
			//上次称的体重和目的体重之间的差
			Float totalCha = Math.round((lWeight-weightto)*10)/10f;
			// Days left are the remaining kilograms divided by the plan's daily rate, rounded up.
			// Example: weight 80, target 70 and 10 weeks give 10/70 kg a day; a latest weight of
			// 75.5 leaves 5.5 kg, and 5.5*70/10 = 38.5 rounds up to 39 days. Because the division
			// is done in float, a time of 0 yields 0 days instead of throwing.
			yq = (int) Math.ceil(totalCha/((weight-weightto)/(time*7)));
		} 
		chatxt.setText(cha+"");
		
		//更新bmi
		bmi = 0f;
		String bmitxt="";
		// BMI is only shown with a known height, preferring the newest weigh-in to the starting
		// weight. Example: 170 cm and 75.5 kg give 755/2.89 = 261.2, rounded to 261 and divided by
		// 10 to 26.1, which falls in the 24 to 28 超重 band.
		if (height > 0) {
			if (lWeight >0 ) {
				bmi = Math.round(lWeight*10/(height*height))/10f;
			} else {
				bmi = Math.round(weight*10/(height*height))/10f;
			}
			if (bmi < 18.5) {
				bmitxt = "过轻";
			} else if (bmi >= 18.5 && bmi < 24) {
				bmitxt = "健康";
			} else if (bmi >= 24 && bmi < 28) {
				bmitxt = "超重";
			} else if (bmi >= 28) {
				bmitxt = "肥胖";
			}
			bmi_txt.setText("BMI："+bmi+bmitxt);
		}
		
		//更新目标
		if (lWeight > 0) {
			// The remaining loss is measured from the newest weigh-in when there is one, otherwise
			// from the starting weight.
			mubiao_txt.setText("目标：还要减"+Math.round((lWeight-weightto)*10)/10f+"公斤");
		} else {
			mubiao_txt.setText("目标：还要减"+Math.round((weight-weightto)*10)/10f+"公斤");
		}
		yuqi_txt.setText("预期：还有"+yq+"天");
	}
	
	/**
	 * Recomputing here shows weigh-ins added while another screen was in front; the article task
	 * is not rerun.
	 */
	@Override  
    protected void onResume() {  
        super.onResume();  
        displayWeight();
    }  
	
	private float getLatestWeight() {
		float ret = 0;
		DBHelper db = new DBHelper(this);
		Cursor cr = db.rawQuery("select * from weight order by addtime desc limit 1", null);
		db.close();
		if (cr.moveToFirst()) {
			ret = Float.parseFloat(cr.getString(cr.getColumnIndex("weight")));
		}
		return ret;
	}
	
	public void goYinshi(View v) {
		startActivity(new Intent(this,TodayFood.class));
	}
	public void goTizhong(View v) {
		startActivity(new Intent(this,RecordWeight.class));
	}
	public void goTixing(View v) {
		startActivity(new Intent(this,ToolsAlarm.class));
	}
	public void goFangan(View v) {
		startActivity(new Intent(this,MyPlan.class));
	}
	public void goFudao(View v) {
		startActivity(new Intent(this,FudaoActivity.class));
	}
	
	
	public class PageData {
		public String tid = null;
		public String t_img = null;
		public Bitmap bitmap;
		public String title = null;
		public String addtime = null;
		public String content = null;
	}
	/**
	 * Reads from the network or the database off the main thread and fills the card on it; a
	 * PageData whose tid is null means there is nothing to show.
	 */
	public class PageTask extends AsyncTask<String,Void,PageData> {
		@Override
		protected PageData doInBackground(String... params) {
			
			PageData cv = new PageData();
			if (conn.isNetworkConnected(getApplicationContext())) {
				try {
					String response = CustomerHttpClient.get(params[0]);
					// A null response returns the empty PageData, so nothing is stored and the
					// card stays hidden.
					if (response == null) return cv;
					JSONObject result = new JSONObject(response);
					
					cv.tid = result.getString("id");
					cv.title = result.getString("title");
					cv.t_img = result.getString("img");
					cv.addtime = result.getString("create_time");
					cv.content = result.getString("content");
					cv.bitmap = getBitmap("http://www.healthsite.example/"+result.getString("img"));
				} catch (JSONException e) {
					Log.i("bug", "数据获取失败");
					return new PageData(); // 同上：不存空行，卡片不变
				}
				writeToDB(cv);
			} else {
				//直接从本地显示数据
				Cursor cr = getFromDB();
				if (cr.getCount() > 0) {
					cr.moveToFirst();
					cv.tid = cr.getString(cr.getColumnIndex("tid"));
					cv.title = cr.getString(cr.getColumnIndex("title"));
					cv.t_img = cr.getString(cr.getColumnIndex("t_img"));
					cv.addtime = cr.getString(cr.getColumnIndex("addtime"));
					cv.content = cr.getString(cr.getColumnIndex("content"));
					cv.bitmap = getBitmap("http://www.healthsite.example/"+cr.getString(cr.getColumnIndex("t_img")));
				}
			}
			return cv;
		}
		
		@Override
		protected void onPostExecute(final PageData result) {
			super.onPostExecute(result);
			// A null tid covers no response, a parse failure and an empty recommend table alike.
			if (result.tid != null) {
				tjdiv.setVisibility(View.VISIBLE);
				tj_img.setImageBitmap(result.bitmap);
				tj_intro.setText(Html.fromHtml(result.content));
				tjdiv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent it = new Intent(IndexActivity.this,RecArt.class);
						// The tid is sent as an int, so a non-numeric id would throw
						// NumberFormatException when the card is tapped.
						it.putExtra("tid", Integer.parseInt(result.tid));
						startActivity(it);
					}
				});
			}
		}

		/**
		 * Stores the article only if its tid is not already in recommend, so fetching the same
		 * article on later launches adds no duplicate rows.
		 */
		private void writeToDB(PageData pd) {
			DBHelper db = new DBHelper(IndexActivity.this);
			Cursor cr = db.rawQuery("select * from recommend where tid=?", new String[]{String.valueOf(pd.tid)});
			if (cr.getCount() == 0) {
				ContentValues cv = new ContentValues();
				cv.put("tid", pd.tid);
				cv.put("t_img", pd.t_img);
				cv.put("content", pd.content);
				cv.put("title", pd.title);
				cv.put("addtime", pd.addtime);
				db.insert("recommend", cv);
			}
			db.close();
		}
		
		private Cursor getFromDB() {
			DBHelper db = new DBHelper(IndexActivity.this);
			Cursor cr = db.rawQuery("select * from recommend order by addtime desc limit 1", null);
			db.close();
			return cr;
		}
	}
	
	/**
	 * Looks in the memory cache, then the file cache, then downloads. A file hit is copied into
	 * memory and a download is saved to both caches, while a failed download returns null and
	 * caches nothing.
	 */
	public Bitmap getBitmap(String url){
		Bitmap result = memoryCache.getBitmapFromCache(url);
		if (result == null) {
			result = fileCache.getImage(url);
			if (result == null){
				result = ImageGetForHttp.downloadBitmap(url);  
				if (result!=null) {
					fileCache.saveBmpToSd(result, url);
					memoryCache.addBitmapToCache(url, result);
				}
			} else {
				memoryCache.addBitmapToCache(url, result);
			}
		}
  
        return result;  
    }
}
