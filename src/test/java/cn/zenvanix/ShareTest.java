/*
 * Tests for the MainTopRightDialog share panel and for SIMCardInfo. Each test starts with a fresh
 * panel and with the static accessToken cleared. In the Sina flow the panel authorises, stores the
 * token in the com_weibo_sdk_android preferences and starts a share. The share's answer comes back
 * through newIntent and is turned into a toast for each error code. The SIM tests set a line
 * number and subscriber id on the shadow TelephonyManager, then read the provider name that
 * SIMCardInfo derives from the first five IMSI digits.
 */
package cn.zenvanix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import com.sina.weibo.sdk.api.BaseResponse;
import com.weibo.sdk.android.sso.SsoHandler;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The share panel and the SIM information. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	Context app = RuntimeEnvironment.getApplication();
	ActivityController<MainTopRightDialog> c;
	MainTopRightDialog a;

	@Before
	public void open() {
		// accessToken is static and would carry one test's authorisation into the next, so it is
		// cleared first.
		MainTopRightDialog.accessToken = null;
		c = Robolectric.buildActivity(MainTopRightDialog.class).setup().visible();
		a = c.get();
	}

	/** Sina entry: the client approves, then the share request goes out; returns its answer. */
	Intent authoriseAndShare() {
		a.findViewById(R.id.sina).performClick();
		// Idling the main looper lets the authorisation finish and the share request start.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void sharePanelJob36() {
		Intent answer = authoriseAndShare();
		assertTrue(MainTopRightDialog.accessToken.isSessionValid());
		assertEquals(MainTopRightDialog.accessToken.getToken(),
				app.getSharedPreferences("com_weibo_sdk_android", 0).getString("token", null));
		assertEquals(MainTopRightDialog.class.getName(), answer.getComponent().getClassName());
		// Delivering the answer back to the same activity controller produces the result toast.
		c.newIntent(answer);
		assertEquals("成功！！", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.weixin).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("独学而无友，则孤陋而寡闻， 望诸位赐教", send.getStringExtra(Intent.EXTRA_TEXT));

		a.findViewById(R.id.main_dialog_layout).performClick();
		assertEquals("提示：点击窗口外部关闭窗口！", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// A touch 5 px above the decor view's bottom edge lands outside the dialog layout and
		// closes the panel. A click on the layout itself only shows a hint.
		int bottom = a.getWindow().getDecorView().getHeight() - 5;
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bottom, 0));
		assertTrue(a.isFinishing());
	}

	@Test
	public void tokenReplyWithACodeIsOnlyReported() {
		a.findViewById(R.id.sina).performClick();
		// A result carrying a code instead of a token is only reported by toast. No token is kept
		// and no share starts.
		a.onActivityResult(SsoHandler.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("code", "c0de"));
		assertEquals("认证code成功", ShadowToast.getTextOfLatestToast());
		assertNull(MainTopRightDialog.accessToken);
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void eachResponseCode() {
		// 授权之前（如页面重建后）收到的分享结果也照常处理
		c.newIntent(new Intent(a, MainTopRightDialog.class).putExtra(BaseResponse.EXTRA_ERR_CODE, 0));
		assertEquals("成功！！", ShadowToast.getTextOfLatestToast());
		Intent answer = authoriseAndShare();
		String[] toasts = { "成功！！", "用户取消！！", "没有网络:失败！！" };
		// Codes 0 to 2 each have a toast, and for code 2 it is the error message with a failure
		// suffix appended. Code 3 shows no toast.
		for (int code = 0; code < 4; code++) {
			ShadowToast.reset();
			c.newIntent(new Intent(answer).putExtra(BaseResponse.EXTRA_ERR_CODE, code).putExtra(BaseResponse.EXTRA_ERR_MSG, "没有网络"));
			assertEquals(code < 3 ? toasts[code] : null, ShadowToast.getTextOfLatestToast());
		}
	}

	/**
	 * Sets the shadow values first and builds SIMCardInfo afterwards, so it reads them.
	 */
	SIMCardInfo sim(String number, String imsi) {
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setLine1Number(number);
		shadowOf(tm).setSubscriberId(imsi);
		return new SIMCardInfo(app);
	}

	@Test
	public void simInfoJob37() {
		SIMCardInfo s = sim("13800138000", "460011234567890");
		assertEquals("13800138000", s.getNativePhoneNumber());
		assertEquals("460011234567890", s.getImsi());
		// Prefix 46001 of this IMSI selects the expected provider name.
		assertEquals("中国联通", s.getProvidersName());
	}

	@Test
	public void carrierFromEachPrefix() {
		// Only the first five IMSI digits decide the name. 46000 and 46002 give the same name, and
		// the unknown prefix 31026 gives null.
		String[][] cases = { { "46000", "中国移动" }, { "46002", "中国移动" }, { "46003", "中国电信" }, { "31026", null } };
		for (String[] k : cases) {
			assertEquals(k[0], k[1], sim("1", k[0] + "1234567890").getProvidersName());
		}
		// A null subscriber id gives a null provider name rather than an exception.
		assertNull(sim("1", null).getProvidersName()); // 没有 SIM 卡
	}
}
