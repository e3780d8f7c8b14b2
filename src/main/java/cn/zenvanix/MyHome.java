/*
 * Home screen with four text entries whose labels are set in code. Each entry opens its own
 * screen: the intro, the fatness-cause result, the profile or the about page.
 */
package cn.zenvanix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class MyHome extends MainHealth {

	public static MyHome instance = null;
	
	TextView liaojie,yuanyin,ziliao,about;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_home);
		// Hands this activity to HealthApplication.addActivity right after the layout is set.
		HealthApplication.getInstance().addActivity(this);
		liaojie=(TextView)findViewById(R.id.liaojie);
		yuanyin=(TextView)findViewById(R.id.yuanyin);
		ziliao=(TextView)findViewById(R.id.ziliao);
		about=(TextView)findViewById(R.id.about);
		
		// These labels are set here, so they replace whatever text the layout gives these views.
		liaojie.setText("30秒了解肥胖");
		yuanyin.setText("我的肥胖原因");
		ziliao.setText("个人资料");
		about.setText("关于我们");
		
		liaojie.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent it=new Intent(MyHome.this,ToKnow.class);
				startActivity(it);
			}
		});
		yuanyin.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent it=new Intent(MyHome.this,FatTestResult.class);
				startActivity(it);
			}
		});
		about.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent it=new Intent(MyHome.this,MyHomeAbout.class);
				startActivity(it);
			}
		});
		ziliao.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent it=new Intent(MyHome.this,MyHomeZiliao.class);
				startActivity(it);
			}
		});
	}
}
