// Stand-in for the Sina Weibo Android SDK's com.weibo.sdk.android.WeiboException (the SDK is not served).
package com.weibo.sdk.android;

/** Authorisation failed inside the SDK. */
public class WeiboException extends Exception {
	public WeiboException(String message) {
		super(message);
	}
}
