/*
 * Runs ToolsFood against the TestBackend server. principlesAndMealLists checks the four principle
 * rows, the three-food breakfast list and its suggested kcal line, and a switch to a meal with two
 * foods. It also checks that RadioButton0 brings the principles scroll back. offlineToast clears
 * the active network and expects the connection-lost toast as soon as the screen starts.
 */
package cn.zenvanix;

import static cn.zenvanix.TestBackend.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsFoodTest {
	@Rule
	public TestBackend backend = new TestBackend();

	@Test
	public void principlesAndMealLists() throws Exception {
		ToolsFood a;
		// Building the activity and picking breakfast both happen while holding the BackendServer
		// class lock. The list is awaited only after the lock is released, so an early pick must
		// still end in a filled breakfast list.
		synchronized (BackendServer.class) { // 菜单还没取回时就选了早餐
			a = Robolectric.buildActivity(ToolsFood.class).setup().visible().get();
			a.findViewById(R.id.RadioButton1).performClick();
		}
		LinearLayout yuanze = (LinearLayout) a.findViewById(R.id.food_yuanze);
		assertEquals(4, yuanze.getChildCount());
		assertEquals("食物种类：", ((TextView) yuanze.getChildAt(0).findViewById(R.id.ftitle)).getText().toString());
		final ListView list = (ListView) a.findViewById(R.id.foodlist);
		// getChildCount counts laid-out rows, which is why the activity is made visible during
		// setup.
		until(() -> list.getChildCount() == 3);
		assertEquals(View.GONE, a.findViewById(R.id.scroll01).getVisibility());
		assertEquals("建议早餐 ≈ 331千卡", ((TextView) a.findViewById(R.id.food_jianyi)).getText().toString());
		assertEquals("全麦面包", ((TextView) list.getChildAt(0).findViewById(R.id.foodname)).getText().toString());
		assertEquals("50g", ((TextView) list.getChildAt(0).findViewById(R.id.nums)).getText().toString());

		a.findViewById(R.id.RadioButton4).performClick();
		until(() -> list.getChildCount() == 2);
		a.findViewById(R.id.RadioButton0).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.scroll01).getVisibility());
	}

	@Test
	public void offlineToast() {
		offline();
		Robolectric.buildActivity(ToolsFood.class).setup();
		assertEquals("您的网络连接已中断", ShadowToast.getTextOfLatestToast());
	}
}
