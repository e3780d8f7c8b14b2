/*
 * Opens each tool screen directly and checks its calculation through calc. calc fills height,
 * weight and age in that order, clears any earlier toast and presses btn_do. It returns the toast
 * when one was shown, or else the text of the chosen result field. The grid test clicks all nine
 * cells and matches the started activity class by position. ToolsGuwen is started only through an
 * explicit intent, to show that the package manager resolves it.
 */
package cn.zenvanix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The tools grid and its tool screens. */
@RunWith(RobolectricTestRunner.class)
public class ToolsGridTest {

	static <T extends Activity> T open(Class<T> c) {
		return Robolectric.buildActivity(c).setup().get();
	}

	/** Fills the fields (null leaves one empty), clicks btn_do and gives the toast or the result. */
	static String calc(Activity a, int out, String... v) {
		int[] ids = { R.id.mheight, R.id.mweight, R.id.age };
		for (int i = 0; i < v.length; i++)
			((EditText) a.findViewById(ids[i])).setText(v[i] == null ? "" : v[i]);
		// Resetting first keeps a toast from an earlier call from being mistaken for this one.
		ShadowToast.reset();
		a.findViewById(R.id.btn_do).performClick();
		String t = ShadowToast.getTextOfLatestToast();
		// A missing-field message comes back as toast text; otherwise the output view's text is
		// read.
		return t != null ? t : ((TextView) a.findViewById(out)).getText().toString();
	}

	@Test
	public void eachGridItemOpensItsTool() {
		MyTools a = open(MyTools.class);
		GridView g = (GridView) a.findViewById(R.id.GridView1);
		Class<?>[] want = { ToolsSanwei.class, ToolsFat.class, ToolsFood.class, ToolsBiaozhun.class,
				ToolsZengzhi.class, Tool.class, FatTestGuid.class, ToolsAlarm.class, ToolsBmi.class };
		assertEquals(9, g.getAdapter().getCount());
		for (int i = 0; i < 9; i++) {
			// getView with a null convertView inflates the cell so it can be passed as the clicked
			// view.
			LinearLayout item = (LinearLayout) g.getAdapter().getView(i, null, g);
			g.performItemClick(item, i, i);
			assertEquals(want[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		TextView name = (TextView) g.getAdapter().getView(4, null, g).findViewById(R.id.tool_name);
		assertEquals("增值服务", name.getText().toString());
	}

	@Test
	public void sanweiFromHeight() {
		ToolsSanwei a = open(ToolsSanwei.class);
		// The (String) cast passes one null element rather than a null varargs array.
		assertEquals("没有填写身高", calc(a, R.id.xw, (String) null));
		assertEquals("胸围：86厘米", calc(a, R.id.xw, "160"));
		assertEquals("腰围：58厘米", ((TextView) a.findViewById(R.id.yw)).getText().toString());
		assertEquals("臀围：90厘米", ((TextView) a.findViewById(R.id.tw)).getText().toString());
	}

	@Test
	public void bmiOfCommentValues() {
		ToolsBmi a = open(ToolsBmi.class);
		assertEquals("没有填写身高", calc(a, R.id.bmi, null, "70"));
		assertEquals("没有填写体重", calc(a, R.id.bmi, "175", null));
		// 70 / 1.75² is about 22.86, which must show as 23.
		assertEquals("23", calc(a, R.id.bmi, "175", "70"));
	}

	@Test
	public void bodyFatOfCommentValues() {
		ToolsFat a = open(ToolsFat.class);
		assertEquals("没有填写身高", calc(a, R.id.fatlv, null, "70", "30"));
		assertEquals("没有填写体重", calc(a, R.id.fatlv, "175", null, "30"));
		assertEquals("没有填写年龄", calc(a, R.id.fatlv, "175", "70", null));
		((RadioButton) a.findViewById(R.id.radioFemale)).setChecked(true);
		// The same inputs differ only by sex: female must give 29 and male 18.
		assertEquals("29", calc(a, R.id.fatlv, "175", "70", "30"));
		((RadioButton) a.findViewById(R.id.radioMale)).setChecked(true);
		assertEquals("18", calc(a, R.id.fatlv, "175", "70", "30"));
	}

	@Test
	public void biaozhunEachLevelAndBand() {
		ToolsBiaozhun a = open(ToolsBiaozhun.class);
		assertEquals("没有填写身高", calc(a, R.id.sheru, null, "70"));
		assertEquals("没有填写体重", calc(a, R.id.sheru, "175", null));
		Spinner s = (Spinner) a.findViewById(R.id.spinner01);
		// 175 cm: standard weight 70 kg; 50, 70, 80 kg give BMI 16.3, 22.9, 26.1
		String[] kg = { "50", "70", "80" };
		// Rows are the four spinner levels and columns the three test weights. The expected text
		// is the standard weight 70 times the rate; for example, level 0 at 50 kg gives 70×45 =
		// 3150卡.
		int[][] perKg = { { 45, 40, 35 }, { 40, 35, 30 }, { 35, 30, 20 }, { 25, 15, 15 } };
		for (int level = 0; level < 4; level++) {
			s.setSelection(level);
			for (int band = 0; band < 3; band++)
				assertEquals(70 * perKg[level][band] + "卡", calc(a, R.id.sheru, "175", kg[band]));
		}
	}

	@Test
	public void zengzhiShowsItsPicture() {
		ToolsZengzhi a = open(ToolsZengzhi.class);
		ImageView img = (ImageView) a.findViewById(R.id.zzimg);
		assertEquals(R.drawable.tools_zengzhi, shadowOf(img.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void guwenStartsByItsIntent() {
		Intent it = new Intent().setClassName("cn.zenvanix", "cn.zenvanix.ToolsGuwen");
		// resolveActivity is non-null only if the manifest declares an activity with this class
		// name.
		assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(it, 0));
		ToolsGuwen a = Robolectric.buildActivity(ToolsGuwen.class, it).setup().get();
		android.view.ViewGroup root = (android.view.ViewGroup) a.findViewById(android.R.id.content);
		android.view.ViewGroup page = (android.view.ViewGroup) root.getChildAt(0);
		// The picture is the second child of the content root's first child.
		ImageView img = (ImageView) page.getChildAt(1);
		assertEquals(R.drawable.tools_guwen, shadowOf(img.getDrawable()).getCreatedFromResId());
	}
}
