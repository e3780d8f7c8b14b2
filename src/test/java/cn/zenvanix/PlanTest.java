/*
 * Tests for the Plan tab against TestBackend. post and keep log in straight over HTTP and store
 * the account the way Login does, so Plan opens already signed in. The tests then check which
 * panel is shown: the plan list, the no-plan panel or the login panel. A second login makes the
 * first login_key stale, and Plan answers that with the login panel. Without any stored account,
 * the login panel shows at once.
 */
package cn.zenvanix;

import static cn.zenvanix.TestBackend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import backend.BackendServer;
import cn.zenvanix.ui.Course;
import cn.zenvanix.util.CustomerHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlanTest {
	@Rule
	public TestBackend backend = new TestBackend();

	/** Posts email and the demo password to act; returns the reply. */
	static String post(String act, String email) {
		// The email and the demo password are sent as form fields to the act named in the query
		// string, such as login or reg.
		return CustomerHttpClient.post("https://www.healthapp.example/index.php?ctl=android&act=" + act, List.<NameValuePair>of(
				new BasicNameValuePair("email", email), new BasicNameValuePair("password", BackendServer.DEMO_PASSWORD)));
	}

	/** Keeps the account of a login/reg reply as Login does. */
	static void keep(String reply) throws Exception {
		JSONObject d = new JSONObject(reply).getJSONObject("data");
		List<ContentValues> list = new ArrayList<ContentValues>();
		// The reply's id is stored under keyword uid, while username and login_key keep their
		// names. All three rows go to userLogin together.
		for (String k : new String[] { "username", "id", "login_key" }) {
			ContentValues cv = new ContentValues();
			cv.put("keyword", k.equals("id") ? "uid" : k);
			cv.put("content", d.getString(k));
			list.add(cv);
		}
		new MainModel(RuntimeEnvironment.getApplication()).userLogin(list);
	}

	static Plan open() {
		// visible() makes the activity's window shown before the visibility checks run.
		return Robolectric.buildActivity(Plan.class).setup().visible().get();
	}

	@Test
	public void showsTrainingPlans() throws Exception {
		keep(post("login", BackendServer.DEMO_EMAIL));
		final Plan a = open();
		until(() -> a.adapter.getGroupCount() >= 3);
		Thread.sleep(1000); // onCreate 与 onResume 各取一次计划：第二次的结果不重复添加
		until(() -> true);
		// Exactly three groups must remain after both fetches, so a duplicated second result would
		// fail here.
		assertEquals(3, a.adapter.getGroupCount());
		assertEquals(View.VISIBLE, a.plan_list.getVisibility());
		assertEquals(View.GONE, a.nologin.getVisibility());
		assertEquals("第一周：适应期", a.adapter.getGroup(0));
		assertEquals("热身：原地踏步", ((Course) a.adapter.getChild(0, 0)).getTitle());
		assertEquals("拉伸放松", ((Course) a.adapter.getChild(0, 2)).getTitle());
		assertEquals(8, a.mod.countCourse()); // 课程表由 assets/course.xml 填充一次
	}

	@Test
	public void noPlanPanel() throws Exception {
		// A newly registered account has no plan, so the no-plan panel replaces the list.
		keep(post("reg", "new@example.com"));
		final Plan a = open();
		until(() -> a.noplan.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, a.plan_list.getVisibility());
	}

	@Test
	public void staleLoginKeyShowsLoginPanel() throws Exception {
		String first = post("login", BackendServer.DEMO_EMAIL);
		post("login", BackendServer.DEMO_EMAIL); // 新的 login_key，旧的作废
		// The first reply is stored after the second login, so Plan presents a key that the
		// backend has already replaced.
		keep(first);
		final Plan a = open();
		until(() -> a.nologin.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, a.plan_list.getVisibility());
	}

	@Test
	public void loginPanelLinks() throws Exception {
		// With no account stored, the login panel is visible straight after setup, without
		// polling.
		Plan a = open();
		assertEquals(View.VISIBLE, a.nologin.getVisibility());
		click(a, "训练计划说明");
		Intent info = shadowOf(a).getNextStartedActivity();
		assertEquals(ShowInfo.class.getName(), info.getComponent().getClassName());
		// ShowInfo is built from Plan's intent to check that it sets up from what Plan passed.
		Robolectric.buildActivity(ShowInfo.class, info).setup();
		click(a, "电话咨询");
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals("android.intent.action.CALL", call.getAction());
		// Only the action and the tel scheme are checked, not the number.
		assertEquals("tel", call.getData().getScheme());
	}

	@Test
	public void offlineToast() {
		// Going offline before open means the toast comes from setup itself.
		offline();
		open();
		assertEquals("您的网络连接已中断", ShadowToast.getTextOfLatestToast());
	}
}
