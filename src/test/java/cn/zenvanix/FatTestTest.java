/*
 * Robolectric tests that walk the fat-cause quiz from the guide screen through the question
 * screens to the result list. Each FatTest screen is a separate activity opened with a tid extra.
 * The helpers open activities fully, tap list rows and press next; pressing next returns the
 * Intent it started, so the test can build the following screen from it.
 */
package cn.zenvanix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import cn.zenvanix.wheel.widget.WheelView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 肥胖原因测试：引导、题目、结果 */
@RunWith(RobolectricTestRunner.class)
public class FatTestTest {

	static <T extends Activity> T open(Class<T> c, Intent it) {
		T a = Robolectric.buildActivity(c, it).setup().visible().get();
		// Idling the main looper runs any work posted during setup before the views are inspected.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	static FatTest quiz(int tid) {
		return open(FatTest.class, new Intent().putExtra("tid", tid));
	}

	static void pick(FatTest a, int row) {
		ListView l = (ListView) a.findViewById(R.id.checklist);
		// The row position doubles as the id; getChildAt needs the rows laid out, which visible()
		// in open provides.
		l.performItemClick(l.getChildAt(row), row, row);
	}

	static Intent next(Activity a) {
		a.findViewById(R.id.btn_next).performClick();
		// Robolectric returns null here if the press started nothing.
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void guideQuizToResult() {
		FatTestGuid g = open(FatTestGuid.class, new Intent());
		ViewGroup root = (ViewGroup) ((ViewGroup) g.findViewById(android.R.id.content)).getChildAt(0);
		// The last child of the guide's root starts the quiz: it finishes the guide and opens the
		// first question.
		root.getChildAt(root.getChildCount() - 1).performClick();
		assertTrue(g.isFinishing());
		Intent it = shadowOf(g).getNextStartedActivity();
		assertEquals(FatTest.class.getName(), it.getComponent().getClassName());
		FatTest a = open(FatTest.class, it);
		for (int q = 1; q <= 5; q++) {
			// Questions 1 to 5 each show q/6 in the title, and next stays disabled until a row is
			// picked.
			assertEquals("找出肥胖原因" + q + "/6", ((TextView) a.findViewById(R.id.test_title)).getText().toString());
			assertFalse(a.findViewById(R.id.btn_next).isEnabled());
			pick(a, 1);
			it = next(a);
			a = open(FatTest.class, it);
		}
		// 第5题选了啤酒 -> 第7题
		assertEquals("你一周大概喝多少瓶啤酒？", ((TextView) a.findViewById(R.id.subject)).getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.checklist).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.test_number).getVisibility());
		// The count wheel starts at index 2.
		assertEquals(2, ((WheelView) a.findViewById(R.id.test_number)).getCurrentItem());
		assertEquals(FatTestResult.class.getName(), next(a).getComponent().getClassName());
	}

	@Test
	public void question5KeepsOneChoiceAndPicksTheDrinkQuestion() {
		FatTest a = quiz(5);
		ListView l = (ListView) a.findViewById(R.id.checklist);
		for (int row = 0; row < 4; row++) {
			pick(a, row);
			// On question 5 a pick clears the other rows, so exactly one box is checked.
			for (int k = 0; k < 4; k++)
				assertEquals(k == row, ((CheckBox) l.getChildAt(k).findViewById(R.id.checkbox)).isChecked());
			// Question 5 routes by the choice made: row r leads to question 6 + r, e.g. row 3 to
			// question 9.
			assertEquals(6 + row, next(a).getIntExtra("tid", 0));
		}
		// 第6题打开后返回第5题：仍是所选的酒，下一步仍到它的题
		open(FatTest.class, next(a));
		assertEquals(9, next(a).getIntExtra("tid", 0));
	}

	@Test
	public void nextDisabledAfterUncheckingTheLastChoice() {
		FatTest q1 = quiz(1);
		pick(q1, 1);
		pick(q1, 2);
		// 第2题不受第1题选择的影响
		FatTest a = open(FatTest.class, next(q1));
		// Picks 0, then 3, then 0 again, which unchecks 0 and leaves only 3 checked with next
		// enabled.
		pick(a, 0);
		pick(a, 3);
		pick(a, 0);
		assertTrue(a.findViewById(R.id.btn_next).isEnabled());
		pick(a, 3);
		// Unchecking the last checked choice disables next again.
		assertFalse(a.findViewById(R.id.btn_next).isEnabled());
		// 返回第1题：去掉一项后仍有一项，下一步仍到第2题
		pick(q1, 1);
		assertTrue(q1.findViewById(R.id.btn_next).isEnabled());
		assertEquals(2, next(q1).getIntExtra("tid", 0));
	}

	@Test
	public void resultImagesAtScreenWidthThenPlanButton() {
		FatTestResult r = open(FatTestResult.class, new Intent());
		LinearLayout list = (LinearLayout) r.findViewById(R.id.imglist);
		// Eight images followed by the plan button.
		assertEquals(9, list.getChildCount());
		int w = r.getResources().getDisplayMetrics().widthPixels;
		for (int i = 0; i < 8; i++) {
			ImageView iv = (ImageView) list.getChildAt(i);
			assertEquals(w, iv.getWidth());
			// Height is 300/480 of the width, with 1px allowed for rounding; e.g. a width of 480
			// gives 300 and a width of 720 gives 450.
			assertEquals(w * 300 / 480, iv.getHeight(), 1);
		}
		Button b = (Button) list.getChildAt(8);
		assertEquals(r.getString(R.string.doplan), b.getText().toString());
		// The button leads to the plan wizard.
		b.performClick();
		assertEquals(FatTestPlan.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
	}
}
