/*
 * Covers the daily calorie screen Tool and the AddFood search-and-save flow, with meals written
 * straight through MainModel for today's date. openTool reaches Tool the way a user does, through
 * item 5 of the MyTools grid, and returns the controller so tests can pause and resume it to
 * reload. row renders one row of Tool's flsa adapter into a fresh view and reads one text field
 * from it. The tests check that meals group into fixed breakfast, lunch, dinner and snack blocks,
 * and they check the day total, the calorie colour bands and deleting one block.
 */
package cn.zenvanix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 每日热量（Tool）与添加食物（AddFood）。 */
@RunWith(RobolectricTestRunner.class)
public class ToolTest {
	/**
	 * Computed once when the class loads, in the yyyyMMdd form used both for stored meals and for
	 * the date extra that Tool hands to AddFood.
	 */
	static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(new Date());
	MainModel mod = new MainModel(RuntimeEnvironment.getApplication());

	/**
	 * Every helper meal weighs 100 g, so the heat passed in is exactly the calorie figure shown;
	 * for example 米饭 at 116 shows as 100克 | 116大卡.
	 */
	void meal(String eat, String title, int heat) {
		ContentValues cv = new ContentValues();
		cv.put("title", title);
		cv.put("eat_time", eat);
		cv.put("weight", 100);
		cv.put("heat", heat);
		cv.put("addtime", TODAY);
		mod.saveMeal(cv);
	}

	/** 打开 Tool：从工具格子第 6 项（每日热量）进入。 */
	ActivityController<Tool> openTool() {
		MyTools tools = Robolectric.buildActivity(MyTools.class).create().get();
		tools.mGrid.performItemClick(null, 5, 5);
		Intent it = shadowOf(tools).getNextStartedActivity();
		assertEquals(Tool.class.getName(), it.getComponent().getClassName());
		return Robolectric.buildActivity(Tool.class, it).setup();
	}

	String row(Tool t, int i, int id) {
		// getView with a null convertView builds a fresh row each time, so reading a row does not
		// depend on what the ListView has laid out.
		return ((TextView) t.flsa.getView(i, null, t.content).findViewById(id)).getText().toString();
	}

	@Test
	public void job22_dayMealsTotalAndAdd() {
		meal("午餐", "米饭", 116);
		Tool t = openTool().get();
		// The date list must hold 96 entries and the food table 41 rows. Opening Tool a second
		// time must leave the count at 41, so the food table is not seeded twice.
		assertEquals(96, t.dateview.getAdapter().getCount());
		assertEquals(41, mod.countFood());
		assertEquals(1, t.content.getAdapter().getCount());
		assertEquals("米饭：100克 | 116大卡\n", row(t, 0, R.id.meals));
		assertEquals("116大卡", t.heat_value.getText().toString());
		assertEquals(View.GONE, t.nodata.getVisibility());
		openTool();
		assertEquals(41, mod.countFood());
		t.btn_add(null);
		Intent it = shadowOf(t).getNextStartedActivity();
		assertEquals(AddFood.class.getName(), it.getComponent().getClassName());
		assertEquals(TODAY, it.getStringExtra("date"));
	}

	@Test
	public void job23_addFoodSavesMealForTheDay() {
		ActivityController<Tool> tc = openTool();
		tc.get().btn_add(null);
		AddFood a = Robolectric.buildActivity(AddFood.class, shadowOf(tc.get()).getNextStartedActivity()).setup().get();
		((EditText) a.findViewById(R.id.select_food)).setText("鸡");
		a.search(null);
		ListView list = (ListView) a.findViewById(R.id.content);
		// The search term 鸡 matches two foods; position 1 is 鸡胸肉 at 133 kcal per 100 g.
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 1, 1);
		assertEquals("鸡胸肉（每100克 133大卡）", ((TextView) a.findViewById(R.id.foodname)).getText().toString());
		((EditText) a.findViewById(R.id.zhongliang)).setText("200");
		RadioGroup g = (RadioGroup) a.findViewById(R.id.radioGroup);
		// The second radio button stands for lunch, which is why the saved row sits under 午餐; 200
		// g at 133 per 100 g gives 266.
		g.check(g.getChildAt(1).getId());
		a.save(null);
		assertTrue(a.isFinishing());
		// Pausing and resuming reloads today's meals, which is how returning from AddFood is
		// modelled here.
		tc.pause().resume();
		assertEquals("午餐", row(tc.get(), 0, R.id.eat_time));
		assertEquals("鸡胸肉：200克 | 266大卡\n", row(tc.get(), 0, R.id.meals));
	}

	@Test
	public void mealsGroupedInFixedBlockOrder() {
		meal("加餐", "苹果", 53);
		meal("晚餐", "白粥", 46);
		meal("早餐", "鸡蛋", 72);
		meal("午餐", "米饭", 116);
		meal("午餐", "豆腐", 81);
		Tool t = openTool().get();
		// The inserts run snack, dinner, breakfast, lunch, yet the rows must come out breakfast,
		// lunch, dinner, snack. The two lunch items share one row, and the total is
		// 53+46+72+116+81 = 368.
		String[] order = { "早餐", "午餐", "晚餐", "加餐" };
		for (int i = 0; i < 4; i++) assertEquals(order[i], row(t, i, R.id.eat_time));
		assertEquals("米饭：100克 | 116大卡\n豆腐：100克 | 81大卡\n", row(t, 1, R.id.meals));
		assertEquals("368大卡", t.heat_value.getText().toString());
	}

	@Test
	public void colourBandEdges() {
		ActivityController<Tool> tc = openTool();
		Tool t = tc.get();
		assertEquals(View.VISIBLE, t.nodata.getVisibility());
		// Each adjacent pair straddles a band edge: 0 is grey, 1249 green, 1250 and 1874 orange,
		// 1875 red. The seek bar progress must equal the heat.
		int[] heats = { 0, 1249, 1250, 1874, 1875 };
		int[] imgs = { R.drawable.tools_calories_grey, R.drawable.tools_calories_green, R.drawable.tools_calories_orange,
				R.drawable.tools_calories_orange, R.drawable.tools_calories_red };
		for (int i = 0; i < heats.length; i++) {
			// Deleting the breakfast block first leaves exactly one meal per pass, so the day
			// total equals the heat under test.
			mod.delMeal(TODAY, "早餐");
			meal("早餐", "测试", heats[i]);
			tc.pause().resume();
			assertEquals(heats[i] + "", imgs[i], shadowOf(t.heat_img.getDrawable()).getCreatedFromResId());
			assertEquals(heats[i], t.heat_seek.getProgress());
		}
	}

	@Test
	public void deletingOneBlockLeavesTheOthers() {
		meal("早餐", "鸡蛋", 72);
		meal("晚餐", "白粥", 46);
		Tool t = openTool().get();
		// Clicking delete on the first rendered row, breakfast, must remove only that block from
		// both the list and today's stored meals.
		t.flsa.getView(0, null, t.content).findViewById(R.id.del_meal).performClick();
		assertEquals(1, t.content.getAdapter().getCount());
		assertEquals("晚餐", row(t, 0, R.id.eat_time));
		assertEquals(1, mod.getMeal(TODAY).size());
	}

	@Test
	public void foodSearchWithNoMatch() {
		ActivityController<Tool> tc = openTool();
		tc.get().btn_add(null);
		AddFood a = Robolectric.buildActivity(AddFood.class, shadowOf(tc.get()).getNextStartedActivity()).setup().get();
		((EditText) a.findViewById(R.id.select_food)).setText("火星");
		a.search(null);
		assertEquals(0, ((ListView) a.findViewById(R.id.content)).getAdapter().getCount());
		// A search with no results must also show a toast that quotes the search term.
		assertEquals("没有找到“火星”", ShadowToast.getTextOfLatestToast());
	}
}
