/*
 * Collects seven plan values through a single wheel, one step per toContinue call, saving each
 * chosen label in the "PLAN" preferences. Then it opens MainActivity in a cleared task. The step
 * index num indexes tips, title, pitem and the save switch in the same order.
 */
package cn.zenvanix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zenvanix.wheel.widget.ArrayWheelAdapter;
import cn.zenvanix.wheel.widget.WheelView;

import java.util.HashMap;

public class FatTestPlan extends MainHealth {
	WheelView mywheel;
	TextView mTip, mSubject;
	/**
	 * Indexed by num, in the same order as title, pitem and the keys saved in toContinue.
	 */
	String tips[] = {
			"请正确选择你的年龄，因为年龄能够帮助我们为你计算准确的基础代谢率",
			"男女的减肥方案是有一定差异的，一定不要忘记选择性别哦~",
			"你符合下面哪类活动水平", "准确身高能帮你制定出跟科学的减重目标",
			"记录你当前体重，这将是减肥计划开始", "你的健康体重范围", "你希望多久达到你的目标体重" };
	String title[] = { "年龄", "性别", "日常活动水平", "身高", "当前体重", "目标体重",
			"计划几周实现" };
	HashMap<Integer, String> rsa = new HashMap<Integer, String>();
	/**
	 * Static, so the step survives new instances; after the last step it is 7, and initView resets
	 * it to 0 on the next launch.
	 */
	static int num = 0;
	SharedPreferences.Editor editor;
	SharedPreferences sp;
	Context ctx;
	// 项目列表
	final String[][] pitem = {
			new String[100],
			new String[] { "男", "女" },
			new String[] { "轻体力", "中体力", "重体力" },
			new String[160],
			new String[120],
			new String[120],
			new String[30] };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_plan);
		HealthApplication.getInstance().addActivity(this);
		ctx = this;
		sp = ctx.getSharedPreferences("PLAN", Context.MODE_PRIVATE);
		editor = sp.edit();

		// 数据填充
		for (int i = 0; i < 100; i++) {
			// Row i shows age i+5, so 5 to 104; height rows below cover 130 to 289 cm.
			pitem[0][i] = (i + 5) + "岁";
		}
		for (int i = 0; i < 160; i++) {
			pitem[3][i] = (i + 130) + "厘米";
		}
		for (int i = 0; i < 120; i++) {
			pitem[4][i] = (i + 30) + "公斤";
		}
		for (int i = 0; i < 120; i++) {
			pitem[5][i] = (i + 25) + "公斤";
		}
		for (int i = 0; i < 30; i++) {
			pitem[6][i] = (i + 1) + "周";
		}

		mywheel = (WheelView) findViewById(R.id.testwheel);
		mTip = (TextView) findViewById(R.id.tips);
		mSubject = (TextView) findViewById(R.id.subject);
		initView();
	}

	private void initView() {
		if (num > 6) {
			num = 0;
		}
		mTip.setText(tips[num]);
		mSubject.setText(title[num]);
		mywheel.setAdapter(new ArrayWheelAdapter<String>(pitem[num]));
		// Opens a quarter of the way down each list: age 100/4=25 gives "30岁", sex 2/4=0 gives the
		// first entry.
		mywheel.setCurrentItem(pitem[num].length / 4);
	}

	// 继续问题
	public void toContinue(View v) {
		// Saves the displayed label with its unit, such as "170厘米", not a bare number.
		String zhi = pitem[num][mywheel.getCurrentItem()];
		switch (num) {
		case 0:
			editor.putString("age", zhi);
			break;
		case 1:
			editor.putString("sex", zhi);
			break;
		case 2:
			editor.putString("act", zhi);
			break;
		case 3:
			editor.putString("height", zhi);
			break;
		case 4:
			editor.putString("weight", zhi);
			break;
		case 5:
			editor.putString("weightto", zhi);
			break;
		case 6:
			editor.putString("time", zhi);
			break;
		}
		// Committed after every step, so earlier answers stay stored if the user leaves midway.
		editor.commit();
		num++;
		if (num < 7) {
			initView();
		} else {
			Intent it = new Intent(this, MainActivity.class);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(it);
			finish();
		}
	}

}
