/*
 * Tests the dashboard IndexActivity, the weight calendar RecordWeight, the WriteWeight wheel entry
 * and the guidance pages. Every test runs against a plan of 170 cm, 80 kg now and 70 kg in 10
 * weeks, stored before each test with no active network. Weights go straight into the weight table
 * through DBHelper. drawn records where CalendarView paints each non-grey text by handing it a
 * Canvas that captures drawText, so assertInCell and tapDay15 can find a day's cell by pixel
 * position. touch and drag send synthetic motion events for taps and wheel scrolls.
 */
package cn.zenvanix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import cn.zenvanix.ui.CalendarView;
import cn.zenvanix.wheel.widget.WheelView;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import org.achartengine.GraphicalActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The dashboard, the weight calendar, weighing in, the guidance pages. */
@RunWith(RobolectricTestRunner.class)
public class WeightTest {
	Context app = RuntimeEnvironment.getApplication();

	@Before
	public void plan() {
		// 离线：首页的推荐文章从本地 recommend 表读取
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// The plan values carry their units, such as 170厘米 and 80公斤, and commit writes them
		// synchronously before any activity reads them.
		app.getSharedPreferences("PLAN", 0).edit().putString("height", "170厘米").putString("weight", "80公斤")
				.putString("weightto", "70公斤").putString("time", "10周").commit();
	}

	void weigh(String date, String w) {
		ContentValues cv = new ContentValues();
		cv.put("addtime", date);
		cv.put("weight", w);
		// Dates use the yyyy-MM-dd form and weights are stored as text such as 76.2.
		new DBHelper(app).insert("weight", cv);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void touch(View v, int action, float x, float y) {
		// Down time, event time and meta state are all zero; only the action and the position
		// matter to the views under test.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Where the calendar draws each text (black: this month's days and the weights). */
	static Map<String, float[]> drawn(CalendarView cal) {
		final Map<String, float[]> at = new HashMap<String, float[]>();
		cal.draw(new Canvas() {
			@Override
			public void drawText(String t, float x, float y, Paint p) {
				// Only text not painted in LTGRAY is kept. If the same text is drawn twice, the
				// map keeps its last position.
				if (p.getColor() != Color.LTGRAY) at.put(t, new float[] { x, y });
			}
		});
		return at;
	}

	/** The weight is drawn under the day's number, in the same cell. */
	static void assertInCell(CalendarView cal, String day, String weight) {
		// drawn runs twice here, and each call repaints the view into a fresh map.
		float[] d = drawn(cal).get(day), w = drawn(cal).get(weight);
		assertNotNull(weight, w);
		assertEquals(d[0], w[0], 0.1);
		// The weight must share the day's x and sit below the day number by less than a seventh of
		// the view's height.
		assertTrue(w[1] > d[1] && w[1] - d[1] < cal.getHeight() / 7f);
	}

	@Test
	public void dashboardJob10() throws Exception {
		weigh("2024-03-01", "76.2");
		ContentValues rec = new ContentValues();
		rec.put("tid", 5);
		rec.put("title", "喝水");
		rec.put("content", "<b>多喝水</b>");
		rec.put("addtime", "1700000000");
		new DBHelper(app).insert("recommend", rec);
		IndexActivity a = Robolectric.buildActivity(IndexActivity.class).setup().get();
		// 76.2 / 1.7² ≈ 26.4. The remaining goal is 76.2 − 70 = 6.2, and cha is the loss so far,
		// 80 − 76.2 = 3.8.
		assertEquals("BMI：26.4超重", text(a, R.id.bmi_txt));
		assertEquals("目标：还要减6.2公斤", text(a, R.id.mubiao_txt));
		assertEquals("3.8", text(a, R.id.cha));
		View card = a.findViewById(R.id.tjdiv);
		// Polls up to 250 times at 20 ms each, about 5 s, for the recommendation card, which is
		// filled asynchronously from the local recommend table.
		for (int i = 0; i < 250 && card.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("多喝水", text(a, R.id.tj_intro));
		card.performClick();
		assertEquals(5, shadowOf(a).getNextStartedActivity().getIntExtra("tid", 0));
		ViewGroup list = (ViewGroup) card.getParent();
		StringBuilder opened = new StringBuilder();
		// Only Button children of the card's parent are clicked, in layout order, and each started
		// activity's short class name is collected.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.getChildAt(i) instanceof android.widget.Button) {
				list.getChildAt(i).performClick();
				opened.append(shadowOf(a).getNextStartedActivity().getComponent().getShortClassName()).append(' ');
			}
		}
		assertEquals(".TodayFood .RecordWeight .ToolsAlarm .MyPlan .FudaoActivity ", opened.toString());
	}

	@Test
	public void bmiBandsAndDaysLeft() {
		ActivityController<IndexActivity> c = Robolectric.buildActivity(IndexActivity.class).setup();
		// At 170 cm, 50, 65, 90 and 76.4 kg give BMI of about 17.3, 22.5, 31.1 and 26.4, one per
		// band. Each date is later than the one before, so each becomes the current weight.
		String[][] cases = { { "50", "过轻" }, { "65", "健康" }, { "90", "肥胖" }, { "76.4", "超重" } };
		for (int i = 0; i < cases.length; i++) {
			weigh("2024-03-0" + (i + 1), cases[i][0]);
			c.pause().resume();
			assertTrue(text(c.get(), R.id.bmi_txt).endsWith(cases[i][1]));
		}
		// 80 → 70 公斤用 70 天，每天 1/7 公斤；76.4 公斤时还差 6.4 公斤：44.8，即 45 天
		assertEquals("预期：还有45天", text(c.get(), R.id.yuqi_txt));
	}

	@Test
	public void dashboardWithoutWeighIn() {
		IndexActivity a = Robolectric.buildActivity(IndexActivity.class).setup().get();
		// With no weigh-in the plan weight of 80 kg is used: 80 / 2.89 ≈ 27.7, the 10 kg left at
		// 1/7 kg a day takes 70 days, and the change so far reads 0.0.
		assertEquals("BMI：27.7超重", text(a, R.id.bmi_txt));
		assertEquals("目标：还要减10.0公斤", text(a, R.id.mubiao_txt));
		assertEquals("预期：还有70天", text(a, R.id.yuqi_txt));
		assertEquals("0.0", text(a, R.id.cha));
		assertEquals(View.GONE, a.findViewById(R.id.tjdiv).getVisibility());
	}

	/** Taps day 15 of the shown month and returns the WriteWeight intent. */
	static Intent tapDay15(RecordWeight a) {
		CalendarView cal = (CalendarView) a.findViewById(R.id.calendar);
		float[] p = drawn(cal).get("15");
		// A down event followed by an up event at the drawn position of 15 counts as a tap on that
		// day.
		touch(cal, MotionEvent.ACTION_DOWN, p[0], p[1]);
		touch(cal, MotionEvent.ACTION_UP, p[0], p[1]);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void recordWeightJob27() {
		RecordWeight a = Robolectric.buildActivity(RecordWeight.class).setup().visible().get();
		CalendarView cal = (CalendarView) a.findViewById(R.id.calendar);
		String[] ym = cal.getYearAndmonth2().split("-");
		// The weight goes on day 3 of the month the calendar opened on. Stepping left and then
		// right returns to that month, which must be redrawn with the weight.
		weigh(String.format("%s-%02d-03", ym[0], Integer.parseInt(ym[1])), "66.2");
		a.findViewById(R.id.calendarLeft).performClick();
		a.findViewById(R.id.calendarRight).performClick();
		assertEquals(ym[0] + "年" + ym[1] + "月", text(a, R.id.calendarCenter));
		assertInCell(cal, "3", "66.2");
		Intent it = tapDay15(a);
		assertEquals(WriteWeight.class.getName(), it.getComponent().getClassName());
		assertEquals(String.format("%s-%02d-15", ym[0], Integer.parseInt(ym[1])), it.getStringExtra("date"));
		a.findViewById(R.id.chart_btn).performClick();
		assertEquals(GraphicalActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	static void drag(WheelView w, float dy) {
		touch(w, MotionEvent.ACTION_DOWN, 10, 100);
		// Ten moves spread the distance, so the wheel sees a drag rather than a jump.
		for (int i = 1; i <= 10; i++) touch(w, MotionEvent.ACTION_MOVE, 10, 100 + dy * i / 10);
		touch(w, MotionEvent.ACTION_UP, 10, 100 + dy);
	}

	@Test
	public void writeWeightJob28() {
		ActivityController<RecordWeight> rc = Robolectric.buildActivity(RecordWeight.class).setup().visible();
		Intent it = tapDay15(rc.get());
		WriteWeight w = Robolectric.buildActivity(WriteWeight.class, it).setup().visible().get();
		WheelView jin = (WheelView) w.findViewById(R.id.jin);
		// Item height is taken as a fifth of the wheel's height, so dragging up by five items
		// moves jin from 65 to 70.
		float item = jin.getHeight() / 5f;
		drag(jin, -5 * item); // 65 → 70
		// Dragging liang down by two items wraps .0 round to .8, making the saved weight 70.8.
		drag((WheelView) w.findViewById(R.id.liang), 2 * item); // .0 绕回 .8
		w.findViewById(R.id.save_btn).performClick();
		// Result code 10 and the result intent are handed back to RecordWeight through
		// receiveResult, which must redraw day 15 with 70.8.
		assertEquals(10, shadowOf(w).getResultCode());
		assertTrue(w.isFinishing());
		shadowOf(rc.get()).receiveResult(it, 10, shadowOf(w).getResultIntent());
		assertInCell((CalendarView) rc.get().findViewById(R.id.calendar), "15", "70.8");
	}

	@Test
	public void secondWeightOfADateReplacesTheFirst() {
		Intent it = new Intent(app, WriteWeight.class).putExtra("date", "2024-03-05");
		for (int k = 0; k < 2; k++) {
			WriteWeight w = Robolectric.buildActivity(WriteWeight.class, it).setup().get();
			((WheelView) w.findViewById(R.id.jin)).setCurrentItem(30 + k);
			w.findViewById(R.id.save_btn).performClick();
		}
		Cursor c = new DBHelper(app).rawQuery("select weight from weight where addtime='2024-03-05'", null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("71.0", c.getString(0));
	}

	@Test
	public void weightInItsDayCellWhetherTheMonthStartsOnSundayOrNot() {
		// 往前找一个 1 日是星期日的月和一个不是的月，各记一个 1 日的体重
		Calendar m = Calendar.getInstance();
		m.set(Calendar.DAY_OF_MONTH, 1);
		int sunday = -1, other = -1;
		// Walks back up to 15 months from the current one, keeping one month whose first day is a
		// Sunday and one whose first day is not. k counts the left steps needed to reach each
		// month.
		for (int k = 0; k < 15 && (sunday < 0 || other < 0); k++, m.add(Calendar.MONTH, -1)) {
			boolean s = m.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
			if (s ? sunday >= 0 : other >= 0) continue;
			if (s) sunday = k; else other = k;
			weigh(String.format("%d-%02d-01", m.get(Calendar.YEAR), m.get(Calendar.MONTH) + 1), s ? "61.5" : "62.5");
		}
		assertTrue(sunday >= 0);
		RecordWeight a = Robolectric.buildActivity(RecordWeight.class).setup().visible().get();
		CalendarView cal = (CalendarView) a.findViewById(R.id.calendar);
		for (int k = 0; k <= Math.max(sunday, other); k++) {
			if (k == sunday) {
				// For the month starting on a Sunday, the calendar must report a start index of 1.
				assertEquals(1, cal.getStartIndex());
				assertInCell(cal, "1", "61.5");
			}
			if (k == other) assertInCell(cal, "1", "62.5");
			a.findViewById(R.id.calendarLeft).performClick();
		}
	}

	@Test
	public void fudaoJob29() throws Exception {
		weigh("2024-03-02", "76.4");
		// The later date, holding 76.4, counts as the latest weight even though 81 was inserted
		// after it, so the loss is 80 − 76.4 = 3.6.
		weigh("2024-03-01", "81"); // 后补的较早一天，不是最新的体重
		FudaoActivity a = Robolectric.buildActivity(FudaoActivity.class).setup().get();
		assertEquals("亲，你已成功减掉3.6公斤！看好你哦~", text(a, R.id.wcha));
		ViewGroup list = (ViewGroup) a.findViewById(R.id.wcha).getParent();
		String[] pages = { "whats_bmi.html", "whats_feipang.html", "whats_fpyx.html" };
		for (int i = 0; i < 3; i++) {
			// Children 1 to 3 open the three help pages in order, and child 4 opens Tips.
			list.getChildAt(i + 1).performClick();
			Intent it = shadowOf(a).getNextStartedActivity();
			FudaoFeipangActivity f = Robolectric.buildActivity(FudaoFeipangActivity.class, it).setup().get();
			assertEquals(it.getStringExtra("title"), text(f, R.id.fudao_title));
			assertEquals("file:///android_asset/" + pages[i], shadowOf((WebView) f.findViewById(R.id.mWeb)).getLastLoadedUrl());
			// Opening and closing the asset only proves that the loaded page exists in the assets.
			app.getAssets().open(pages[i]).close();
		}
		list.getChildAt(4).performClick();
		assertEquals(Tips.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tzXuzhiJob30() throws Exception {
		RecordWeight a = Robolectric.buildActivity(RecordWeight.class).setup().get();
		a.findViewById(R.id.xuzhi).performClick();
		TzXuzhi t = Robolectric.buildActivity(TzXuzhi.class, shadowOf(a).getNextStartedActivity()).setup().get();
		assertEquals("file:///android_asset/tz_xuzhi.html", shadowOf((WebView) t.findViewById(R.id.mWeb)).getLastLoadedUrl());
		app.getAssets().open("tz_xuzhi.html").close();
	}
}
