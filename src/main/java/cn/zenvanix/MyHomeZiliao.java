/*
 * Shows the saved profile: it reads age, sex, height, start weight, target weight and activity
 * level from the "PLAN" preferences and puts each after its label.
 */
package cn.zenvanix;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

public class MyHomeZiliao extends MainHealth {

	public static MyTools instance = null;
	
	TextView age,sex,height,weight1,weight2,acttype;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ziliao);
		age=(TextView)findViewById(R.id.age);
		sex=(TextView)findViewById(R.id.sex);
		height=(TextView)findViewById(R.id.height);
		weight1=(TextView)findViewById(R.id.weight1);
		weight2=(TextView)findViewById(R.id.weight2);
		acttype=(TextView)findViewById(R.id.acttype);
		// MyPlan reads this same "PLAN" file. The empty default means a missing key shows only the
		// label, with no error.
		SharedPreferences sp=getSharedPreferences("PLAN",MODE_PRIVATE);
		age.setText("年龄："+sp.getString("age", ""));
		sex.setText("性别："+sp.getString("sex", ""));
		height.setText("身高："+sp.getString("height", ""));
		weight1.setText("初始体重："+sp.getString("weight", ""));
		weight2.setText("目标体重："+sp.getString("weightto", ""));
		acttype.setText("体力活动水平："+sp.getString("act", ""));
	}
}
