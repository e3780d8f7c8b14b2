// Stand-in for the Sina Weibo Android SDK's com.weibo.sdk.android.sso.SsoHandler (the SDK is not served).
package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

import java.util.UUID;

/**
 * Single sign-on through the installed Weibo client. This stand-in plays the client and a user
 * who approves: authorize issues a token for the app key and answers through authorizeCallBack,
 * as the client's result would arrive in the activity's onActivityResult.
 */
public class SsoHandler {
	public static final int REQUEST_CODE = 32973;
	/** How long the issued token lasts, in seconds. */
	static final long EXPIRES_IN = 30L * 24 * 3600;
	private final Activity activity;
	private final Weibo weibo;
	private WeiboAuthListener listener;

	public SsoHandler(Activity activity, Weibo weibo) {
		this.activity = activity;
		this.weibo = weibo;
	}

	/** packageName: the client to ask, null for the official one. */
	public void authorize(WeiboAuthListener listener, String packageName) {
		this.listener = listener;
		if (weibo == null || weibo.appKey == null) {
			listener.onWeiboException(new WeiboException("no app key"));
			return;
		}
		// 客户端里用户点了"授权"：发回新签发的 access_token 和 expires_in
		final Intent reply = new Intent();
		reply.putExtra("access_token", "2." + UUID.randomUUID().toString().replace("-", ""));
		reply.putExtra("expires_in", String.valueOf(EXPIRES_IN));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!activity.isFinishing()) {
					authorizeCallBack(REQUEST_CODE, Activity.RESULT_OK, reply);
				}
			}
		});
	}

	/** Hands the client's reply to the listener; results for other requests are left alone. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE || listener == null) {
			return;
		}
		if (resultCode != Activity.RESULT_OK || data == null) {
			listener.onCancel();
			return;
		}
		Bundle values = data.getExtras() == null ? new Bundle() : data.getExtras();
		String error = values.getString("error");
		if ("access_denied".equals(error)) {
			listener.onCancel();
		} else if (error != null) {
			listener.onError(new WeiboDialogError(error));
		} else {
			listener.onComplete(values);
		}
	}
}
