/*
 * Robolectric tests for the home tab and the screens it leads to. They build each activity, click
 * or fling on its views, then check the started intent, the shown texts and the pictures. The
 * ToKnow tests share one gesture path: flingTo sends a down, move and up touch sequence, then
 * settle lets the pending picture and dot update run, and only then are the flipper's current view
 * and the six dots read. Reading the views before settle would see the old page.
 */
package cn.zenvanix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.*;
import cn.zenvanix.util.AutoTask;
import cn.zenvanix.util.ScheduledTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

	/**
	 * Returns the text of the view with this id; if that id names a view that is not a TextView,
	 * the cast throws and the test fails.
	 */
	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void homeEntriesOpenTheirScreens() {
		MyHome a = Robolectric.buildActivity(MyHome.class).setup().get();
		int[] ids = { R.id.liaojie, R.id.yuanyin, R.id.ziliao, R.id.about };
		Class<?>[] want = { ToKnow.class, FatTestResult.class, MyHomeZiliao.class, MyHomeAbout.class };
		// Each click queues one started intent and getNextStartedActivity removes it, so pass i
		// sees only the intent from entry i. The ids and want arrays must stay in the same order.
		for (int i = 0; i < 4; i++) {
			a.findViewById(ids[i]).performClick();
			assertEquals(want[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		assertEquals("30秒了解肥胖", text(a, R.id.liaojie));
	}

	/** Lets ToKnow's pending picture/dot update (500 ms on the scheduler) run. */
	static void settle() throws InterruptedException {
		// A marker task is queued on the same scheduler with the same 500 ms delay. The test
		// counts on ToKnow's update, which was queued earlier, having run by the time the marker
		// fires. The main looper is then idled so that work posted back to the UI thread is
		// applied.
		final CountDownLatch done = new CountDownLatch(1);
		ScheduledTask.addDelayTask(new AutoTask() {
			public void run() { done.countDown(); }
		}, 500);
		// The 5 s limit makes a stalled scheduler fail the test instead of hanging it.
		assertTrue(done.await(5, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Flings by dx, then checks the shown picture and that only that page's dot is current. */
	static void flingTo(ToKnow a, float dx, int page) throws InterruptedException {
		long t = SystemClock.uptimeMillis();
		// The three events are 10 ms apart and start at x=300. A dx of -200 ends at x=100, which
		// the tests expect to move forward one picture. A dx of +200 ends at x=500, which moves
		// back one picture.
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300 + dx / 2, 300, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300 + dx, 300, 0));
		settle();
		ViewFlipper f = (ViewFlipper) a.findViewById(R.id.viewflipper2);
		// assertSame requires the background to be the very Bitmap object that fu.getcutBitmap
		// returns for key "tokonw0"+page from a.bitmapCacheMap, not just an equal image.
		assertSame(((BitmapDrawable) a.fu.getcutBitmap("tokonw0" + page, a.bitmapCacheMap)).getBitmap(),
				((BitmapDrawable) f.getCurrentView().getBackground()).getBitmap());
		int[] dots = { R.id.dt1, R.id.dt2, R.id.dt3, R.id.dt4, R.id.dt5, R.id.dt6 };
		// Pages run from 1 to 6 while indices run from 0 to 5. Only the current page's dot is
		// disabled. For page 2, dt2 is disabled and the other five dots are enabled.
		for (int i = 0; i < 6; i++)
			assertEquals("dot " + (i + 1), i + 1 != page, a.findViewById(dots[i]).isEnabled());
	}

	@Test
	public void toKnowFlingLeftMovesOnePicture() throws Exception {
		ToKnow a = Robolectric.buildActivity(ToKnow.class).setup().get();
		// This first settle lets the start-up update finish, so the fling starts from page 1.
		settle();
		flingTo(a, -200, 2);
	}

	@Test
	public void toKnowWrapsAtBothEnds() throws Exception {
		ToKnow a = Robolectric.buildActivity(ToKnow.class).setup().get();
		settle();
		// From page 1, a fling of +200 wraps to page 6 and the next goes to 5. Two flings of -200
		// then go to 6 and wrap to 1.
		flingTo(a, 200, 6);
		flingTo(a, 200, 5);
		flingTo(a, -200, 6);
		flingTo(a, -200, 1);
	}

	@Test
	public void ziliaoShowsTheSavedPlan() {
		// The plan is committed before the activity is built. Each shown text is then the stored
		// value after a fixed label.
		RuntimeEnvironment.getApplication().getSharedPreferences("PLAN", Context.MODE_PRIVATE).edit()
				.putString("age", "30岁").putString("height", "170厘米").putString("weightto", "60公斤").commit();
		MyHomeZiliao a = Robolectric.buildActivity(MyHomeZiliao.class).setup().get();
		assertEquals("年龄：30岁", text(a, R.id.age));
		assertEquals("身高：170厘米", text(a, R.id.height));
		assertEquals("目标体重：60公斤", text(a, R.id.weight2));
	}

	@Test
	public void aboutShowsTheApp() {
		MyHomeAbout a = Robolectric.buildActivity(MyHomeAbout.class).setup().get();
		// The app name is taken from the first child of the first child of the content frame, so
		// this check depends on that layout order.
		LinearLayout page = (LinearLayout) ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(a.getString(R.string.app_name), ((TextView) page.getChildAt(0)).getText().toString());
	}

	@Test
	public void otherSportsListsEightWithKcal() {
		OtherSports a = Robolectric.buildActivity(OtherSports.class).setup().get();
		ListView l = (ListView) a.findViewById(R.id.sports);
		assertEquals(8, l.getAdapter().getCount());
		// Row 3 is built straight from the adapter with no recycled view. Its name, energy text
		// and icon resource are all checked.
		android.view.View row = l.getAdapter().getView(3, null, l);
		assertEquals("跳　绳", ((TextView) row.findViewById(R.id.spname)).getText().toString());
		assertEquals("30分钟≈403千卡能量", ((TextView) row.findViewById(R.id.sphot)).getText().toString());
		assertEquals(R.drawable.recommend_rope_jump,
				shadowOf(((ImageView) row.findViewById(R.id.spimg)).getDrawable()).getCreatedFromResId());
	}
}
