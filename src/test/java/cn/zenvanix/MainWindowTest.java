/*
 * Tests for the AppStart launcher and MainActivity. AppStart finishes itself and starts either the
 * guide or the main window, depending on whether the PLAN preferences are saved. savePlan writes
 * those preferences and runs before MainActivity is built in each test here. The tab test walks
 * the five tabs backwards, checking the screen, the on icon of the selected tab, and the off icon
 * of the tab just left.
 */
package cn.zenvanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launcher and the main tabbed window. */
@RunWith(RobolectricTestRunner.class)
public class MainWindowTest {

	/**
	 * Commits all seven PLAN fields, so they are in place before the next activity is built.
	 */
	static void savePlan() {
		RuntimeEnvironment.getApplication().getSharedPreferences("PLAN", Context.MODE_PRIVATE).edit()
				.putString("age", "30岁").putString("sex", "男").putString("act", "轻体力")
				.putString("height", "170厘米").putString("weight", "70公斤")
				.putString("weightto", "60公斤").putString("time", "10周").commit();
	}

	private Intent launch() {
		AppStart a = Robolectric.buildActivity(AppStart.class).setup().get();
		// AppStart is expected to finish straight after setup and hand over by intent, which
		// launch returns.
		assertTrue(a.isFinishing());
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void launcherOpensTheGuideWithoutAPlanAndTheMainWindowWithOne() {
		// The first launch runs before any plan is saved, so this call order matters.
		assertEquals(FatTestGuid.class.getName(), launch().getComponent().getClassName());
		savePlan();
		assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void eachTabOpensItsScreenWithItsOwnIcon() {
		savePlan();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabWidget tabs = main.getTabHost().getTabWidget();
		assertEquals(5, tabs.getTabCount());
		Class<?>[] screens = { MyPlan.class, Recommend.class, MyTools.class, Plan.class, MyHome.class };
		TypedArray on = main.getResources().obtainTypedArray(R.array.tab_icon_on);
		TypedArray off = main.getResources().obtainTypedArray(R.array.tab_icon_off);
		// Going from 4 down to 0 means each switch leaves tab i+1, so that tab's icon must have
		// turned off. On the first pass nothing was left at a higher index, so the off check is
		// skipped.
		for (int i = 4; i >= 0; i--) {
			main.getTabHost().setCurrentTab(i);
			assertEquals(screens[i], main.getCurrentActivity().getClass());
			// The on and off icons are looked up in the tab_icon_on and tab_icon_off arrays by the
			// tab's own index.
			assertEquals(on.getResourceId(i, 0), iconOf(tabs, i));
			assertEquals(R.drawable.nav_bg_line, shadowOf(tabs.getChildTabViewAt(i).getBackground()).getCreatedFromResId());
			if (i < 4) {
				assertEquals(off.getResourceId(i + 1, 0), iconOf(tabs, i + 1));
			}
		}
	}

	private static int iconOf(TabWidget tabs, int i) {
		// The icon is assumed to be the first child of the tab view.
		ImageView icon = (ImageView) ((ViewGroup) tabs.getChildTabViewAt(i)).getChildAt(0);
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void backAsksToConfirmAndConfirmCloses() {
		savePlan();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Back only raises a confirmation dialog. The activity keeps running until the positive
		// button is pressed.
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("确认退出"));
		assertFalse(main.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The close takes effect only after the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}
}
