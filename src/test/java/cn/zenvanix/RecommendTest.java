/*
 * Tests for the Recommend list against TestBackend. The list shows ten articles per page, newest
 * first. Rows with a thumbnail download it and keep it in ImageFileCache. Scrolling to the last
 * row loads the next page on the activity's executorService and adds it on the main thread. The
 * refresh button reloads the first page. Offline, both setup and refresh show a toast, and refresh
 * works again once the saved network info is restored.
 */
package cn.zenvanix;

import static cn.zenvanix.TestBackend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.drawable.BitmapDrawable;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import cn.zenvanix.util.ImageFileCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest {
	@Rule
	public TestBackend backend = new TestBackend();

	@Test
	public void listPagesPicturesAndOpensArticle() throws Exception {
		Recommend a = Robolectric.buildActivity(Recommend.class).setup().visible().get();
		final ListView list = (ListView) a.findViewById(R.id.reclist);
		// The first page of ten arrives after setup, so the count is polled.
		until(() -> list.getCount() == 10);
		int newest = BackendServer.ARTICLES.length;
		assertEquals(BackendServer.ARTICLES[newest - 1][0], ((RecModel) list.getItemAtPosition(0)).getTitle());

		// 有缩略图的行显示下载的图片（并存入文件缓存），没有的显示 pic_default
		final ImageView face = (ImageView) list.getChildAt(1).findViewById(R.id.face);
		// A width of 120 tells the downloaded picture apart from the placeholder. The image view's
		// tag is the key the picture is cached under.
		until(() -> ((BitmapDrawable) face.getDrawable()).getBitmap().getWidth() == 120);
		assertNotNull(new ImageFileCache().getImage((String) face.getTag()));
		// Row 0, the newest article, has no thumbnail and keeps pic_default.
		ImageView none = (ImageView) list.getChildAt(0).findViewById(R.id.face);
		assertEquals(R.drawable.pic_default, shadowOf(none.getDrawable()).getCreatedFromResId());

		// 滚动到最后一项时加载下一页
		list.setSelection(9);
		until(() -> list.getLastVisiblePosition() == 9);
		// The list's private scroll listener is fetched by reflection and handed an idle scroll
		// state to start the next-page load.
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		ExecutorService pool = ReflectionHelpers.getField(a, "executorService");
		// Shutting the pool down and awaiting it makes the fetch finish before the count is read.
		// The pool can't run further loads afterwards.
		pool.shutdown();
		assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
		assertEquals(10, a.ada.getCount()); // 下一页在主线程里才加入列表
		// The second page brings the list to ARTICLES.length rows, the last being tid 1.
		until(() -> list.getCount() == newest);
		assertEquals(1, ((RecModel) list.getItemAtPosition(newest - 1)).getTid());

		// 刷新重新取最新一页
		a.btn_refresh(null);
		until(() -> list.getCount() == 10);
		assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.addtime)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

		// After refresh, row 1 is the second newest article, so its tid is newest-1.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent it = shadowOf(a).getNextStartedActivity();
		assertEquals(RecArt.class.getName(), it.getComponent().getClassName());
		assertEquals(newest - 1, it.getIntExtra("tid", 0));
	}

	@Test
	public void offlineToast() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network info is saved before offline(), so it can be put back later.
		NetworkInfo online = cm.getActiveNetworkInfo();
		offline();
		Recommend a = Robolectric.buildActivity(Recommend.class).setup().get();
		assertEquals("您的网络连接已中断", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		a.btn_refresh(null);
		assertEquals("您的网络连接已中断", ShadowToast.getTextOfLatestToast());

		// 网络恢复后刷新，列表照常取回
		shadowOf(cm).setActiveNetworkInfo(online);
		a.btn_refresh(null);
		final ListView list = (ListView) a.findViewById(R.id.reclist);
		until(() -> list.getCount() == 10);
	}
}
