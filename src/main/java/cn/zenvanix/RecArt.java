/*
 * Shows one recommended article, chosen by the integer "tid" extra of the launching intent.
 * onCreate binds the views and the share button. A worker thread then fetches the article JSON,
 * copies its image, content, time and title into the static RecModel, and sends message 0.
 * MyHandler applies that data to the views on the main thread, renders the content as HTML and
 * starts an image download when an image path is present.
 */
package cn.zenvanix;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvanix.util.CustomerHttpClient;
import cn.zenvanix.util.GetTimeUtil;
import cn.zenvanix.util.LoadImage;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class RecArt extends MainHealth {
	
	public static RecArt instance = null;
	protected ScrollView scv;
	protected ImageView share,bigface;
	protected TextView  title,addtime,content;
	/**
	 * Static, so the fetched article is held on the class, and the next RecArt's fetch overwrites
	 * it.
	 */
	static RecModel info = new RecModel();
	String url = "http://www.healthapp.example/index.php?ctl=android&act=get_share_content";	
	MyHandler myhandler = new MyHandler(this);
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HealthApplication.getInstance().addActivity(this);
		instance=this;
		final int tid = this.getIntent().getIntExtra("tid", 0);		
		// A missing extra defaults to 0. In that case no layout is set and no fetch starts, so
		// only the toast appears.
		if(tid==0)
		{
			Toast.makeText(RecArt.this, "您浏览的内容不存在", Toast.LENGTH_LONG).show();	
		}else{			
			setContentView(R.layout.recommend_info);		
			title = (TextView)findViewById(R.id.title);
			addtime = (TextView)findViewById(R.id.addtime);
			content = (TextView)findViewById(R.id.content);
			bigface = (ImageView)findViewById(R.id.bigface);
			scv = (ScrollView)findViewById(R.id.sv001);
			share = (ImageView)findViewById(R.id.share);
			share.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intentItem = new Intent(Intent.ACTION_SEND); 
					intentItem.setType("text/plain");   
					intentItem.putExtra(Intent.EXTRA_SUBJECT,title.getText());
					// The shared text is the title followed by a detail link built from the same
					// tid.
					intentItem.putExtra(Intent.EXTRA_TEXT, title.getText()+"\n http://www.healthapp.example/index.php?ctl=share&act=detail&id="+tid); 
					intentItem.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
    				startActivity(Intent.createChooser(intentItem, "分享"));	
			    								
				}
			});

			new Thread() {
				@Override
				public void run() {
					try {
						// Any failure in the request or in reading the four JSON fields is only
						// logged, so no message is sent and the views keep their layout defaults.
						String murl = url + "&id=" + tid;
						String response = CustomerHttpClient.get(murl);
						JSONObject result = new JSONObject(response);
						info.setBigface(result.getString("img"));
						info.setContent(result.getString("content"));
						info.setAddtime(result.getString("create_time"));	
						info.setTitle(result.getString("title"));	
						Message msg = myhandler.obtainMessage();
						msg.what = 0;
						myhandler.sendMessage(msg);			
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
		}.start();
		}
	}
	static class MyHandler extends Handler {
		WeakReference<RecArt> mActivity;
		MyHandler(RecArt activity) {
			mActivity=new WeakReference<RecArt>(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			RecArt theActivity = mActivity.get();
			if (theActivity == null) {
				return;
			}
			switch(msg.what){
			case 0x00:
					theActivity.title.setText(info.getTitle());
					// create_time must be an integer string, because it is parsed with
					// Integer.parseInt before GetTimeUtil formats it.
					theActivity.addtime.setText(GetTimeUtil.getTime(Integer.parseInt(info.getAddtime())));
				    theActivity.content.setText(Html.fromHtml(info.getContent()));
			    	// The image is loaded only for a non-empty path, and the view's tag is set to
			    	// the same full URL that is handed to the loader.
			    	if(!"".equals(info.getBigface())){
			    		theActivity.bigface.setTag("http://www.healthapp.example/"+info.getBigface());
			    		LoadImage mload = new LoadImage();
			    		mload.addTask("http://www.healthapp.example/"+info.getBigface(), theActivity.bigface);
			    		mload.doTask();			    	    
			    	}	
				break;
			default:
				break;
			}
		}
	}
	
}
