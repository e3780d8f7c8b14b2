// Stand-in for the Sina Weibo Android SDK's com.weibo.sdk.android.Oauth2AccessToken (the SDK is not served).
package com.weibo.sdk.android;

import android.text.TextUtils;

/** An OAuth 2 access token and the time (ms since 1970) it expires. */
public class Oauth2AccessToken {
	private final String token;
	private final long expiresTime;

	/** expiresIn: seconds from now, as the authorisation reply gives it. */
	public Oauth2AccessToken(String token, String expiresIn) {
		this.token = token;
		long seconds = 0;
		try {
			seconds = Long.parseLong(expiresIn);
		} catch (NumberFormatException e) {
			// 没有有效期：视为已过期
		}
		expiresTime = System.currentTimeMillis() + seconds * 1000;
	}

	/** A token is there and it has not expired. */
	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
	}

	public String getToken() {
		return token;
	}

	public long getExpiresTime() {
		return expiresTime;
	}
}
