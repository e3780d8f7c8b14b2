/*
 * Tests for Register against TestBackend. form builds a fresh Register and fills in the email, the
 * password and the repeat field. The tests cover a sign-up that stores the new uid, the local form
 * checks, the server's duplicate-account reply, the login link and the offline dialog.
 */
package cn.zenvanix;

import static cn.zenvanix.LoginTest.fill;
import static cn.zenvanix.TestBackend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import backend.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	@Rule
	public TestBackend backend = new TestBackend();

	static Register form(String email, String password, String again) {
		Register a = Robolectric.buildActivity(Register.class).setup().get();
		fill(a, R.id.login_email_edit, email);
		fill(a, R.id.login_passwd_edit, password);
		// The repeat-password field is the one with id login_user_edit.
		fill(a, R.id.login_user_edit, again);
		return a;
	}

	@Test
	public void registersAndKeepsAccount() throws Exception {
		Plan plan = Robolectric.buildActivity(Plan.class).setup().get();
		click(plan, "注册");
		assertEquals(Register.class.getName(), shadowOf(plan).getNextStartedActivity().getComponent().getClassName());
		Register a = form("new@example.com", "abc123", "abc123");
		click(a, "注册");
		until(a::isFinishing);
		// The new account gets uid 2, since the demo account holds uid 1.
		assertEquals("2", a.mod.userInfo().get("uid"));
	}

	@Test
	public void formErrorsDuplicateAndLink() throws Exception {
		Register a = form("new@example.com", "", "abc123");
		click(a, "注册");
		// The empty password is caught locally, and the dialog is checked at once without polling.
		assertEquals("表单填写不完整，\n请输入后再注册！", dialogMessage());
		a = form("new@example.com", "abc123", "abc124");
		click(a, "注册");
		assertEquals("两次输入的密码不一致，\n请重新输入后再试！", dialogMessage());
		a = form(BackendServer.DEMO_EMAIL, "abc123", "abc123");
		click(a, "注册");
		// Only the server rejects the demo email, so this dialog is polled. Afterwards no account
		// is stored.
		until(() -> dialogMessage().equals("账号重复！"));
		assertTrue(a.mod.userInfo().isEmpty());

		click(a, "已有帐号，去登录");
		assertEquals(Login.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		offline();
		// The offline case uses a fresh, valid form, so only the network failure can explain the
		// dialog.
		click(form("x@example.com", "1", "1"), "注册");
		assertEquals("网络连接失败，请检查网络是否连接！", dialogMessage());
	}
}
