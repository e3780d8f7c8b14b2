/*
 * Exercises the TodayFood screen and the recipe lists reached from it. openMore clicks a meal's
 * more button, builds the FoodGroup host from the started intent, and returns the MoreFoodActivity
 * embedded in it through its LocalActivityManager. The tests check the four meal lists, the change
 * button, switching meals inside the host, and loading more recipes when the list is scrolled to
 * its end. FoodGroup.group is a static that each new FoodGroup must point at itself, and the tests
 * read the current embedded activity through it.
 */
package cn.zenvanix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** 今日食谱（TodayFood）与 FoodGroup 里的更多食谱（MoreFoodActivity）。 */
@RunWith(RobolectricTestRunner.class)
public class TodayFoodTest {

	/**
	 * The suppression covers getLocalActivityManager, which the platform marks deprecated.
	 */
	@SuppressWarnings("deprecation")
	MoreFoodActivity openMore(TodayFood tf, int moreId) {
		tf.findViewById(moreId).performClick();
		Intent it = shadowOf(tf).getNextStartedActivity();
		assertEquals(FoodGroup.class.getName(), it.getComponent().getClassName());
		FoodGroup g = Robolectric.buildActivity(FoodGroup.class, it).setup().get();
		assertSame(g, FoodGroup.group);
		// Idling the main looper lets the host finish starting its embedded activity before the
		// current activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		return (MoreFoodActivity) g.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void job25_oneRecipePerMealChangeMoreAndAdd() {
		TodayFood tf = Robolectric.buildActivity(TodayFood.class).setup().get();
		LinearLayout mor = (LinearLayout) tf.findViewById(R.id.morFlist);
		for (int id : new int[] { R.id.morFlist, R.id.noonFlist, R.id.nightFlist, R.id.extreFlist })
			assertTrue(((LinearLayout) tf.findViewById(id)).getChildCount() > 0);
		// Five presses of morChange. After each one the breakfast list must hold three or four
		// rows, and its last row's amount must end in 克.
		for (int i = 0; i < 5; i++) {
			tf.findViewById(R.id.morChange).performClick();
			int n = mor.getChildCount();
			assertTrue(n >= 3 && n <= 4);
			assertTrue(((TextView) mor.getChildAt(n - 1).findViewById(R.id.nums)).getText().toString().endsWith("克"));
		}
		// The dinner more button must open the list whose foodname is wancan.
		assertEquals("wancan", openMore(tf, R.id.nightMore).foodname);
		tf.findViewById(R.id.addheat).performClick();
		assertEquals(Tool.class.getName(), shadowOf(tf).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void job26_moreFoodPagesSwitchesMealAndPrinciples() {
		TodayFood tf = Robolectric.buildActivity(TodayFood.class).setup().get();
		MoreFoodActivity m = openMore(tf, R.id.noonMore);
		assertTrue(((RadioButton) m.findViewById(R.id.tip_wucan)).isChecked());
		// The lunch list starts with four recipes, while the breakfast list opened next starts
		// with five.
		assertEquals(4, m.lsv.getAdapter().getCount());
		m.findViewById(R.id.tip_zaocan).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		MoreFoodActivity z = (MoreFoodActivity) FoodGroup.group.getLocalActivityManager().getCurrentActivity();
		assertEquals("zaocan", z.foodname);
		// The new breakfast activity's decor view must be the first child of the host's content
		// frame, so the host swaps the embedded window in place rather than starting a separate
		// screen.
		assertSame(z.getWindow().getDecorView(), ((ViewGroup) FoodGroup.group.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals(5, z.lsv.getAdapter().getCount());
		z.findViewById(R.id.yuanze).performClick();
		assertEquals(ToolsFood.class.getName(), shadowOf(z).getNextStartedActivity().getComponent().getClassName());
		// 早餐 → 加餐 → 早餐 → 加餐：再次打开的早餐页重新显示早餐，所以最后一步仍换到加餐
		for (int id : new int[] { R.id.tip_jiacan, R.id.tip_zaocan, R.id.tip_jiacan }) {
			FoodGroup.group.getLocalActivityManager().getCurrentActivity().findViewById(id).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("jiacan", ((MoreFoodActivity) FoodGroup.group.getLocalActivityManager().getCurrentActivity()).foodname);
	}

	@Test
	public void pagingPastTheLastRecipe() {
		MoreFoodActivity m = openMore(Robolectric.buildActivity(TodayFood.class).setup().get(), R.id.morMore);
		ListView lsv = m.lsv;
		// The listener is read by reflection from ListView's mOnScrollListener field, so the test
		// can report an idle scroll state itself; a list that is never really scrolled does not
		// report one.
		AbsListView.OnScrollListener l = ReflectionHelpers.getField(lsv, "mOnScrollListener");
		assertEquals(5, lsv.getAdapter().getCount());
		// Two passes at the bottom of the list. The first grows it from 5 to 7. The second still
		// expects 7, so scrolling past the last recipe adds nothing more.
		for (int c : new int[] { 7, 7 }) {
			lsv.setSelection(lsv.getCount() - 1);
			shadowOf(Looper.getMainLooper()).idle();
			l.onScrollStateChanged(lsv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			assertEquals(c, lsv.getAdapter().getCount());
		}
	}
}
