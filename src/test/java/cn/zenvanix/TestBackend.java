package cn.zenvanix;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import backend.BackendServer;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * JUnit rule: starts the backend stand-in (stubs/backend) fresh before each test on the ports the
 * app's HTTP and HTTPS proxy settings name (-Dhttp.proxyPort, -Dhttps.proxyPort, from pom.xml), and
 * stops it afterwards.
 * Usage: {@code @Rule public TestBackend backend = new TestBackend();}
 */
public class TestBackend extends ExternalResource {

	@Override
	protected void before() throws Exception {
		BackendServer.start(Integer.getInteger("http.proxyPort", 18080), Integer.getInteger("https.proxyPort", 18443));
	}

	@Override
	protected void after() {
		BackendServer.stop();
	}

	/** Runs the main looper until cond holds; the app's background threads are real (at most 5 s). */
	public static void until(Callable<Boolean> cond) throws Exception {
		for (long end = System.currentTimeMillis() + 5000;; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.call()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
		}
	}

	/** No active network. */
	public static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Clicks the button showing text on the activity's screen. */
	public static void click(Activity a, String text) {
		ArrayList<View> found = new ArrayList<View>();
		a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
				v.performClick();
				return;
			}
		}
		fail("no button " + text);
	}

	/** The message of the latest dialog shown, or "" when none. */
	public static String dialogMessage() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? "" : String.valueOf(shadowOf(d).getMessage());
	}
}
