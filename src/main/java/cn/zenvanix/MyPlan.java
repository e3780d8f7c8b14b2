/*
 * Plan screen. It computes the weight-loss target from the start and target weights in the "PLAN"
 * preferences and shows both weights and the time needed. It also renders a block of HTML exercise
 * advice, wires six buttons to other screens, and sizes three images to the screen width while
 * keeping each image's aspect ratio.
 */
package cn.zenvanix;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyPlan extends MainHealth {

	public static MyPlan instance = null;

	TextView mubiao,sWeight,eWeight,timelong,yundong;
	Button btn_redo,fat_reason,food_tuijian,health_tip,other_sports,btn_clock;
	ImageView ydfa,ysfa,xgjy;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_plan);
		HealthApplication.getInstance().addActivity(this);
		mubiao=(TextView)findViewById(R.id.mubiao);
		sWeight=(TextView)findViewById(R.id.sWeight);
		eWeight=(TextView)findViewById(R.id.eWeight);
		timelong=(TextView)findViewById(R.id.timelong);
		yundong=(TextView)findViewById(R.id.yundong);
		btn_redo=(Button)findViewById(R.id.btn_redo);
		fat_reason=(Button)findViewById(R.id.fat_reason);
		food_tuijian=(Button)findViewById(R.id.food_tuijian);
		health_tip=(Button)findViewById(R.id.health_tip);
		other_sports=(Button)findViewById(R.id.other_sports);
		btn_clock = (Button)findViewById(R.id.btn_clock);
		
		// Html.fromHtml turns this markup into styled text, so the line breaks and font colors
		// appear in the TextView.
		String html1="<html><head><title></title></head><body><p>1.午饭、晚饭后各走30分钟<br /><font color='#E079A4'>小习惯大改变，坚持一个月可瘦身1-1.5公斤。</font></p>"+
		"<p>2.每周至少两次，每次30分钟以上的有氧运动<br /><font color='#E079A4'>A:消耗热量，燃烧脂肪<br />B:增强心肺功能<br />C:增加基础代谢，形成易瘦体质，运动燃烧脂肪的效果更加明显，肥胖不反弹。</font></p>"+
		"<p>有氧运动推荐</p></body></html>";
		yundong.setText(Html.fromHtml(html1));
		
		food_tuijian.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent it=new Intent(MyPlan.this,ToolsFood.class);
				startActivity(it);
			}
		});
		fat_reason.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent it=new Intent(MyPlan.this,FatTestResult.class);
				startActivity(it);
			}
		});
		
		btn_redo.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent it=new Intent(MyPlan.this,FatTestPlan.class);
				startActivity(it);
			}
		});
		
		btn_clock.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent it=new Intent(MyPlan.this,ToolsAlarm.class);
				startActivity(it);
			}
		});
		
		health_tip.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent it=new Intent(MyPlan.this,Tips.class);
				startActivity(it);
			}
		});
		other_sports.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent it=new Intent(MyPlan.this,OtherSports.class);
				startActivity(it);
			}
		});
		SharedPreferences sp=getSharedPreferences("PLAN",MODE_PRIVATE);
		// Strips the "公斤" suffix and subtracts the target from the start weight. For example,
		// "70公斤" and "60公斤" become 70 - 60 = 10, shown as "减肥目标：10公斤". Both values must be whole
		// numbers: a missing key yields "none", and a value like "62.5公斤" also fails, making
		// Integer.parseInt throw in onCreate.
		int cha=Integer.parseInt(sp.getString("weight", "none").replace("公斤", ""))-Integer.parseInt(sp.getString("weightto", "none").replace("公斤", ""));
		mubiao.setText("减肥目标："+cha+"公斤");
		// The raw stored strings are shown here, including any unit suffix.
		sWeight.setText("初始体重："+sp.getString("weight", "none"));
		eWeight.setText("目标体重："+sp.getString("weightto", "none"));
		timelong.setText("所需时间："+sp.getString("time", "none"));
		ydfa=(ImageView)findViewById(R.id.ydfa);
		ysfa=(ImageView)findViewById(R.id.ysfa);
		xgjy=(ImageView)findViewById(R.id.xgjy);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// The screen width in pixels; each image's height below is scaled from it.
		int swidth = metric.widthPixels; 
		Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ydfa);
		// 得到图片的宽，高  
	      int width = mBitmap.getWidth();  
	      int height = mBitmap.getHeight(); 

		// The height is scaled to keep the bitmap's ratio at full width. For a 480x240 bitmap on a
		// 1080-pixel screen: 240 * 1080 / 480 = 540. Multiplying before dividing keeps integer
		// precision.
		ydfa.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height * swidth / width));
		// The same bitmap variable and size variables are reused for each image, so width and
		// height are read again before each layout call.
		mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ysfa);
		// 得到图片的宽，高  
	      width = mBitmap.getWidth();  
	      height = mBitmap.getHeight(); 
		ysfa.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height * swidth / width));
		mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.xgjy);
		// 得到图片的宽，高  
	      width = mBitmap.getWidth();  
	      height = mBitmap.getHeight(); 
		xgjy.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height * swidth / width));
	}
}
