/*
 * Login tests run against the per-test TestBackend rule. The first follows the Plan tab's login
 * button into Login and checks that the account ends up in MainModel and in the DBHelper cache
 * table. The second walks through the error dialogs, then the register and back links. offline()
 * comes after the online checks because it changes the network state for the rest of that test.
 */
package cn.zenvanix;

import static cn.zenvanix.TestBackend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import backend.BackendServer;

import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Rule
	public TestBackend backend = new TestBackend();

	static void fill(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void logsInFromPlanTab() throws Exception {
		Plan plan = Robolectric.buildActivity(Plan.class).setup().get();
		click(plan, "登录");
		// Plan's own intent is replayed into Login, so Login starts exactly as the tab would start
		// it.
		Intent it = shadowOf(plan).getNextStartedActivity();
		Login a = Robolectric.buildActivity(Login.class, it).setup().get();
		fill(a, R.id.login_user_edit, BackendServer.DEMO_EMAIL);
		fill(a, R.id.login_passwd_edit, BackendServer.DEMO_PASSWORD);
		click(a, "登录");
		until(a::isFinishing);
		HashMap<String, String> user = a.mod.userInfo();
		assertEquals("1", user.get("uid"));
		// Only the length of login_key is checked, since a new key is issued on every login.
		assertEquals(32, user.get("login_key").length());
		// Besides userInfo, the username is cached under keyword username in the cache table.
		Cursor c = new DBHelper(a).rawQuery("select content from cache where keyword=?", new String[] { "username" });
		c.moveToFirst();
		assertEquals("demo", c.getString(0));
	}

	@Test
	public void errorsAndLinks() throws Exception {
		Login a = Robolectric.buildActivity(Login.class).setup().get();
		click(a, "登录");
		assertEquals("帐号或者密码不能为空，\n请输入后再登录！", dialogMessage());
		fill(a, R.id.login_user_edit, BackendServer.DEMO_EMAIL);
		fill(a, R.id.login_passwd_edit, "wrong");
		click(a, "登录");
		// The wrong-password dialog depends on the server's answer, so it is polled through until.
		// The empty-field dialog above is checked at once.
		until(() -> dialogMessage().startsWith("帐号或者密码不正确"));
		assertTrue(a.mod.userInfo().isEmpty());
		// With the network off, the same filled form gives the connection-failure dialog instead.
		offline();
		click(a, "登录");
		assertEquals("网络连接失败，请检查网络是否连接！", dialogMessage());

		click(a, "注册");
		assertEquals(Register.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
		// A fresh Login is built because the first one is already finishing after following the
		// register link.
		Login b = Robolectric.buildActivity(Login.class).setup().get();
		click(b, "返回");
		assertTrue(b.isFinishing());
	}
}
