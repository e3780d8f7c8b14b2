/*
 * Tests for the article screen RecArt and the dashboard card that leads to it, checked against
 * TestBackend's ARTICLES. Tids start at 1, so article tid n is row n-1, with the title at index 0
 * and the body at index 1. RecArt reads the tid from its intent and fills its views after setup
 * returns, so those checks are polled. Without a tid it only shows a toast.
 */
package cn.zenvanix;

import static cn.zenvanix.TestBackend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecArtTest {
	@Rule
	public TestBackend backend = new TestBackend();

	@Test
	public void showsArticleAndShares() throws Exception {
		// tid 5 maps to ARTICLES[4].
		Intent it = new Intent(RuntimeEnvironment.getApplication(), RecArt.class).putExtra("tid", 5);
		RecArt a = Robolectric.buildActivity(RecArt.class, it).setup().visible().get();
		final TextView title = (TextView) a.findViewById(R.id.title);
		until(() -> title.length() > 0);
		assertEquals(BackendServer.ARTICLES[4][0], title.getText().toString());
		assertEquals(BackendServer.ARTICLES[4][1], ((TextView) a.findViewById(R.id.content)).getText().toString().trim());
		// Only the timestamp's shape, yyyy-mm-dd hh:mm, is checked, not its value.
		assertTrue(((TextView) a.findViewById(R.id.addtime)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		final ImageView pic = (ImageView) a.findViewById(R.id.bigface);
		// The big picture arrives separately from the text, so it is polled on its own.
		until(() -> pic.getDrawable() != null);

		a.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text must begin with the title and end with the id=5 link parameter.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(BackendServer.ARTICLES[4][0]));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=5"));
	}

	/** The dashboard's card shows the newest article, keeps it in the recommend table and opens it. */
	@Test
	public void dashboardCardFetchesStoresAndOpensTheNewestArticle() throws Exception {
		IndexActivity a = Robolectric.buildActivity(IndexActivity.class).setup().get();
		final android.view.View card = a.findViewById(R.id.tjdiv);
		until(() -> card.getVisibility() == android.view.View.VISIBLE);
		// With tids running from 1 to length, the newest article's tid equals ARTICLES.length.
		int newest = BackendServer.ARTICLES.length;
		assertEquals(BackendServer.ARTICLES[newest - 1][1], ((TextView) a.findViewById(R.id.tj_intro)).getText().toString().trim());
		// Fetching the card also saves the article, so a fresh MainModel finds it by tid.
		assertEquals(BackendServer.ARTICLES[newest - 1][0], new MainModel(a).findRec(newest).getTitle());
		card.performClick();
		Intent it = shadowOf(a).getNextStartedActivity();
		// The card's intent is replayed into RecArt, which must then load the same newest article.
		RecArt art = Robolectric.buildActivity(RecArt.class, it).setup().get();
		final TextView title = (TextView) art.findViewById(R.id.title);
		until(() -> title.length() > 0);
		assertEquals(BackendServer.ARTICLES[newest - 1][0], title.getText().toString());
	}

	@Test
	public void noTidToast() {
		Robolectric.buildActivity(RecArt.class).setup();
		assertEquals("您浏览的内容不存在", ShadowToast.getTextOfLatestToast());
	}
}
