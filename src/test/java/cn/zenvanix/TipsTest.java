/*
 * Drives the Tips activity against the BackendServer that the TestBackend rule starts before each
 * test and stops after it. pagesOfNotes expects a first batch of five note pages and a further
 * fetch when the pager reaches the last page. It also checks that a second Tips instance gets its
 * own page list. offersUpdate sets a newer server version and follows the update dialog's positive
 * button to the download intent. The until and dialogMessage helpers come from TestBackend.
 */
package cn.zenvanix;

import static cn.zenvanix.TestBackend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import backend.BackendServer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TipsTest {
	@Rule
	public TestBackend backend = new TestBackend();

	@Test
	public void pagesOfNotes() throws Exception {
		Tips a = Robolectric.buildActivity(Tips.class).setup().visible().get();
		ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
		final TextView sort = (TextView) a.findViewById(R.id.sort);
		int n = BackendServer.NOTES.length;
		// Both conditions are awaited because the page views and the sort label only fill after
		// the background fetch returns, so checking straight after setup would race it.
		until(() -> a.views.size() == 5 && sort.length() > 0);
		assertEquals("No." + n, sort.getText().toString());
		// The first page must show the last entry of NOTES and the label must read No.n, so with n
		// notes the numbering counts down from n.
		assertEquals(BackendServer.NOTES[n - 1][0], ((TextView) a.views.get(0).findViewById(R.id.title)).getText().toString());

		// 翻到最后一页时取下一页；取回的数据在主线程里才换进列表
		pager.setCurrentItem(4, false);
		// Shutting down the activity's executor and waiting on it makes the next-page fetch finish
		// before newsIdList is read. The views only grow once the main looper runs the hand-off,
		// which is why until is still needed after this.
		ExecutorService pool = ReflectionHelpers.getField(a, "executorService");
		pool.shutdown();
		assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
		assertEquals(n, Tips.newsIdList.get(0).getmId());
		until(() -> a.views.size() == n);
		// Index 5 is the first page of the second batch, so its label is No.(n-5); with 12 notes
		// it would read No.7.
		pager.setCurrentItem(5, false);
		assertEquals("No." + (n - 5), sort.getText().toString());
		assertEquals("", dialogMessage()); // 版本相同，不提示更新

		// 重建的页面（如旋转屏幕后）有它自己的页面列表
		Tips b = Robolectric.buildActivity(Tips.class).setup().visible().get();
		until(() -> b.views.size() == 5);
	}

	@Test
	public void offersUpdate() throws Exception {
		BackendServer.setVersion("2.0");
		Tips a = Robolectric.buildActivity(Tips.class).setup().visible().get();
		until(() -> dialogMessage().equals("该软件有最新版本，是否更新"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent it = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		assertEquals("appstart.apk", it.getData().getLastPathSegment());
		assertEquals("https", it.getData().getScheme()); // 安装包不走明文
	}
}
