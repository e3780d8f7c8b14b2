/*
 * Robolectric tests for the seven-step plan wizard FatTestPlan and for the plan tab that
 * MainActivity opens. step drags the wizard's WheelView by whole rows and then taps the last child
 * of its layout, so each wheel position becomes an answer saved in the PLAN preferences. The tests
 * read those preferences and the MyPlan texts back, and check which activity each button starts.
 */
package cn.zenvanix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cn.zenvanix.wheel.widget.WheelView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 减肥方案向导与“我的方案”标签页 */
@RunWith(RobolectricTestRunner.class)
public class FatTestPlanTest {
	SharedPreferences sp;

	@Before
	public void reset() {
		// Static state outlives an activity, as the resume test shows, so zeroing FatTestPlan.num
		// returns each test to the wizard's first question.
		FatTestPlan.num = 0;
		// The preferences that the wizard writes and the plan tab reads.
		sp = RuntimeEnvironment.getApplication().getSharedPreferences("PLAN", Context.MODE_PRIVATE);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** 向上拖动滚轮 n 格，再点“继续” */
	static void step(FatTestPlan p, int n) {
		WheelView w = (WheelView) p.findViewById(R.id.testwheel);
		// 36dp per row matches WheelView's item height, so a drag of n rows gives exactly n steps;
		// a positive n drags up and raises the index, a negative n lowers it.
		float dy = n * 36 * p.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
		w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 200 - dy, 0));
		w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 200 - dy, 0));
		ViewGroup root = (ViewGroup) w.getParent();
		// The last child of the wheel's parent is the continue button.
		root.getChildAt(root.getChildCount() - 1).performClick();
	}

	static MainActivity mainWindow() {
		// Uses FatTestTest.open to build, show and idle the activity.
		return FatTestTest.open(MainActivity.class, new Intent());
	}

	@Test
	public void sevenWheelStepsSavedThenMainWindow() {
		FatTestPlan p = FatTestTest.open(FatTestPlan.class, new Intent());
		String[] titles = { "年龄", "性别", "日常活动水平", "身高", "当前体重", "目标体重", "计划几周实现" };
		for (String t : titles) {
			// Each question's title is checked before its wheel moves one row past its starting
			// item, e.g. the age starts at 30 and is saved as 31岁.
			assertEquals(t, text(p, R.id.subject));
			step(p, 1);
		}
		assertEquals("31岁", sp.getString("age", null));
		assertEquals("女", sp.getString("sex", null));
		assertEquals("中体力", sp.getString("act", null));
		assertEquals("171厘米", sp.getString("height", null));
		assertEquals("61公斤", sp.getString("weight", null));
		assertEquals("56公斤", sp.getString("weightto", null));
		assertEquals("9周", sp.getString("time", null));
		// After the seventh answer the wizard finishes and starts MainActivity.
		assertTrue(p.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wizardResumesAtItsStepAndStartsOverAfterTheLast() {
		FatTestPlan p = FatTestTest.open(FatTestPlan.class, new Intent());
		// Two answers with the wheel left where it is, then a new instance must resume at the
		// third question.
		step(p, 0);
		step(p, 0);
		p = FatTestTest.open(FatTestPlan.class, new Intent());
		assertEquals("日常活动水平", text(p, R.id.subject));
		// Finishing the remaining steps sends the next instance back to the first question; the
		// age wheel was never moved, so 30岁 was saved.
		for (int i = 2; i < 7; i++) step(p, 0);
		p = FatTestTest.open(FatTestPlan.class, new Intent());
		assertEquals("年龄", text(p, R.id.subject));
		assertEquals("30岁", sp.getString("age", null));
	}

	@Test
	public void planTabValuesAndButtons() {
		// Seeds the preferences directly so the plan tab can be checked without running the
		// wizard.
		sp.edit().putString("weight", "70公斤").putString("weightto", "62公斤").putString("time", "10周").commit();
		MainActivity m = mainWindow();
		// The plan tab is the activity MainActivity is hosting at the moment.
		Activity plan = m.getCurrentActivity();
		assertTrue(plan instanceof MyPlan);
		assertEquals("初始体重：70公斤", text(plan, R.id.sWeight));
		assertEquals("目标体重：62公斤", text(plan, R.id.eWeight));
		assertEquals("所需时间：10周", text(plan, R.id.timelong));
		assertTrue(text(plan, R.id.yundong).startsWith("1.午饭、晚饭后各走30分钟"));
		int[] ids = { R.id.btn_redo, R.id.fat_reason, R.id.food_tuijian, R.id.health_tip, R.id.other_sports, R.id.btn_clock };
		Class<?>[] to = { FatTestPlan.class, FatTestResult.class, ToolsFood.class, Tips.class, OtherSports.class, ToolsAlarm.class };
		for (int i = 0; i < ids.length; i++) {
			plan.findViewById(ids[i]).performClick();
			// Each button must start the class at the same position in to[] as its id in ids.
			assertEquals(to[i].getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void planTabTargetLossFromTheWizardsValues() {
		FatTestPlan p = FatTestTest.open(FatTestPlan.class, new Intent());
		// Moves only the sixth wheel, the target weight, down three rows: its starting 55 becomes
		// 52, while the current weight stays at 60.
		for (int i = 0; i < 7; i++) step(p, i == 5 ? -3 : 0);
		assertEquals("52公斤", sp.getString("weightto", null));
		// The tab shows current weight minus target, 60 - 52 = 8.
		assertEquals("减肥目标：8公斤", text(mainWindow().getCurrentActivity(), R.id.mubiao));
	}
}
