// Stand-in for the Sina Weibo Android SDK's com.weibo.sdk.android.Weibo (the SDK is not served).
package com.weibo.sdk.android;

/** The app's registration with Weibo: app key, redirect URL and the permissions it asks for. */
public class Weibo {
	private static Weibo instance;
	public final String appKey;
	public final String redirectUrl;
	public final String scope;

	private Weibo(String appKey, String redirectUrl, String scope) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
		this.scope = scope;
	}

	/** The one instance, made on the first call with that call's values. */
	public static synchronized Weibo getInstance(String appKey, String redirectUrl, String scope) {
		if (instance == null) {
			instance = new Weibo(appKey, redirectUrl, scope);
		}
		return instance;
	}
}
