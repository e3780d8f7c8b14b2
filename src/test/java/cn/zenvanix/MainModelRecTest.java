/*
 * Exercises MainModel's recommend table on a fresh database. Three articles are saved out of
 * order, then the test reads back the max and min tid, pages sorted by tid descending, single
 * lookups and the previous and next neighbours of a tid.
 */
package cn.zenvanix;

import static org.junit.Assert.*;

import cn.zenvanix.util.GetTimeUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MainModel's local article store on the recommend table. */
@RunWith(RobolectricTestRunner.class)
public class MainModelRecTest {

	@Test
	public void storesAndPagesArticles() {
		MainModel mod = new MainModel(RuntimeEnvironment.getApplication());
		// Even with no rows, the max tid reads as "1", not empty or null.
		assertEquals("1", mod.getRecMaxTid()); // 空表
		for (int tid : new int[] { 3, 7, 5 }) {
			RecModel r = new RecModel();
			r.setTid(tid);
			r.setTitle(" 文章" + tid + " ");
			// The content is 50 characters of text wrapped in a p tag, with padded titles, so the
			// test can see the trimming and the summary.
			r.setContent("<p>" + "一二三四五六七八九十".repeat(5) + "</p>");
			r.setAddtime("1700000000");
			r.setBigface("b" + tid + ".png");
			r.setT_img("s" + tid + ".png");
			mod.saveRecom(r);
		}
		assertEquals("7", mod.getRecMaxTid());
		assertEquals("3", mod.getRecMinTid());
		List<RecModel> page1 = mod.getRecList(1, 2), page2 = mod.getRecList(2, 2);
		assertEquals(7, page1.get(0).getTid());
		assertEquals(5, page1.get(1).getTid());
		assertEquals(1, page2.size());
		assertEquals("文章7", page1.get(0).getTitle());
		// From 50 characters of text inside the tag, the list item keeps a 38-character summary.
		assertEquals(38, page1.get(0).getContent().length()); // 去掉标签后的摘要
		assertEquals(GetTimeUtil.getTime(1700000000), page1.get(0).getAddtime());
		// The stored file name comes back with a host prefix added.
		assertEquals("http://www.weightapp.example/b7.png", page1.get(0).getBigface());

		assertEquals("文章5", mod.findRec(5).getTitle());
		// An unknown tid gives an empty RecModel with a null title, not null itself.
		assertNull(mod.findRec(9).getTitle());
		// Previous is the next higher tid and next is the next lower, matching the descending list
		// order. Past either end, the result is 0.
		assertEquals(7, mod.getPrevId("5"));
		assertEquals(3, mod.getNextId("5"));
		assertEquals(0, mod.getPrevId("7"));
		assertEquals(0, mod.getNextId("3"));
	}
}
