package com.weibo.sdk.android;
// SKELETON: replaced by issue 9
public class Weibo {
	public static Weibo getInstance(String appKey, String redirectUrl, String scope) { return null; }
}
