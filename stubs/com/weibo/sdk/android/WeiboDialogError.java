// Stand-in for the Sina Weibo Android SDK's com.weibo.sdk.android.WeiboDialogError (the SDK is not served).
package com.weibo.sdk.android;

/** The authorisation reply reported an error. */
public class WeiboDialogError extends Throwable {
	public WeiboDialogError(String message) {
		super(message);
	}
}
